/*
 * Serializable row holding String fields and a boolean ischeck selection flag that starts false.
 * PosCheckSort orders lists of these rows by TRM_SN alone, so TRM_SN must be non-null on every row
 * before sorting. The class has no logic beyond plain accessors.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

public class PosCheckBox implements Serializable {

    /**
     * RN : 1
     * TRM_SN : 88374855
     * CRE_DT : 20170123
     * AGT_MERC_NM :
     */

    private String RN;
    private String TRM_SN;
    private String CRE_DT;
    private String AGT_MERC_NM;
    private String MOD_NM;
    private String OPR_NO;
    private boolean ischeck;
    /**
     * A second serial field, separate from TRM_SN. Sorting reads only TRM_SN, never this field.
     */
    private String TRM_SN_TMP;
    private String EP_TYP;

    public String getEP_TYP() {
        return EP_TYP;
    }

    public void setEP_TYP(String EP_TYP) {
        this.EP_TYP = EP_TYP;
    }

    public String getTRM_SN_TMP() {
        return TRM_SN_TMP;
    }

    public void setTRM_SN_TMP(String TRM_SN_TMP) {
        this.TRM_SN_TMP = TRM_SN_TMP;
    }

    public String getOPR_NO() {
        return OPR_NO;
    }

    public void setOPR_NO(String OPR_NO) {
        this.OPR_NO = OPR_NO;
    }

    public String getRN() {
        return RN;
    }

    public void setRN(String RN) {
        this.RN = RN;
    }

    public String getMOD_NM() {
        return MOD_NM;
    }

    public void setMOD_NM(String MOD_NM) {
        this.MOD_NM = MOD_NM;
    }

    /**
     * Named ischeck() with setter setIscheck(), like MyPartner, rather than following the usual
     * isX naming.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getTRM_SN() {
        return TRM_SN;
    }

    public void setTRM_SN(String TRM_SN) {
        this.TRM_SN = TRM_SN;
    }

    public String getCRE_DT() {
        return CRE_DT;
    }

    public void setCRE_DT(String CRE_DT) {
        this.CRE_DT = CRE_DT;
    }

    public String getAGT_MERC_NM() {
        return AGT_MERC_NM;
    }

    public void setAGT_MERC_NM(String AGT_MERC_NM) {
        this.AGT_MERC_NM = AGT_MERC_NM;
    }
}
