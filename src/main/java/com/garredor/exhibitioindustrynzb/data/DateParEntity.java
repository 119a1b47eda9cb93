/*
 * Plain data holder for a RETURNCODE, RETURNCON and TXN_CD string plus a list of RECBean records.
 * Every field of both classes is a String with one matching getter and setter and no logic, so any
 * numeric or date values arrive as text that callers must parse. Unlike EntityAllRate and
 * EntityGoods, neither class implements Serializable.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class DateParEntity {

    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    /**
     * Null until setREC is called; no empty list is created, so callers should check for null
     * before iterating.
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

    /**
     * Returns the list itself, not a copy, so changes made through it alter this object.
     */
    public List<RECBean> getREC() {
        return REC;
    }

    /**
     * Stores the caller's list reference as given, including null.
     */
    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * Static nested class, so records can be built without an outer DateParEntity; each record
     * holds no link to the outer object's code fields.
     */
    public static class RECBean {

        /**
         * Twenty string fields, all null until set; the accessors below follow a different order
         * from these declarations, but each field has exactly one getter and one setter.
         */
        private String RN;
        private String D_FEE_RATE;
        private String ACT_FEE;
        private String POS_DESC;
        private String POS_TYP;
        private String UTS_FEE;
        private String UTS_CDS;
        private String ACT_CDS;
        /**
         * Kept as raw text; nothing here parses it or compares it with EXP_DT, so any check on
         * their order is left to callers.
         */
        private String EFF_DT;
        private String FES_PER;
        private String D_MAX_AMT;
        private String CORG_NO;
        private String EXP_DT;
        private String C_FIX_AMT;
        private String C_FEE_RATE;
        private String CORG_DESC;
        private String TC_FEE;
        /**
         * Shares its name with the AGT_MERC_ID field in BusinessIfno but is a separate value on
         * each record; nothing here links the two.
         */
        private String AGT_MERC_ID;
        private String C_ATTACH_FEE;
        private String TC_CDS;

        public String getACT_FEE() {
            return ACT_FEE;
        }

        public void setACT_FEE(String ACT_FEE) {
            this.ACT_FEE = ACT_FEE;
        }

        public String getEFF_DT() {
            return EFF_DT;
        }

        public void setEFF_DT(String EFF_DT) {
            this.EFF_DT = EFF_DT;
        }

        public String getD_MAX_AMT() {
            return D_MAX_AMT;
        }

        public void setD_MAX_AMT(String D_MAX_AMT) {
            this.D_MAX_AMT = D_MAX_AMT;
        }

        public String getEXP_DT() {
            return EXP_DT;
        }

        public void setEXP_DT(String EXP_DT) {
            this.EXP_DT = EXP_DT;
        }

        public String getC_FEE_RATE() {
            return C_FEE_RATE;
        }

        public void setC_FEE_RATE(String C_FEE_RATE) {
            this.C_FEE_RATE = C_FEE_RATE;
        }

        public String getCORG_DESC() {
            return CORG_DESC;
        }

        public void setCORG_DESC(String CORG_DESC) {
            this.CORG_DESC = CORG_DESC;
        }

        public String getAGT_MERC_ID() {
            return AGT_MERC_ID;
        }

        public void setAGT_MERC_ID(String AGT_MERC_ID) {
            this.AGT_MERC_ID = AGT_MERC_ID;
        }

        public String getTC_CDS() {
            return TC_CDS;
        }

        public void setTC_CDS(String TC_CDS) {
            this.TC_CDS = TC_CDS;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getC_ATTACH_FEE() {
            return C_ATTACH_FEE;
        }

        public void setC_ATTACH_FEE(String C_ATTACH_FEE) {
            this.C_ATTACH_FEE = C_ATTACH_FEE;
        }

        public String getTC_FEE() {
            return TC_FEE;
        }

        public void setTC_FEE(String TC_FEE) {
            this.TC_FEE = TC_FEE;
        }

        public String getCORG_NO() {
            return CORG_NO;
        }

        public void setCORG_NO(String CORG_NO) {
            this.CORG_NO = CORG_NO;
        }

        public String getD_FEE_RATE() {
            return D_FEE_RATE;
        }

        public void setD_FEE_RATE(String D_FEE_RATE) {
            this.D_FEE_RATE = D_FEE_RATE;
        }

        public String getUTS_FEE() {
            return UTS_FEE;
        }

        public void setUTS_FEE(String UTS_FEE) {
            this.UTS_FEE = UTS_FEE;
        }

        public String getFES_PER() {
            return FES_PER;
        }

        public void setFES_PER(String FES_PER) {
            this.FES_PER = FES_PER;
        }

        public String getACT_CDS() {
            return ACT_CDS;
        }

        public void setACT_CDS(String ACT_CDS) {
            this.ACT_CDS = ACT_CDS;
        }

        public String getUTS_CDS() {
            return UTS_CDS;
        }

        public void setUTS_CDS(String UTS_CDS) {
            this.UTS_CDS = UTS_CDS;
        }

        public String getPOS_TYP() {
            return POS_TYP;
        }

        public void setPOS_TYP(String POS_TYP) {
            this.POS_TYP = POS_TYP;
        }

        public String getC_FIX_AMT() {
            return C_FIX_AMT;
        }

        public void setC_FIX_AMT(String C_FIX_AMT) {
            this.C_FIX_AMT = C_FIX_AMT;
        }

        public String getPOS_DESC() {
            return POS_DESC;
        }

        public void setPOS_DESC(String POS_DESC) {
            this.POS_DESC = POS_DESC;
        }
    }
}
