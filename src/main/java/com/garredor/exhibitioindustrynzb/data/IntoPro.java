/*
 * Holds one record's identifiers, contact values, status and rejection reason as plain Strings,
 * all null until their setters run.
 */
package com.garredor.exhibitioindustrynzb.data;

/**
 * 重要数据实体
 */
public class IntoPro{
    private String MERC_ID;//商户编号
    private String jigou;//机构号
    private String phone;//手机号
    private String name;//用户名
    private String ztai;//审核状态
    private String sn;//sn号
    /**
     * ztai and CHK_STS are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private String CHK_STS;//审核状态
    private String REJ_RESON;//未通过原因

    public String getCHK_STS() {
        return CHK_STS;
    }

    public void setCHK_STS(String CHK_STS) {
        this.CHK_STS = CHK_STS;
    }

    public String getMERC_ID() {
        return MERC_ID;
    }

    public void setMERC_ID(String MERC_ID) {
        this.MERC_ID = MERC_ID;
    }

    public String getREJ_RESON() {
        return REJ_RESON;
    }

    public void setREJ_RESON(String REJ_RESON) {
        this.REJ_RESON = REJ_RESON;
    }

    public String getZtai() {
        return ztai;
    }

    public void setZtai(String ztai) {
        this.ztai = ztai;
    }

    public String getJigou() {
        return jigou;
    }

    public void setJigou(String jigou) {
        this.jigou = jigou;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
