/*
 * Static access point for the app's persistent state: a lazily created FinalDb database and the
 * app's private SharedPreferences. get() builds the database once, in a directory on external
 * storage, under the file name read from the preferences, so the name in use is fixed by the first
 * call. The other methods are preference getters and setters for launch time, last checked
 * version, the remembered login name and per-section load timestamps. There are also helpers that
 * read an account list from JSON, format money and check mobile numbers. Each setter writes
 * synchronously with commit().
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.garredor.exhibitioindustrynzb.base.BaseApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database {

    /**
     * Passed to FinalDb as the schema version when the database is created.
     */
    public static int DB_VERSION = 103;

    /**
     * volatile so that a thread passing the unlocked null test in get() sees a fully built
     * instance.
     */
    private static volatile FinalDb db;
    private static Object lock = new Object();

    public static FinalDb get() {
        // The first check skips the lock once the database exists; the second check, inside the
        // lock, stops two threads that both saw null from creating it twice.
        if (db == null) {

            synchronized (lock) {
                if (db == null) {
                    FinalDb.DaoConfig config = new FinalDb.DaoConfig();
                    config.setTargetDirectory(Environment
                            .getExternalStorageDirectory()
                            + "/tuozhanbao/db");
                    config.setDbName(getCurrentDatabasePath());

                    config.setContext(BaseApplication.get());
                    config.setDbVersion(DB_VERSION);
                    db = FinalDb.create(config);
                }
            }
        }
        return db;
    }

    public static String getCurrentDatabasePath() {
        return getSharedPreferences().getString("databasePath", "tuozhanbao.db");  // 数据库
    }


    public static SharedPreferences getSharedPreferences() {
        return BaseApplication.get().getSharedPreferences(BaseApplication.get().getPackageName(), Context.MODE_PRIVATE);
    }



    public static Date getLaunchTime() {
        try {
            // The value is stored as a yyyyMMddHHmmss string. When none is stored, the current
            // time is formatted and parsed back, so the result is now truncated to whole seconds.
            return DateUtil.getFormat().parse(getSharedPreferences().getString("lauchtime", DateUtil.getFormat().format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when the stored string does not parse.
        return new Date();
    }

    public static void setLaunchTime(Date additionTime) {
        getSharedPreferences().edit().putString("lauchtime", DateUtil.getFormat().format(additionTime)).commit();
    }

    public static String getLastCheckedVersion() {

        return getSharedPreferences().getString("LastCheckedVersion", "0");
    }

    public static void setLastCheckedVersion(String newVersion) {
        getSharedPreferences().edit().putString("LastCheckedVersion", newVersion).commit();
    }

    //保存登录用户
    public static void setLoginUserName(String userName) {
        getSharedPreferences().edit().putString("loginremember", userName).commit();
    }

    //获取登录用户
    public static String getLoginUserName() {
        return getSharedPreferences().getString("loginremember", "");
    }


    /**
     * Expects a JSON array of objects that each have number and pword fields, and maps number to
     * pword; a later duplicate number overwrites the earlier one. A malformed array or a missing
     * field ends the loop through the catch, keeping the entries read so far.
     */
    public static Map<String, String> JsontoMap(String jsonString) {

        Map<String, String> map = new HashMap<String, String>();

        try {
            JSONArray AccArray = new JSONArray(jsonString);
            for (int i = 0; i < AccArray.length(); i++) {
                JSONObject obj = AccArray.getJSONObject(i);

                // Concatenating with an empty string turns any JSON value, numbers included, into
                // its text.
                map.put(obj.get("number") + "", obj.get("pword") + "");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 只记录条数，不输出密码
        Log.e("登陆", "JsontoMap: " + map.size());
        return map;
    }

    //首页账户数据
    public static void setHomeAccountTime(long additionTime) {
        getSharedPreferences().edit().putLong("homeaccountloadTime", additionTime).commit();
    }

    public static long getHomeAccountTime() {
        // 0 means no load time has been stored.
        return getSharedPreferences().getLong("homeaccountloadTime", 0);

    }

    //首页结算回款
    public static void setHomeSettTime(long additionTime) {
        getSharedPreferences().edit().putLong("homesettloadTime", additionTime).commit();
    }

    public static long getHomeSettTime() {
        return getSharedPreferences().getLong("homesettloadTime", 0);

    }

    //首页交易中心
    public static void setHomeTradeTime(long additionTime) {
        getSharedPreferences().edit().putLong("hometradeloadTime", additionTime).commit();
    }

    public static long getHomeTradeTime() {
        return getSharedPreferences().getLong("hometradeloadTime", 0);

    }

    //保留两位小数
    public static String moneyFormat(double g) {
        // "0.00" keeps the leading zero, so 0.5 gives "0.50" and 12.345 gives "12.35" with
        // half-even rounding.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(g);
    }

    //判断手机：11位，以13、14、15、17、18、19开头
    public static boolean isMobileNO(String mobileNums) {
        // Pattern.matches must match the whole input, so only exactly 11 digits with one of these
        // prefixes pass: 13812345678 passes, while 16812345678 and 1381234567 fail.
        String telRegex = "^(13[0-9]{9})|(17[0-9]{9})|(14[0-9]{9})|(18[0-9]{9})|(19[0-9]{9})|(15[0-9]{9})$";
        return Pattern.matches(telRegex, mobileNums);
    }

}
