/*
 * Holds one paged query response: a return code and message, a transaction code, two summed
 * amounts, paging counters, and a REC list whose rows are RECBean objects. Every value, including
 * amounts, counts and page numbers, is a String and stays null until its setter runs, so readers
 * must check for null and parse numbers themselves. The class has no logic. Whatever fills it goes
 * through the setters, and readers use the getters.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

/**
 * Field declarations are split around the accessors. Each field still has exactly one getter and
 * one setter, and declaration order has no effect on behaviour.
 */
public class MyIncome {


    /**
     * Nothing in this class checks TXN_CD, RETURNCON or RETURNCODE against the rest of the object.
     * A reader has to look at RETURNCODE itself before relying on REC or the sums.
     */
    private String TXN_CD;
    private String RETURNCON;
    /**
     * SUM_IN_AMT and SUM_OUT_AMT are amounts kept as text. Converting them, for example with new
     * BigDecimal, is left to callers, and a null or blank value makes such a parse fail.
     */
    private String SUM_IN_AMT;
    private String SUM_OUT_AMT;
    private String RETURNCODE;
    /**
     * TOT_REC_NUM and the PAG_* fields are counters stored as text. Nothing here keeps them
     * consistent with the size of REC, so a caller that pages through results must parse them
     * itself.
     */
    private String TOT_REC_NUM;
    private String PAG_NO;
    private String PAG_CNT;
    private String PAG_NUM;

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

    public String getSUM_OUT_AMT() {
        return SUM_OUT_AMT;
    }


    private String PAG_SIZ;
    /**
     * May be null when no rows were set. getREC hands back this same list, not a copy, so changes
     * made through it are seen by every holder of this object.
     */
    private List<RECBean> REC;

    public String getSUM_IN_AMT() {
        return SUM_IN_AMT;
    }

    public void setSUM_IN_AMT(String SUM_IN_AMT) {
        this.SUM_IN_AMT = SUM_IN_AMT;
    }

    public void setSUM_OUT_AMT(String SUM_OUT_AMT) {
        this.SUM_OUT_AMT = SUM_OUT_AMT;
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

    /**
     * Stores the given reference as is. Later changes the caller makes to that list show through
     * getREC.
     */
    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * One row of REC. It is static, so it can be built without an outer MyIncome instance. It has
     * no logic, and every field is a String that stays null until set.
     */
    public static class RECBean {

        /**
         * RN is text, so ordering rows by it needs a numeric parse: as strings, "10" sorts before
         * "9".
         */
        private String RN;
        /**
         * RWD_MONEY, BFT_AMT, TXN_AMT and MERC_FEE_AMT are amounts held as text. No total or
         * cross-check between them is made here.
         */
        private String RWD_MONEY;
        private String MERC_NM;
        private String AGT_MERC_NM;
        private String CORG_MERC_ID;
        private String BFT_AMT;
        private String TXN_AMT;
        private String MERC_FEE_AMT;
        private String JNL_NO;
        /**
         * TXN_TM, AC_DT and PRE_RWD_TM are kept exactly as received. Any date parsing or
         * formatting happens in callers.
         */
        private String TXN_TM;
        private String TRM_SN;
        private String AC_DT;
        private String CUR_AGT_MERC_ID;
        private String MERC_ID;
        private String PRE_RWD_TM;
        private String RUT_CORG;
        private String RWD_NO;
        //我签出账
        private String OUT_AMT;
        private String OUT_TM;
        private String OUT_DESC;
        //签入
        private String OIO_TM;
        private String OIO_DESC;
        private String OIO_AMT;
        /**
         * Compared as a plain String. A value that is neither of the two letters named beside it,
         * null included, matches neither case, so a check such as "Y".equals(flag) treats it as
         * not allowed.
         */
        private String  ACCIN_FLG;//Y可签入  N不可签入

        public String getTRM_SN() {
            return TRM_SN;
        }

        public void setTRM_SN(String TRM_SN) {
            this.TRM_SN = TRM_SN;
        }

        public String getOIO_TM() {
            return OIO_TM;
        }

        public void setOIO_TM(String OIO_TM) {
            this.OIO_TM = OIO_TM;
        }

        public String getOIO_DESC() {
            return OIO_DESC;
        }

        public void setOIO_DESC(String OIO_DESC) {
            this.OIO_DESC = OIO_DESC;
        }

        public String getOIO_AMT() {
            return OIO_AMT;
        }

        public void setOIO_AMT(String OIO_AMT) {
            this.OIO_AMT = OIO_AMT;
        }

        public String getACCIN_FLG() {
            return ACCIN_FLG;
        }

        public void setACCIN_FLG(String ACCIN_FLG) {
            this.ACCIN_FLG = ACCIN_FLG;
        }

        public String getRWD_NO() {
            return RWD_NO;
        }

        public void setRWD_NO(String RWD_NO) {
            this.RWD_NO = RWD_NO;
        }

        public String getRWD_MONEY() {
            return RWD_MONEY;
        }

        public void setRWD_MONEY(String RWD_MONEY) {
            this.RWD_MONEY = RWD_MONEY;
        }

        public String getCORG_MERC_ID() {
            return CORG_MERC_ID;
        }

        public void setCORG_MERC_ID(String CORG_MERC_ID) {
            this.CORG_MERC_ID = CORG_MERC_ID;
        }


        public String getOUT_AMT() {
            return OUT_AMT;
        }

        public void setOUT_AMT(String OUT_AMT) {
            this.OUT_AMT = OUT_AMT;
        }

        public String getOUT_TM() {
            return OUT_TM;
        }

        public void setOUT_TM(String OUT_TM) {
            this.OUT_TM = OUT_TM;
        }

        public String getOUT_DESC() {
            return OUT_DESC;
        }

        public void setOUT_DESC(String OUT_DESC) {
            this.OUT_DESC = OUT_DESC;
        }

        public String getJNL_NO() {
            return JNL_NO;
        }

        public void setJNL_NO(String JNL_NO) {
            this.JNL_NO = JNL_NO;
        }

        public String getCUR_AGT_MERC_ID() {
            return CUR_AGT_MERC_ID;
        }

        public void setCUR_AGT_MERC_ID(String CUR_AGT_MERC_ID) {
            this.CUR_AGT_MERC_ID = CUR_AGT_MERC_ID;
        }

        public String getMERC_FEE_AMT() {
            return MERC_FEE_AMT;
        }

        public void setMERC_FEE_AMT(String MERC_FEE_AMT) {
            this.MERC_FEE_AMT = MERC_FEE_AMT;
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

        public String getPRE_RWD_TM() {
            return PRE_RWD_TM;
        }

        public void setPRE_RWD_TM(String PRE_RWD_TM) {
            this.PRE_RWD_TM = PRE_RWD_TM;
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

        public String getTXN_AMT() {
            return TXN_AMT;
        }

        public void setTXN_AMT(String TXN_AMT) {
            this.TXN_AMT = TXN_AMT;
        }

        public String getBFT_AMT() {
            return BFT_AMT;
        }

        public void setBFT_AMT(String BFT_AMT) {
            this.BFT_AMT = BFT_AMT;
        }
    }
}
