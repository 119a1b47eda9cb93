/*
 * Serializable holder for one partner row: String fields plus an ischeck flag that starts false.
 * It has only plain accessors and no logic. Being Serializable, it can be passed where Java
 * serialization is required, such as an Android Intent extra.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing a field stops older serialized copies from reading back.
 */
public class MyPartner implements Serializable {


    private String rn;
    private String agt_name;
    private String date;
    private String agt_id;
    private String crp_name;
    private boolean ischeck;
    private String phone;

    /**
     * The getter is ischeck() and the setter is setIscheck(), so the pair does not follow the
     * usual isX/setX naming.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAgt_name() {
        return agt_name;
    }

    public void setAgt_name(String agt_name) {
        this.agt_name = agt_name;
    }

    public String getAgt_id() {
        return agt_id;
    }

    public void setAgt_id(String agt_id) {
        this.agt_id = agt_id;
    }

    public String getCrp_name() {
        return crp_name;
    }

    public void setCrp_name(String crp_name) {
        this.crp_name = crp_name;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }
}
