/*
 * Holds a paged response as string header fields plus a list of nested records, and each record is
 * a flat set of string fields with a getter and setter apiece. Nothing is parsed, validated or
 * derived. Each setter stores its argument as given, and each getter returns the stored reference,
 * so null, empty or non-numeric values pass straight through. Fields that are never set stay null,
 * and that includes the record list.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder does not implement Serializable, unlike its nested record type. Java
 * serialization of a whole instance therefore throws NotSerializableException, while single
 * RECBean objects can still be serialized on their own.
 */
public class SelectPosBean {

    private String PAG_NO;
    /**
     * Counts such as this one are kept as strings. A caller that compares or sums them must parse
     * them first and handle null or non-numeric text itself.
     */
    private String TOT_REC_NUM;
    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String PAG_CNT;
    private String PAG_NUM;
    private String PAG_SIZ;
    /**
     * Null until setREC is called, since there is no empty-list default. Callers that iterate over
     * it must check for null.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<RECBean> getREC() {
        return REC;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. Null is
     * accepted.
     */
    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * Marked Serializable without a serialVersionUID, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes that value, and records serialized earlier then
     * fail to deserialize.
     */
    public static class RECBean implements Serializable{



        /**
         * Every record field is a string with no default, so any field the source never filled
         * stays null.
         */
        private String MERC_ID;
        private String TRM_SN;
        private String CUR_AGT_MERC_ID;
        private String DW_AGT_MERC_ID;
        private String MERC_CNM;
        private String UP_AGT_MERC_ID;
        private String CRE_DT;
        private String MFR_NO;
        private String MFR_NM;
        private String OP_TLR;
        private String AGT_MERC_ID;
        private String RN;
        private String RMK;
        private String TRM_DESC;
        private String CUR_AGT_MERC_NM;
        private String TM_SMP;
        private String OPR_NO;
        private String MOD_NM;
        private String EFF_STS;

        /**
         * The order of the fields and the order of the accessors differ, which has no effect,
         * because each accessor pair touches only its own field.
         */
        public String getCUR_AGT_MERC_ID() {
            return CUR_AGT_MERC_ID;
        }

        public void setCUR_AGT_MERC_ID(String CUR_AGT_MERC_ID) {
            this.CUR_AGT_MERC_ID = CUR_AGT_MERC_ID;
        }

        public String getDW_AGT_MERC_ID() {
            return DW_AGT_MERC_ID;
        }

        public void setDW_AGT_MERC_ID(String DW_AGT_MERC_ID) {
            this.DW_AGT_MERC_ID = DW_AGT_MERC_ID;
        }

        public String getMERC_CNM() {
            return MERC_CNM;
        }

        public void setMERC_CNM(String MERC_CNM) {
            this.MERC_CNM = MERC_CNM;
        }

        public String getMERC_ID() {
            return MERC_ID;
        }

        public void setMERC_ID(String MERC_ID) {
            this.MERC_ID = MERC_ID;
        }

        public String getTRM_SN() {
            return TRM_SN;
        }

        public void setTRM_SN(String TRM_SN) {
            this.TRM_SN = TRM_SN;
        }

        public String getUP_AGT_MERC_ID() {
            return UP_AGT_MERC_ID;
        }

        public void setUP_AGT_MERC_ID(String UP_AGT_MERC_ID) {
            this.UP_AGT_MERC_ID = UP_AGT_MERC_ID;
        }

        public String getCRE_DT() {
            return CRE_DT;
        }

        public void setCRE_DT(String CRE_DT) {
            this.CRE_DT = CRE_DT;
        }

        public String getMFR_NO() {
            return MFR_NO;
        }

        public void setMFR_NO(String MFR_NO) {
            this.MFR_NO = MFR_NO;
        }

        public String getMFR_NM() {
            return MFR_NM;
        }

        public void setMFR_NM(String MFR_NM) {
            this.MFR_NM = MFR_NM;
        }

        public String getOP_TLR() {
            return OP_TLR;
        }

        public void setOP_TLR(String OP_TLR) {
            this.OP_TLR = OP_TLR;
        }

        public String getAGT_MERC_ID() {
            return AGT_MERC_ID;
        }

        public void setAGT_MERC_ID(String AGT_MERC_ID) {
            this.AGT_MERC_ID = AGT_MERC_ID;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getRMK() {
            return RMK;
        }

        public void setRMK(String RMK) {
            this.RMK = RMK;
        }

        public String getTRM_DESC() {
            return TRM_DESC;
        }

        public void setTRM_DESC(String TRM_DESC) {
            this.TRM_DESC = TRM_DESC;
        }

        public String getCUR_AGT_MERC_NM() {
            return CUR_AGT_MERC_NM;
        }

        public void setCUR_AGT_MERC_NM(String CUR_AGT_MERC_NM) {
            this.CUR_AGT_MERC_NM = CUR_AGT_MERC_NM;
        }

        public String getTM_SMP() {
            return TM_SMP;
        }

        public void setTM_SMP(String TM_SMP) {
            this.TM_SMP = TM_SMP;
        }

        public String getOPR_NO() {
            return OPR_NO;
        }

        public void setOPR_NO(String OPR_NO) {
            this.OPR_NO = OPR_NO;
        }

        public String getMOD_NM() {
            return MOD_NM;
        }

        public void setMOD_NM(String MOD_NM) {
            this.MOD_NM = MOD_NM;
        }

        public String getEFF_STS() {
            return EFF_STS;
        }

        public void setEFF_STS(String EFF_STS) {
            this.EFF_STS = EFF_STS;
        }
    }
}
