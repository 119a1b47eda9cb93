/*
 * Holds a paged result: RETURNCODE, RETURNCON and TXN_CD, the paging values PAG_NO, PAG_CNT and
 * TOT_REC_NUM, one top-level set of BIZ_COD, BIZ_NM, REMARK and BIZ_DESC, and a list of RECBean
 * rows carrying the same four fields plus RN. All members are plain fields behind getters and
 * setters that do no checking, so the top-level business fields and those in each row are separate
 * values that nothing here keeps in step.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class M500Entity {

    private String BIZ_COD;
    /**
     * The paging values are text, so a caller that steps through pages or compares PAG_NO with
     * PAG_CNT must parse both and cope with null or non-numeric text; no range between them is
     * enforced here.
     */
    private String PAG_NO;
    private String TOT_REC_NUM;
    private String RETURNCODE;
    private String RETURNCON;
    private String BIZ_NM;
    private String TXN_CD;
    private String REMARK;
    private String PAG_CNT;
    private String BIZ_DESC;
    /**
     * Stored and returned by reference with no copy, and null rather than empty until setREC runs.
     */
    private List<RECBean> REC;

    public String getBIZ_COD() {
        return BIZ_COD;
    }

    public void setBIZ_COD(String BIZ_COD) {
        this.BIZ_COD = BIZ_COD;
    }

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

    public String getBIZ_NM() {
        return BIZ_NM;
    }

    public void setBIZ_NM(String BIZ_NM) {
        this.BIZ_NM = BIZ_NM;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getPAG_CNT() {
        return PAG_CNT;
    }

    public void setPAG_CNT(String PAG_CNT) {
        this.PAG_CNT = PAG_CNT;
    }

    public String getBIZ_DESC() {
        return BIZ_DESC;
    }

    public void setBIZ_DESC(String BIZ_DESC) {
        this.BIZ_DESC = BIZ_DESC;
    }

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * Static nested row type with only the implicit constructor, so it can be made without an
     * outer M500Entity.
     */
    public static class RECBean {

        private String BIZ_COD;
        private String BIZ_NM;
        private String REMARK;
        private String RN;
        private String BIZ_DESC;

        public String getBIZ_COD() {
            return BIZ_COD;
        }

        public void setBIZ_COD(String BIZ_COD) {
            this.BIZ_COD = BIZ_COD;
        }

        public String getBIZ_NM() {
            return BIZ_NM;
        }

        public void setBIZ_NM(String BIZ_NM) {
            this.BIZ_NM = BIZ_NM;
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

        public String getBIZ_DESC() {
            return BIZ_DESC;
        }

        public void setBIZ_DESC(String BIZ_DESC) {
            this.BIZ_DESC = BIZ_DESC;
        }
    }
}
