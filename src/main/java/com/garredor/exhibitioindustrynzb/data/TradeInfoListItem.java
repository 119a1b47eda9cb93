/*
 * Holds one trade row of four strings and a double, with a setter that swaps three known type
 * codes for fixed labels.
 */
package com.garredor.exhibitioindustrynzb.data;

public class TradeInfoListItem {


    private String CRDNO;
    private String PID;
    private String TRDETYP;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null.
     */
    private double BLANCE;
    private String LOGNO;




public String getCRDNO() {
        return CRDNO;
    }

    public void setCRDNO(String CRDNO) {
        this.CRDNO = CRDNO;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getTRDETYP() {
        return TRDETYP;
    }

    public void setTRDETYP(String TRDETYP) {
        // Exact string comparison decides the result. setTRDETYP("M282") stores the matching
        // label, and the getter then returns that label, not the code. An unknown code such as
        // "9999" is stored unchanged, and null throws NullPointerException here.
        if(TRDETYP.equals("2010020")){
            TRDETYP = "消费";
        }
        else if(TRDETYP.equals("2013010")){
            TRDETYP = "秒到";
        }
        else if(TRDETYP.equals("M282")){
            TRDETYP = "微信";
        }
        this.TRDETYP = TRDETYP;
    }

    public double getBLANCE() {
        return BLANCE;
    }

    public void setBLANCE(double BLANCE) {
        this.BLANCE = BLANCE;
    }

    public String getLOGNO() {
        return LOGNO;
    }

    public void setLOGNO(String LOGNO) {
        this.LOGNO = LOGNO;
    }
}
