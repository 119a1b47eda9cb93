package com.garredor.exhibitioindustrynzb.data;

/**
 * 最近一次逆地理编码得到的地址（省、市、区、街道地址、地名），未取得时各项为空串
 */
public class AddrModel {
    private static AddrModel addrModel;

    private String shen = "";
    private String shi = "";
    private String qu = "";
    private String addr = "";
    private String name = "";

    public static synchronized AddrModel getAddrModel() {
        if (addrModel == null) {
            addrModel = new AddrModel();
        }
        return addrModel;
    }

    public static synchronized void clean() {
        addrModel = null;
    }

    /**
     * 行政区名，如 "广东省,深圳市,南山区"，依次拆为省、市、区
     */
    public void setSSQ(String ssq) {
        String[] parts = ssq == null ? new String[0] : ssq.split("[,，]");
        shen = parts.length > 0 ? parts[0] : "";
        shi = parts.length > 1 ? parts[1] : "";
        qu = parts.length > 2 ? parts[2] : "";
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setAddr(String addr) {
        this.addr = addr == null ? "" : addr;
    }

    public String getShen() {
        return shen;
    }

    public String getShi() {
        return shi;
    }

    public String getQu() {
        return qu;
    }

    public String getAddr() {
        return addr;
    }

    public String getName() {
        return name;
    }
}
