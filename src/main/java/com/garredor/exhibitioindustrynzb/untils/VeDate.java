package com.garredor.exhibitioindustrynzb.untils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器日期（yyyyMMdd 或 yyyyMMddHHmmss）的转换
 */
public class VeDate {

    /**
     * 解析服务器日期；无法解析时返回 1970-01-01，不返回 null
     */
    public static Date strToDateLong(String strDate) {
        if (strDate == null) {
            return new Date(0);
        }
        String pattern = strDate.length() >= 14 ? "yyyyMMddHHmmss" : "yyyyMMdd";
        Date date = new SimpleDateFormat(pattern).parse(strDate, new ParsePosition(0));
        return date == null ? new Date(0) : date;
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * yyyyMMdd，只含数字，供按日期比较
     */
    public static String dateToStrLongMMdd(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }
}
