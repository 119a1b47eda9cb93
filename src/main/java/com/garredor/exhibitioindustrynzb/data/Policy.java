/*
 * Serializable holder of ten String settings: CORG_NO, pingpai, posstyle, RWD_MONEY, jjk_feilv,
 * djk_feilv, jjk_fendin, d0_fuwu, d0_money and bili. Each has one getter and one setter, with no
 * logic or validation. Field declarations are split around the accessors, which does not affect
 * behaviour.
 */
package com.garredor.exhibitioindustrynzb.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one and
 * older serialized copies no longer read back.
 */
public class Policy implements Serializable {
    private String CORG_NO;

    public String getRWD_MONEY() {
        return RWD_MONEY;
    }

    public void setRWD_MONEY(String RWD_MONEY) {
        this.RWD_MONEY = RWD_MONEY;
    }

    public String getCORG_NO() {
        return CORG_NO;
    }

    public void setCORG_NO(String CORG_NO) {
        this.CORG_NO = CORG_NO;
    }

    private String pingpai;
    private String posstyle;
   /**
    * Text like every other field here. Nothing in this class converts or validates it.
    */
   private String RWD_MONEY;//全网費率提交 1000
    /**
     * Rate and amount values are strings. Callers parse them, and a blank entry fails a numeric
     * parse.
     */
    private String jjk_feilv;
    private String djk_feilv;
    private String jjk_fendin;

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    private String d0_fuwu;
    private String d0_money;
    private String bili;

    public String getPingpai() {
        return pingpai;
    }

    public void setPingpai(String pingpai) {
        this.pingpai = pingpai;
    }

    public String getPosstyle() {
        return posstyle;
    }

    public void setPosstyle(String posstyle) {
        this.posstyle = posstyle;
    }

    public String getJjk_feilv() {
        return jjk_feilv;
    }

    public void setJjk_feilv(String jjk_feilv) {
        this.jjk_feilv = jjk_feilv;
    }

    public String getDjk_feilv() {
        return djk_feilv;
    }

    public void setDjk_feilv(String djk_feilv) {
        this.djk_feilv = djk_feilv;
    }

    public String getJjk_fendin() {
        return jjk_fendin;
    }

    public void setJjk_fendin(String jjk_fendin) {
        this.jjk_fendin = jjk_fendin;
    }

    public String getD0_fuwu() {
        return d0_fuwu;
    }

    public void setD0_fuwu(String d0_fuwu) {
        this.d0_fuwu = d0_fuwu;
    }

    public String getD0_money() {
        return d0_money;
    }

    public void setD0_money(String d0_money) {
        this.d0_money = d0_money;
    }
}
