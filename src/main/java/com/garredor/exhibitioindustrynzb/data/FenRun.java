package com.garredor.exhibitioindustrynzb.data;

/**
 * 分润明细行
 */
public class FenRun {
    private String date;
    private String time;
    private String username;
    private String userid;
    private String fenrun;

    public void add(String date, String time, String username, String userid, String fenrun) {
        this.date = date;
        this.time = time;
        this.username = username;
        this.userid = userid;
        this.fenrun = fenrun;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getFenrun() {
        return fenrun;
    }
}
