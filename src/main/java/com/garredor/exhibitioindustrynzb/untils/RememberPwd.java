/*
 * Remembers a login password in the "sharePwd" preferences as an MD5 hex string, plus a
 * placeholder of the same length that a password field can display. getPwdValue checks the
 * remember flag. When the flag is on, input equal to the stored placeholder returns the saved MD5,
 * and any other input replaces the saved pair. When the flag is off, the input is only hashed and
 * nothing is saved. clearAllData removes the placeholder and MD5 but keeps the remember flag.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garredor.exhibitioindustrynzb.base.BaseApplication;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * <pre>
 *     @describe: 记住密码
 * </pre>
 */
public class RememberPwd {
    /** 共享参数名 */
    private static final String SHARE_NAME = "sharePwd";
    /** 是否允许保存密码标志 */
    protected final static String PWDSTORE_STATE = "storeState";
    /** 密码占位字符串的键 */
    protected final static String PWD_REPLACE_NAME = "replaceName";
    /** 密码MD5值的键 */
    protected final static String PWDMD5_NAME = "pwdMd5";

    /**
     * 获取SharedPreferences
     * @return SharedPreferences
     */
    protected static SharedPreferences getSharePrefe() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return BaseApplication.get().getSharedPreferences(SHARE_NAME,
                BaseApplication.get().MODE_PRIVATE);
    }

    /**
     * 保存是否记住密码
     * @param state true 记住密码
     */
    public static void setRemeberState(boolean state) {
        // commit writes synchronously, so the flag is on disk before the call returns.
        getSharePrefe().edit().putBoolean(PWDSTORE_STATE, state).commit();
    }

    /**
     * 获取记住密码的状态
     * @return boolean
     */
    public static boolean getRemeberState() {
        return getSharePrefe().getBoolean(PWDSTORE_STATE, false);
    }

    /**
     * 保存键值
     */
    protected static void setKeyValue(String key, String value) {
        getSharePrefe().edit().putString(key, value).commit();
    }

    /**
     * @return 保存的值，不存在时为空字符串
     */
    protected static String getValue(String key) {
        return getSharePrefe().getString(key, "");
    }

    /**
     * 保存密码占位字符串和密码MD5值
     */
    protected static void setPwdValue(String pwd) {
        String replace = "";
        // 密码为空直接返回
        if (TextUtils.isEmpty(pwd)) {
            // An empty password leaves any previously saved placeholder and MD5 unchanged.
            return;
        }
        // 当前密码的长度
        int len = pwd.length();
        for (int i = 0; i < len; i++) {
            // The digits cycle from 0 to 9, so a 12-character password gives "012345678901".
            int index = i % 10;
            replace += index;
        }
        // 将与密码等长的占位字符串保存
        setKeyValue(PWD_REPLACE_NAME, replace);
        // 将MD5值进行保存
        setKeyValue(PWDMD5_NAME, DigestUtils.md5Hex(pwd));
    }

    public static String getPwdReplace() {
        return getValue(PWD_REPLACE_NAME);
    }

    protected static String getPwdMD5() {
        return getValue(PWDMD5_NAME);
    }

    /**
     * 获取密码
     * @param pwd pwd
     * @return Result
     */
    public static String getPwdValue(String pwd) {
        // 如果允许保存密码：输入与占位字符串相同时返回已保存的MD5，否则重新保存
        if (getRemeberState()) {
            String replace = getPwdReplace();
            String md5 = getPwdMD5();
            //首次进入进行登录
            if (TextUtils.isEmpty(replace) && TextUtils.isEmpty(md5)) {
                setPwdValue(pwd);
                return getPwdMD5();
            }
            // If the field still shows the saved placeholder, for example "0123" for a 4-character
            // password, the stored MD5 is returned rather than a hash of "0123".
            if (TextUtils.equals(replace, pwd)) {
                return getPwdMD5();
            }
            //密码已变更，重新保存
            setPwdValue(pwd);
            return getPwdMD5();
        } else {
            return DigestUtils.md5Hex(pwd);
        }
    }

    /**
     * 清空全部数据
     */
    public static void clearAllData() {
        // Only the password pair is removed; the remember flag set by setRemeberState stays in
        // place.
        if (getSharePrefe().contains(PWD_REPLACE_NAME)) {
            getSharePrefe().edit().remove(PWD_REPLACE_NAME).commit();
        }
        if (getSharePrefe().contains(PWDMD5_NAME)) {
            getSharePrefe().edit().remove(PWDMD5_NAME).commit();
        }
    }
}
