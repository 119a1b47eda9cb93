/*
 * Holds one flat record of String fields: RETURNCODE, RETURNCON and TXN_CD, plus ORG_NM, ORG_AD,
 * TEL, ORG_DESC, ORG_QRCOD and CITY_NM. Each getter and setter only reads or assigns its field, so
 * unset values read back as null and no value is checked.
 */
package com.garredor.exhibitioindustrynzb.data;

public class M211Entity {


    private String RETURNCODE;
    private String RETURNCON;
    private String TXN_CD;
    private String ORG_NM;
    private String ORG_AD;
    private String TEL;
    private String ORG_DESC;
    /**
     * ORG_QRCOD is stored exactly as given; nothing here builds, decodes or checks it, so its
     * format is whatever the setter's caller supplies.
     */
    private String ORG_QRCOD;
    private String CITY_NM;

    public String getRETURNCODE() {
        return RETURNCODE;
    }

    public void setRETURNCODE(String RETURNCODE) {
        this.RETURNCODE = RETURNCODE;
    }

    public String getORG_QRCOD() {
        return ORG_QRCOD;
    }

    public void setORG_QRCOD(String ORG_QRCOD) {
        this.ORG_QRCOD = ORG_QRCOD;
    }

    public String getRETURNCON() {
        return RETURNCON;
    }

    public void setRETURNCON(String RETURNCON) {
        this.RETURNCON = RETURNCON;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public String getORG_NM() {
        return ORG_NM;
    }

    public void setORG_NM(String ORG_NM) {
        this.ORG_NM = ORG_NM;
    }

    public String getTXN_CD() {
        return TXN_CD;
    }

    public void setTXN_CD(String TXN_CD) {
        this.TXN_CD = TXN_CD;
    }

    public String getORG_AD() {
        return ORG_AD;
    }

    public void setORG_AD(String ORG_AD) {
        this.ORG_AD = ORG_AD;
    }

    public String getORG_DESC() {
        return ORG_DESC;
    }

    public void setORG_DESC(String ORG_DESC) {
        this.ORG_DESC = ORG_DESC;
    }

    public String getCITY_NM() {
        return CITY_NM;
    }

    public void setCITY_NM(String CITY_NM) {
        this.CITY_NM = CITY_NM;
    }
}
