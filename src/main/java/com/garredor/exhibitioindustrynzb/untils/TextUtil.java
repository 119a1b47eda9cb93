/*
 * Number-display helpers plus a font setter: money formatting, an asset-loaded typeface, comma
 * grouping of digits and a suffix picked by magnitude. The methods share no state.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TextUtil {
    /**
     * Zero returns "0" with no decimals, and any other value gets exactly two, so 3.5 gives
     * "3.50".
     */
    public static String toStandardMoneyFormat(double num) {
        if (num == 0) {
            return "0";
        } else {
            return new DecimalFormat("#0.00").format(num);
        }
    }
    public static void applyImpactTypeface(Context context, TextView tv){
        // The font is loaded from the app assets on every call, so the file must exist at this
        // asset path.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/IMPACT.TTF");
        tv.setTypeface(mTypeface);
    }

    /**
     * 给字符串每三字符添加一个逗号
     */
    private static String addComma(String str) {
        // The string is reversed so that groups of three start at the last digit: "1234567"
        // becomes "765,432,1", which reverses to "1,234,567".
        StringBuilder sb = new StringBuilder(str).reverse();  //将字符串逆序
        String temStr = "";
        for (int i = 0; i < sb.length(); i++) {
            int begin = i * 3;
            int end = begin + 3;
            if (end > sb.length()) {
                temStr += sb.substring(begin, sb.length());
                break;
            }
            temStr += sb.substring(begin, end) + ",";
        }
        // A length divisible by three leaves a trailing comma, as "654,321," for "123456", so it
        // is cut here before reversing.
        if (temStr.endsWith(",")) {  //去除逗号
            temStr = temStr.substring(0, temStr.length() - 1);
        }
        sb = new StringBuilder(temStr).reverse();    //逆序回来
        return sb.toString();
    }


    /**
     * 根据数值的位数返回单位后缀（补零或“W”）
     */
    public static String getUnit(double score) {
        // Each tenfold step changes the suffix. Values from 10 to 9999 get one to three zeros, and
        // 10000 and up end in " W", so 12345 gives " W" and 250000 gives "0 W". Values below 10,
        // negatives included, get "".
        String str="";
        if (score < 10) {
            str="";
        } else if (score < 100) {
            str="0";
        } else if (score < 1000) {
            str= "00";
        } else if (score < 10000) {
            str="000";
        } else if (score < 100000) {
            str=" W";
        }else if (score < 1000000) {
            str="0 W";
        }else if (score < 10000000) {
            str="00 W";
        }else {
            str="000 W";
        }
        return str;
    }
}
