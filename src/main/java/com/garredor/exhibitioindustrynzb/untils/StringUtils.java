package com.garredor.exhibitioindustrynzb.untils;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 手机号校验
     */
    public static boolean isMobileNO(String mobiles) {
        return Database.isMobileNO(mobiles);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(String money) {
        return TypeUtil.formatString(money);
    }

    public static String getRandomGUID() {
        return UUID.randomUUID().toString();
    }
}
