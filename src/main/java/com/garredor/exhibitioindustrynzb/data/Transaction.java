/*
 * Bundles seven string fields of one transaction, each with a plain getter and setter, and applies
 * no formatting, validation or derived values.
 */
package com.garredor.exhibitioindustrynzb.data;

public class Transaction {
    private String merc_name;
    private String cardnumber;
    private String time;
    private String liushui;
    /**
     * Amount fields are strings, so any formatting, rounding or summing happens in the caller, and
     * an unset field returns null.
     */
    private String money;
    private String sxf;
    /**
     * Nothing ties this field to a fixed set of values; whatever string is set is returned
     * unchanged.
     */
    private String style;

    public String getMerc_name() {
        return merc_name;
    }

    public void setMerc_name(String merc_name) {
        this.merc_name = merc_name;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLiushui() {
        return liushui;
    }

    public void setLiushui(String liushui) {
        this.liushui = liushui;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
