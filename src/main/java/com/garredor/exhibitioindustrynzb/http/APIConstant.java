/*
 * Holds the endpoint strings that the HTTP helpers join into request URLs. The server root is read
 * from the api.domain system property, with a built-in fallback.
 */
package com.garredor.exhibitioindustrynzb.http;

/**
 * @description:本地域名
 */

public class APIConstant {
    /**
     * 域名后缀
     */
    public static final String API_WEB_IMPL_DOM = ".dom";


    /**
     * domain 域名,服务器地址
     */
    public static final String DOMAIN = System.getProperty("api.domain", "http://203.0.113.10:8380/");

    /**
     * mca请求地址
     */
    public static final String MCA = "mca/OPTSMCA1/";

    /**
     * 接口URL
     */
    public static final String URL = DOMAIN + MCA;

    public static       String API_WEB_SERVER_URL = DOMAIN;                   //服务器地址
    /**
     * Computed once, when the class is initialised, from API_WEB_SERVER_URL, so reassigning
     * API_WEB_SERVER_URL later does not change this value. HttpUtils appends a service name and a
     * suffix to it.
     */
    public static       String API_WEB_MCA_URL    = API_WEB_SERVER_URL + MCA; //请求数据地址
    public static       String API_UPDATE_APK_URL = "";                       //更新地址
    public static final String DOM                = ".dom";                   //网络请求域名    --正式

    public static String API_IMAGE_URL = System.getProperty("api.image.url", "http://trade.example/");

    /**
     * 逆地理编码地址
     */
    public static String GEOCODE_URL = System.getProperty("geocode.url", "https://gc.ditu.aliyun.com/regeocoding");


}
