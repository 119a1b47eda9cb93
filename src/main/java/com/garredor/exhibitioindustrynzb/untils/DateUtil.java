/*
 * Date and string helpers built on SimpleDateFormat and GregorianCalendar, plus two
 * map-to-query-string joiners and builders of fastjson user-info rows. One shared yyyyMMddHHmmss
 * formatter, reached through getFormat(), is the stored timestamp format, and most other methods
 * make their own formatter per call. The calendar getters start from the current time in the
 * default time zone and keep its time of day.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

/**
 * 日期时间处理用工具类
 *
 */
public class DateUtil {

    /**
     * Shared static instance: Database uses it for launch times, and toDateStr(String, String)
     * parses with it.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss");//设置时间格式

    public static SimpleDateFormat getFormat() {
        return simpleDateFormat;
    }

    /**
     * 日期格式之间转化
     *
     * @param fmStr     源日期格式字符型
     * @param toFmStr   目标日期格式字符型
     * @param fmDateStr 源日期字符型
     * @return 目标日期字符串
     */
    public static String formatDateStr(String fmStr, String toFmStr, String fmDateStr) {
        // Stays empty when fmDateStr does not match fmStr, so a failed conversion returns an empty
        // string.
        String toDateStr = "";
        SimpleDateFormat sdf = null;
        Date date = null;
        sdf = new SimpleDateFormat(fmStr);
        try {
            date = sdf.parse(fmDateStr);
            sdf = new SimpleDateFormat(toFmStr);
            toDateStr = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return toDateStr;

    }

    //Map转String
    public static String mapToStr(Map<String, Object> ob) {

        String s = "";
        Iterator iter = ob.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Each pair ends with &, so {a=1, b=2} gives a=1&b=2& in the map's iteration order,
            // and an empty map gives an empty string; keys and values are not URL-encoded.
            s += key + "=" + val + "&";
        }
        return s;
    }

    //Map转String
    public static String mapToStr2(Map<String, String> ob) {

        // Same output as mapToStr, for maps with String values.
        String s = "";
        Iterator iter = ob.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            s += key + "=" + val + "&";
        }
        return s;
    }

    /**
     * Builds one row. key and value are always set, while hidden, index, label and href are added
     * only when true, non-negative or non-empty; for example, index -1 leaves index out.
     */
    public static JSONObject userInfoDataItem(String key, Object value,
                                              boolean hidden, int index, String label, String href) {
        JSONObject rs = new JSONObject();
        rs.put("key", key);
        rs.put("value", value);
        if (hidden) {
            rs.put("hidden", true);
        }
        if (index >= 0) {
            rs.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            rs.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            rs.put("href", href);
        }
        return rs;
    }

    /**
     * Six rows in a fixed order: the first three have no index or label, and the last three get
     * indexes 0 to 2 with display labels.
     */
    public static JSONArray userInfoData(String name, String mobilephone,
                                         String email, String realNameAuth, String bank, String recentOrder) {
        JSONArray data = new JSONArray();
        data.add(userInfoDataItem("real_name", name, false, -1, null, null));
        data.add(userInfoDataItem("mobile_phone", mobilephone, false, -1,
                null, null));
        data.add(userInfoDataItem("email", email, false, -1, null, null));
        data.add(userInfoDataItem("real_name_auth", realNameAuth, false, 0,
                "实名认证", null));
        data.add(userInfoDataItem("bound_bank_card", bank, false, 1, "绑定银行卡",
                null));
        data.add(userInfoDataItem("recent_order", recentOrder, false, 2,
                "最近订单", null));
        return data;
    }

    /**
     * 获得当前月的第一天
     *
     * @return 时间类型
     */
    public static Date getFirstDayOfCurMonth() {
        GregorianCalendar calendar = new GregorianCalendar();
        // Moves to day 1 of the month without clearing the time of day.
        calendar.set(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * 获得前30天
     *
     * @return 时间类型
     */
    public static Date getQThreeDayOfCurMonth() {
        GregorianCalendar calendar = new GregorianCalendar();
        // Counts back thirty days from now, crossing month and year boundaries as needed.
        calendar.add(Calendar.DATE, -30);
        return calendar.getTime();
    }

    /**
     * 获得当前日期
     *
     * @return 时间类型
     */
    public static Date getToDayOfCurMonth() {
        GregorianCalendar calendar = new GregorianCalendar();
        return calendar.getTime();
    }

    /**
     * 获得当前月的最后一天
     */
    public static Date getLastDayOfCurMonth() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day field and does not carry into the month, so rolling back one
        // from day 1 wraps to the last day of the same month, 28 to 31 depending on the month.
        calendar.roll(Calendar.DATE, -1);
        return calendar.getTime();
    }

    public static String toDateStr(Date dateTime, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                format);
        return formatter.format(dateTime);
    }

    /**
     * 将yyyyMMddHHmmss格式的字符串转换为指定格式
     *
     * @param dateTime
     * @param format
     * @return
     */
    public static String toDateStr(String dateTime, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                format);
        try {
            // Parses with the shared yyyyMMddHHmmss formatter and reformats with the given
            // pattern; any failure, including null input, yields an empty string.
            return formatter.format(DateUtil.getFormat().parse(dateTime));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String taDay() {

        String toDay = null;
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // MONTH is zero-based, hence month + 1 in the result.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // DAY_OF_WEEK runs Sunday=1..Saturday=7, so after minus 1 Sunday is 0.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (week) {
            case 1:
                toDay = "一";
                break;
            case 2:
                toDay = "二";
                break;
            case 3:
                toDay = "三";
                break;
            case 4:
                toDay = "四";
                break;
            case 5:
                toDay = "五";
                break;
            case 6:
                toDay = "六";
                break;
            case 0:
                toDay = "日";


        }

        // Builds year年month月day日 星期 plus the weekday character; toDay could stay null only if week
        // fell outside 0 to 6, which DAY_OF_WEEK minus 1 does not produce.
        return (year + "年" + (month + 1) + "月" + day + "日" + " 星期" + toDay);

    }

    /**
     * 格式化日期
     *
     * @param date
     * @return yyyy-MM-dd  13:00:09
     */
    public static String dayFormay(String date) {
        // Starts as the input, so a string too short for the substrings is returned unchanged.
        String rsDate = date;
        try {
            // Splits a yyyyMMddHHmmss string into yyyy-MM-dd, two spaces, then HH:mm:ss, and
            // everything from index 12 on becomes the seconds part. Null input throws inside the
            // try, so null is returned.
            rsDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-"
                    + date.substring(6, 8) + "  " + date.substring(8, 10) + ":"
                    + date.substring(10, 12) + ":"
                    + date.substring(12, date.length());

        } catch (Exception e) {

        }
        return rsDate;
    }


}
