/*
 * Holds one paged response: the RETURNCODE and RETURNCON result fields, paging and summary values
 * such as PAG_NO, TOT_REC_NUM and BFT_SUM, and a list of RECBean records in REC. Every value is a
 * String with no default, so any field that is never set stays null, and numeric-looking text must
 * be parsed by the caller. Only the nested RECBean is Serializable, so single records can go
 * through Java serialization but the whole response cannot.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;
import java.util.List;

public class FenRunBean {

    private String PAG_NO;
    private String TOT_REC_NUM;
    /**
     * Its name matches the key HttpCode.RETURNCODE, and its value can be compared with code
     * strings from HttpCode such as MCA00000.
     */
    private String RETURNCODE;
    private String RETURNCON;
    private String BFT_SUM;
    private String TXN_CD;
    private String PAG_CNT;
    private String PAG_NUM;
    private String PAG_SIZ;
    /**
     * Null until setREC runs, so callers iterating the records should check for null first.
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

    public String getBFT_SUM() {
        return BFT_SUM;
    }

    public void setBFT_SUM(String BFT_SUM) {
        this.BFT_SUM = BFT_SUM;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<RECBean> getREC() {
        return REC;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * One record of the page. Implementing Serializable lets a record be put into an Intent or
     * Bundle as a Serializable extra. Its fields are all Strings and stay null until set.
     */
    public static class RECBean implements Serializable {

        private String CUR_AGT_MERC_ID;
        private String JNL_NO;
        private String AC_DT;
        private String TXN_TM;
        private String MERC_ID;
        private String RUT_CORG;
        private String AGT_MERC_NM;
        private String RN;
        private String MERC_NM;
        private String TXN_TYP;
        /**
         * BFT_AMT, MERC_FEE_AMT and TXN_AMT are kept as text, so any arithmetic on them needs
         * parsing and must handle null or blank values first.
         */
        private String BFT_AMT;
        private String MERC_FEE_AMT;
        private String TXN_DESC;
        private String TXN_AMT;

        public String getCUR_AGT_MERC_ID() {
            return CUR_AGT_MERC_ID;
        }

        public void setCUR_AGT_MERC_ID(String CUR_AGT_MERC_ID) {
            this.CUR_AGT_MERC_ID = CUR_AGT_MERC_ID;
        }

        public String getJNL_NO() {
            return JNL_NO;
        }

        public void setJNL_NO(String JNL_NO) {
            this.JNL_NO = JNL_NO;
        }

        public String getAC_DT() {
            return AC_DT;
        }

        public void setAC_DT(String AC_DT) {
            this.AC_DT = AC_DT;
        }

        public String getTXN_TM() {
            return TXN_TM;
        }

        public void setTXN_TM(String TXN_TM) {
            this.TXN_TM = TXN_TM;
        }

        public String getMERC_ID() {
            return MERC_ID;
        }

        public void setMERC_ID(String MERC_ID) {
            this.MERC_ID = MERC_ID;
        }

        public String getRUT_CORG() {
            return RUT_CORG;
        }

        public void setRUT_CORG(String RUT_CORG) {
            this.RUT_CORG = RUT_CORG;
        }

        public String getAGT_MERC_NM() {
            return AGT_MERC_NM;
        }

        public void setAGT_MERC_NM(String AGT_MERC_NM) {
            this.AGT_MERC_NM = AGT_MERC_NM;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getMERC_NM() {
            return MERC_NM;
        }

        public void setMERC_NM(String MERC_NM) {
            this.MERC_NM = MERC_NM;
        }

        public String getTXN_TYP() {
            return TXN_TYP;
        }

        public void setTXN_TYP(String TXN_TYP) {
            this.TXN_TYP = TXN_TYP;
        }

        public String getBFT_AMT() {
            return BFT_AMT;
        }

        public void setBFT_AMT(String BFT_AMT) {
            this.BFT_AMT = BFT_AMT;
        }

        public String getMERC_FEE_AMT() {
            return MERC_FEE_AMT;
        }

        public void setMERC_FEE_AMT(String MERC_FEE_AMT) {
            this.MERC_FEE_AMT = MERC_FEE_AMT;
        }

        public String getTXN_DESC() {
            return TXN_DESC;
        }

        public void setTXN_DESC(String TXN_DESC) {
            this.TXN_DESC = TXN_DESC;
        }

        public String getTXN_AMT() {
            return TXN_AMT;
        }

        public void setTXN_AMT(String TXN_AMT) {
            this.TXN_AMT = TXN_AMT;
        }
    }
}
