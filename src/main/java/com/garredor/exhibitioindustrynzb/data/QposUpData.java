/*
 * Holds one page of a paged query response: status fields, paging counters and a REC list of
 * RECBean rows, every value a String. It has the same top-level fields as MyIncome except the two
 * sums. Its RECBean is its own type, so rows of one class cannot go into the other's list. There
 * is no logic; values stay null until their setters run.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class QposUpData {

    private String PAG_CNT;
    private String PAG_NUM;
    private String RETURNCODE;
    /**
     * TOT_REC_NUM and the PAG_* values are text and are never checked against REC's size. A caller
     * working out pages must parse them first.
     */
    private String TOT_REC_NUM;
    private String RETURNCON;
    private String TXN_CD;
    private String PAG_NO;
    private String PAG_SIZ;
    /**
     * May be null when nothing was set. getREC returns this same list, not a copy.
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
     * One row of REC. It is static, so it needs no outer instance. Its eight fields are all
     * Strings with plain accessors and no checks.
     */
    public static class RECBean {

        /**
         * RN is text, so sorting rows by it needs a numeric parse: as strings, "10" sorts before
         * "9".
         */
        private String RN;
        /**
         * ID_NO and MBL_NO are stored and returned exactly as given. Nothing in this class masks
         * or reformats them.
         */
        private String ID_NO;
        private String DEAL_DESC;
        private String JNL_NO;
        private String MBL_NO;
        /**
         * A rate as text. Parse it before comparing values, since "0.6" and "0.60" differ as
         * strings.
         */
        private String C_RATE;
        /**
         * This class defines no allowed values for DEAL_STS. Callers compare it as a plain String.
         */
        private String DEAL_STS;
        private String REMARK;

        public String getJNL_NO() {
            return JNL_NO;
        }

        public void setJNL_NO(String JNL_NO) {
            this.JNL_NO = JNL_NO;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getDEAL_DESC() {
            return DEAL_DESC;
        }

        public void setDEAL_DESC(String DEAL_DESC) {
            this.DEAL_DESC = DEAL_DESC;
        }

        public String getMBL_NO() {
            return MBL_NO;
        }

        public void setMBL_NO(String MBL_NO) {
            this.MBL_NO = MBL_NO;
        }

        public String getDEAL_STS() {
            return DEAL_STS;
        }

        public void setDEAL_STS(String DEAL_STS) {
            this.DEAL_STS = DEAL_STS;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getC_RATE() {
            return C_RATE;
        }

        public void setC_RATE(String C_RATE) {
            this.C_RATE = C_RATE;
        }
    }
}
