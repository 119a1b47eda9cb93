/*
 * Holds a response made of three top-level String fields (RETURNCODE, RETURNCON, TXN_CD) and a
 * list of RECBean rows, each row a flat set of String values such as ORDER_NO, GOODS_NM, PRICE and
 * PAY_MONEY. Every member is a plain field behind a getter and setter that does no checking,
 * conversion or defaulting, so every value, the list included, stays null until its setter runs.
 * The accessors keep the fields' exact upper-case spelling, so under the JavaBeans naming rule
 * getRETURNCODE gives the property name RETURNCODE, not returncode.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M209Entity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * The list is stored and returned by reference, not copied, so a change made to the list
     * passed to setREC or returned by getREC shows through this object; it is null, not empty,
     * until setREC is called.
     */
    private List<RECBean> REC;

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getRETURNCON() {
        return RETURNCON;
    }

    public void setRETURNCON(String RETURNCON) {
        this.RETURNCON = RETURNCON;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * A static nested class, so a row can be made with new M209Entity.RECBean() without an outer
     * instance; it has only the implicit no-argument constructor, and since equals and hashCode
     * come from Object, two rows holding the same values are still unequal.
     */
    public static class RECBean {

        private String RN;
        private String ORDER_NO;
        private String GOODS_NM;
        private String RCV_OPER;
        private String RCV_ADDR;
        private String RCV_MOBILE;
        private String PAY_STS;
        private String SEND_STS;
        private String EXPRESS_NO;
        /**
         * PAY_MONEY, PRICE and GOODS_NUM are kept as text with no parsing here; a caller that sums
         * or compares them must parse them and handle null or non-numeric text itself.
         */
        private String PAY_MONEY;
        private String ORDER_DT;
        private String IMG_URL;
        private String PRICE;
        private String DESCRIBE;
        private String GOODS_NUM;

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getIMG_URL() {
            return IMG_URL;
        }

        public void setIMG_URL(String IMG_URL) {
            this.IMG_URL = IMG_URL;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public String getRCV_OPER() {
            return RCV_OPER;
        }

        public void setRCV_OPER(String RCV_OPER) {
            this.RCV_OPER = RCV_OPER;
        }

        public String getGOODS_NM() {
            return GOODS_NM;
        }

        public void setGOODS_NM(String GOODS_NM) {
            this.GOODS_NM = GOODS_NM;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getSEND_STS() {
            return SEND_STS;
        }

        public void setSEND_STS(String SEND_STS) {
            this.SEND_STS = SEND_STS;
        }

        public String getDESCRIBE() {
            return DESCRIBE;
        }

        public void setDESCRIBE(String DESCRIBE) {
            this.DESCRIBE = DESCRIBE;
        }

        public String getGOODS_NUM() {
            return GOODS_NUM;
        }

        public void setGOODS_NUM(String GOODS_NUM) {
            this.GOODS_NUM = GOODS_NUM;
        }


        public String getPAY_STS() {
            return PAY_STS;
        }

        public void setPAY_STS(String PAY_STS) {
            this.PAY_STS = PAY_STS;
        }

        public String getRCV_MOBILE() {
            return RCV_MOBILE;
        }

        public void setRCV_MOBILE(String RCV_MOBILE) {
            this.RCV_MOBILE = RCV_MOBILE;
        }


        public String getORDER_DT() {
            return ORDER_DT;
        }

        public void setORDER_DT(String ORDER_DT) {
            this.ORDER_DT = ORDER_DT;
        }

        public String getRCV_ADDR() {
            return RCV_ADDR;
        }

        public void setRCV_ADDR(String RCV_ADDR) {
            this.RCV_ADDR = RCV_ADDR;
        }

        public String getEXPRESS_NO() {
            return EXPRESS_NO;
        }

        public void setEXPRESS_NO(String EXPRESS_NO) {
            this.EXPRESS_NO = EXPRESS_NO;
        }

        public String getPAY_MONEY() {
            return PAY_MONEY;
        }

        public void setPAY_MONEY(String PAY_MONEY) {
            this.PAY_MONEY = PAY_MONEY;
        }


    }
}
