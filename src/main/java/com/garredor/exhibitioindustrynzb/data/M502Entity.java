/*
 * Holds a paged list result: RETURNCODE, RETURNCON and TXN_CD, the paging values PAG_NO, PAG_CNT
 * and TOT_REC_NUM, and a list of RECBean rows. Each row is a flat set of thirteen String fields,
 * among them JNL_NO, CST_NM, APPLY_STS and BONUS_STS. Every getter and setter only reads or
 * assigns its field, so unset values read as null and none is checked or converted.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M502Entity {

    private String PAG_NO;
    /**
     * TOT_REC_NUM and the two page values are text; any page arithmetic needs a parse by the
     * caller, with null and non-numeric text handled there, and nothing here keeps the three
     * consistent with each other or with the size of REC.
     */
    private String TOT_REC_NUM;
    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String PAG_CNT;
    /**
     * The list is held and returned by reference without a copy, so edits through the getter's
     * result change this object; it is null, not empty, until setREC is called.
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

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    public static class RECBean {

        private String JNL_NO;
        private String CST_NM;
        private String CST_PHONENO;
        /**
         * CHK_TM and CRE_TM are plain Strings with no date parsing or format check, so a caller
         * ordering rows by them must parse them first, since comparing the Strings compares text
         * rather than times.
         */
        private String CHK_TM;

        private String BIZ_NM;
        private String CITY_NM;
        private String CRE_TM;
        private String PROV_NM;
        private String BONUS;
        /**
         * APPLY_STS and BONUS_STS are free text here with no fixed set of allowed values, so the
         * meaning of any particular value lives in the code that reads them.
         */
        private String APPLY_STS;
        private String RN;
        private String APPLY_DESC;

        private String BONUS_STS;

        public String getJNL_NO() {
            return JNL_NO;
        }

        public void setJNL_NO(String JNL_NO) {
            this.JNL_NO = JNL_NO;
        }

        public String getCST_NM() {
            return CST_NM;
        }

        public void setCST_NM(String CST_NM) {
            this.CST_NM = CST_NM;
        }

        public String getBIZ_NM() {
            return BIZ_NM;
        }

        public void setBIZ_NM(String BIZ_NM) {
            this.BIZ_NM = BIZ_NM;
        }

        public String getBONUS_STS() {
            return BONUS_STS;
        }

        public void setBONUS_STS(String BONUS_STS) {
            this.BONUS_STS = BONUS_STS;
        }

        public String getCST_PHONENO() {
            return CST_PHONENO;
        }

        public void setCST_PHONENO(String CST_PHONENO) {
            this.CST_PHONENO = CST_PHONENO;
        }

        public String getPROV_NM() {
            return PROV_NM;
        }

        public void setPROV_NM(String PROV_NM) {
            this.PROV_NM = PROV_NM;
        }

        public String getCHK_TM() {
            return CHK_TM;
        }

        public void setCHK_TM(String CHK_TM) {
            this.CHK_TM = CHK_TM;
        }

        public String getCITY_NM() {
            return CITY_NM;
        }

        public void setCITY_NM(String CITY_NM) {
            this.CITY_NM = CITY_NM;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getCRE_TM() {
            return CRE_TM;
        }

        public void setCRE_TM(String CRE_TM) {
            this.CRE_TM = CRE_TM;
        }

        public String getAPPLY_DESC() {
            return APPLY_DESC;
        }

        public void setAPPLY_DESC(String APPLY_DESC) {
            this.APPLY_DESC = APPLY_DESC;
        }

        public String getBONUS() {
            return BONUS;
        }

        public void setBONUS(String BONUS) {
            this.BONUS = BONUS;
        }

        public String getAPPLY_STS() {
            return APPLY_STS;
        }

        public void setAPPLY_STS(String APPLY_STS) {
            this.APPLY_STS = APPLY_STS;
        }
    }
}
