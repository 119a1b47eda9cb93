/*
 * Holds the response key names RETURNCODE and RETURNCON and several return-code strings, each
 * constant's value equal to its own name.
 */
package com.garredor.exhibitioindustrynzb.data;

public class HttpCode {
    public static String RETURNCODE = "RETURNCODE";
    public static String RETURNCON = "RETURNCON";

    public static String MCA00000 = "MCA00000";   //000-请求成功

    public static String MCA00008 = "MCA00008"; //008-该银行暂不支持交易

    public static String MCA16816 = "MCA16816"; //源流水号02-不能为空

    public static String MCA20184 = "MCA20184"; //流水号不能为空

    public static String MCA30003 = "MCA30003"; //用户信息已失效,请重新登录

}
