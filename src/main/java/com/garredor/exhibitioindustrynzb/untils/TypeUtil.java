/*
 * Reads loosely typed values, such as entries of a Map<String,Object>, as specific types. It falls
 * back to a caller default when the value is null or of another type. Each one-argument form
 * delegates to its two-argument form with a fixed default, and the two formatString overloads
 * render numeric text with two decimals.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class TypeUtil {
    private static String tempDate;
    public static String getString(Object obj){
        return getString(obj,null);
    }
    /**
     * Only String and Number values convert, and a Number goes through its toString, so 5 gives
     * "5". A Boolean or any other type returns the default.
     */
    public static String getString(Object obj,String defaultString){
        String returnString=defaultString;
        if(obj!=null&&obj instanceof String)
            returnString=(String)obj;
        else if(obj!=null&&obj instanceof Number)
            returnString=""+obj;
        return  returnString;
    }


    public static boolean getBoolean(Object obj){
        return getBoolean(obj,false);
    }
    public static boolean getBoolean(Object obj,boolean defalutboolean){
        if(obj!=null&&obj instanceof Boolean)
            return (Boolean)obj;
        else return defalutboolean;
    }
    public static Integer getInteger(Object obj){
      return   getInteger(obj,0);
    }
    /**
     * The match is on Integer exactly, so a Long or Double value returns the default rather than
     * being narrowed.
     */
    public static Integer getInteger(Object obj,Integer defalutinteger){
        if(obj!=null&&obj instanceof Integer)
            return (Integer)obj;
        else return defalutinteger;
    }

    public static Float getFloat(Object obj){
        return   getFloat(obj,0F);
    }
    public static Float getFloat(Object obj, float defalutfloat){
        // Any Number is accepted and converted, and instanceof is false for null, so null also
        // yields the default.
        if(obj instanceof Number)
            return ((Number) obj).floatValue();
        else return defalutfloat;
    }
    public static Double getDouble(Object obj){
        return   getDouble(obj,0);
    }
    public static Double getDouble(Object obj, double defalutdouble){
        if(obj instanceof Number)
            return ((Number) obj).doubleValue();
        else return defalutdouble;
    }
    public static Long getLong(Object obj){
        return getLong(obj,null);
    }
    /**
     * Integer values are widened to Long. Other types, Short included, return the default, which
     * is null for the one-argument form.
     */
    public static Long getLong(Object obj, Long defalutLong){
        Long returnLong=defalutLong;
        if(obj!=null) {
            if (obj instanceof Long)
                returnLong = (Long) obj;
            else if (obj instanceof Integer)
                returnLong = Long.parseLong(((Integer) obj).toString());
        }
        return returnLong;
    }
    public static Map<String,Object> getMap(Object obj){
        return getMap(obj,null);
    }
    public static Map<String,Object> getMap(Object obj,Map<String,Object> defalutMap){
        if(obj!=null)
            if (obj instanceof Map){
                // The cast is unchecked: key and value types are not verified here, so a map
                // holding other types can fail later, when its entries are used.
                return (Map )obj;
            }
        return  defalutMap;
    }
    public static List<Map<String,Object>> getList(Object obj){
        return getList(obj,null);
    }
    public static List<Map<String,Object>> getList(Object obj,List<Map<String,Object>> defalutList){
        if(obj!=null)
            if (obj instanceof List){
                // The list elements are likewise not checked to be maps.
                return (List )obj;
            }
        return  defalutList;
    }
    public static String getId(Object obj){
        // Unlike getString, this accepts any non-null type through toString, and null gives an
        // empty string.
        return  (obj!=null)?obj.toString():"";
    }
    /**
     * 保留2位小数
     */
    public static String formatString(Context mContext,String oldStr){
        String newStr="";
        try {
            // The pattern has one required integer digit and two fixed decimals, so "3.14159"
            // gives "3.14" and ".5" gives "0.50".
            DecimalFormat decimalFormat=new DecimalFormat("##############0.00");
            double gDouble=Double.valueOf(oldStr);
            newStr =decimalFormat.format(gDouble);
            return newStr;
        } catch (Exception e) {
            Log.e("需要转换的数字",""+"formatString: "+oldStr);
            // Null or non-numeric input is logged and returned unchanged, so callers can get
            // unformatted text back.
            return oldStr;
        }
    }
    /**
     * 保留2位小数
     */
    public static String formatString(String oldStr){
        String newStr="";
        try {
            // The formatting is the same as in the Context overload, so "12" gives "12.00".
            DecimalFormat decimalFormat=new DecimalFormat("##############0.00");
            double gDouble=Double.valueOf(oldStr);
            newStr =decimalFormat.format(gDouble);
            return newStr;
        } catch (Exception e) {
            Log.e("需要转换的数字",""+"formatString: "+oldStr);
            return oldStr;
        }
    }
}
