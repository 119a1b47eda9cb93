/*
 * Holds one response made of TXN_CD, RETURNCODE, RETURNCON, APP_URL, UPD_FLG and VER_NO, all
 * Strings that stay null when not set.
 */
package com.garredor.exhibitioindustrynzb.data;

public class M000Entity  {

    private String TXN_CD;
    private String RETURNCON;
    private String RETURNCODE;
    private String APP_URL;
    /**
     * A String rather than a boolean, so any flag value must be compared as text.
     */
    private String UPD_FLG;
    private String VER_NO;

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

    public String getAPP_URL() {
        return APP_URL;
    }

    public void setAPP_URL(String APP_URL) {
        this.APP_URL = APP_URL;
    }

    public String getUPD_FLG() {
        return UPD_FLG;
    }

    public void setUPD_FLG(String UPD_FLG) {
        this.UPD_FLG = UPD_FLG;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getVER_NO() {
        return VER_NO;
    }

    public void setVER_NO(String VER_NO) {
        this.VER_NO = VER_NO;
    }
}
