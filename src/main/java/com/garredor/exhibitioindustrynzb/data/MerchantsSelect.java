package com.garredor.exhibitioindustrynzb.data;

/**
 * 商户选择列表的一行
 */
public class MerchantsSelect {
    private String username = "";  // MERC_NM
    private String userid = "";    // MERC_ID
    private String standard = "";  // POS_TYP
    private String merc = "";      // CRP_NM
    private String phone = "";     // MOBILE
    private String CORG_NO = "";

    public void add(String username, String userid, String standard, String merc, String phone) {
        this.username = username;
        this.userid = userid;
        this.standard = standard;
        this.merc = merc;
        this.phone = phone;
    }

    public void setCORG_NO(String CORG_NO) {
        this.CORG_NO = CORG_NO;
    }

    public String getCORG_NO() {
        return CORG_NO;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getStandard() {
        return standard;
    }

    public String getMerc() {
        return merc;
    }

    public String getPhone() {
        return phone;
    }
}
