/*
 * Holds one paged response made of string header fields and a list of nested records, each record
 * a flat set of ten string fields. As in the other holders here, setters store arguments unchanged
 * and getters return the stored references, so nothing is parsed, checked or copied.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

/**
 * The header fields match those of SelectPosBean by name and type. This class has its own RECBean,
 * however, so the two record lists are distinct types and are not interchangeable.
 */
public class WalletDetail {

    private String PAG_NO;
    private String TOT_REC_NUM;
    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String PAG_CNT;
    private String PAG_NUM;
    private String PAG_SIZ;
    /**
     * Null until setREC is called, so callers that iterate over it must check for null. An empty
     * list that is set is kept as empty.
     */
    private List<RECBean> REC;

    public String getPAG_NO() {
        return PAG_NO;
    }

    public void setPAG_NO(String PAG_NO) {
        this.PAG_NO = PAG_NO;
    }

    public String getTOT_REC_NUM() {
        return TOT_REC_NUM;
    }

    public void setTOT_REC_NUM(String TOT_REC_NUM) {
        this.TOT_REC_NUM = TOT_REC_NUM;
    }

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

    public String getPAG_CNT() {
        return PAG_CNT;
    }

    public void setPAG_CNT(String PAG_CNT) {
        this.PAG_CNT = PAG_CNT;
    }

    public String getPAG_NUM() {
        return PAG_NUM;
    }

    public void setPAG_NUM(String PAG_NUM) {
        this.PAG_NUM = PAG_NUM;
    }

    public String getPAG_SIZ() {
        return PAG_SIZ;
    }

    public void setPAG_SIZ(String PAG_SIZ) {
        this.PAG_SIZ = PAG_SIZ;
    }

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * Unlike SelectPosBean.RECBean, this nested type is not Serializable, so it cannot go through
     * Java serialization as it stands.
     */
    public static class RECBean {

        private String BILL_AMT;
        private String CUR_WALLET_BAL;
        private String BILL_FLG_DES;
        private String BILL_DESC;
        private String RN;
        private String BILL_TM;
        /**
         * BILL_FLG and BILL_FLG_DES are stored independently, and nothing here maps one to the
         * other.
         */
        private String BILL_FLG;
        /**
         * BILL_TYP and BILL_TYPE are separate fields with separate accessors. Setting one leaves
         * the other untouched, so code must read whichever one its source filled.
         */
        private String BILL_TYP;
        /**
         * PRE_WALLET_BAL, CUR_WALLET_BAL and BILL_AMT are independent strings. Nothing here checks
         * that they are numeric or that they agree, so callers must parse them and handle null
         * themselves.
         */
        private String PRE_WALLET_BAL;
        private String BILL_TYPE;

        public String getBILL_TYPE() {
            return BILL_TYPE;
        }

        public void setBILL_TYPE(String BILL_TYPE) {
            this.BILL_TYPE = BILL_TYPE;
        }

        public String getBILL_FLG() {
            return BILL_FLG;
        }

        public void setBILL_FLG(String BILL_FLG) {
            this.BILL_FLG = BILL_FLG;
        }

        public String getBILL_TYP() {
            return BILL_TYP;
        }

        public void setBILL_TYP(String BILL_TYP) {
            this.BILL_TYP = BILL_TYP;
        }

        public String getBILL_TM() {
            return BILL_TM;
        }

        public void setBILL_TM(String BILL_TM) {
            this.BILL_TM = BILL_TM;
        }

        public String getBILL_FLG_DES() {
            return BILL_FLG_DES;
        }

        public void setBILL_FLG_DES(String BILL_FLG_DES) {
            this.BILL_FLG_DES = BILL_FLG_DES;
        }

        public String getCUR_WALLET_BAL() {
            return CUR_WALLET_BAL;
        }

        public void setCUR_WALLET_BAL(String CUR_WALLET_BAL) {
            this.CUR_WALLET_BAL = CUR_WALLET_BAL;
        }

        public String getPRE_WALLET_BAL() {
            return PRE_WALLET_BAL;
        }

        public void setPRE_WALLET_BAL(String PRE_WALLET_BAL) {
            this.PRE_WALLET_BAL = PRE_WALLET_BAL;
        }

        public String getBILL_DESC() {
            return BILL_DESC;
        }

        public void setBILL_DESC(String BILL_DESC) {
            this.BILL_DESC = BILL_DESC;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getBILL_AMT() {
            return BILL_AMT;
        }

        public void setBILL_AMT(String BILL_AMT) {
            this.BILL_AMT = BILL_AMT;
        }
    }
}
