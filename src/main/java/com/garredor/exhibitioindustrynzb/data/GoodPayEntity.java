/*
 * Holds a response with the RETURNCODE and RETURNCON result fields and one top-level set of
 * IMG_ICON, REMARK, PAY_TYP and PAY_NM values. It also holds a list of RECBean entries that carry
 * the same four fields plus RN. The fields have no defaults, so anything never set stays null.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

public class GoodPayEntity {

    private String TXN_CD;
    private String RETURNCON;
    private String RETURNCODE;
    private String IMG_ICON;
    private String REMARK;
    private String PAY_TYP;
    private String PAY_NM;
    /**
     * Null until setREC runs. getREC hands back this same list, so callers should check for null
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

    public String getIMG_ICON() {
        return IMG_ICON;
    }

    public void setIMG_ICON(String IMG_ICON) {
        this.IMG_ICON = IMG_ICON;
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

    public String getPAY_NM() {
        return PAY_NM;
    }

    public void setPAY_NM(String PAY_NM) {
        this.PAY_NM = PAY_NM;
    }

    public String getPAY_TYP() {
        return PAY_TYP;
    }

    public void setPAY_TYP(String PAY_TYP) {
        this.PAY_TYP = PAY_TYP;
    }

    public List<RECBean> getREC() {
        return REC;
    }

    public void setREC(List<RECBean> REC) {
        this.REC = REC;
    }

    /**
     * The entry fields are separate from the top-level ones of the same names, so setting one set
     * does not change the other. Unlike FenRunBean.RECBean, this class is not Serializable.
     */
    public static class RECBean {

        private String IMG_ICON;
        private String REMARK;
        private String PAY_TYP;
        private String RN;
        private String PAY_NM;

        public String getIMG_ICON() {
            return IMG_ICON;
        }

        public void setIMG_ICON(String IMG_ICON) {
            this.IMG_ICON = IMG_ICON;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getPAY_NM() {
            return PAY_NM;
        }

        public void setPAY_NM(String PAY_NM) {
            this.PAY_NM = PAY_NM;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getPAY_TYP() {
            return PAY_TYP;
        }

        public void setPAY_TYP(String PAY_TYP) {
            this.PAY_TYP = PAY_TYP;
        }
    }
}
