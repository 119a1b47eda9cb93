/*
 * Holds one flat record: RETURNCODE, RETURNCON and TXN_CD next to single values such as ORDER_NO,
 * GOODS_NM, EXPRESS_NO, EXPRESS_BRAND and PRICE, with no nested list. Each field is a String
 * reached only through a plain getter and setter, so nothing is validated, converted or defaulted
 * and any value not set reads back as null.
 */
package com.garredor.exhibitioindustrynzb.data;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled field by field
 * through the setters; equals and hashCode come from Object, so two instances with the same values
 * compare unequal.
 */
public class M210Entity {


    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String ORDER_NO;
    private String GOODS_NM;
    private String RCV_OPER;
    private String RCV_MOBILE;
    /**
     * PAY_MONEY, PRICE and GOODS_NUM are text; any sum or comparison needs a parse by the caller,
     * who must also handle null and text that is not a number.
     */
    private String PAY_MONEY;
    private String EXPRESS_NO;
    private String EXPRESS_BRAND;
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

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    public String getEXPRESS_BRAND() {
        return EXPRESS_BRAND;
    }

    public void setEXPRESS_BRAND(String EXPRESS_BRAND) {
        this.EXPRESS_BRAND = EXPRESS_BRAND;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getGOODS_NM() {
        return GOODS_NM;
    }

    public void setGOODS_NM(String GOODS_NM) {
        this.GOODS_NM = GOODS_NM;
    }

    public String getRCV_OPER() {
        return RCV_OPER;
    }

    public void setRCV_OPER(String RCV_OPER) {
        this.RCV_OPER = RCV_OPER;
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

    public String getRCV_MOBILE() {
        return RCV_MOBILE;
    }

    public void setRCV_MOBILE(String RCV_MOBILE) {
        this.RCV_MOBILE = RCV_MOBILE;
    }

    public String getRETURNCON() {
        return RETURNCON;
    }

    public void setRETURNCON(String RETURNCON) {
        this.RETURNCON = RETURNCON;
    }

    public String getORDER_DT() {
        return ORDER_DT;
    }

    public void setORDER_DT(String ORDER_DT) {
        this.ORDER_DT = ORDER_DT;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

    public String getEXPRESS_NO() {
        return EXPRESS_NO;
    }

    public void setEXPRESS_NO(String EXPRESS_NO) {
        this.EXPRESS_NO = EXPRESS_NO;
    }
}
