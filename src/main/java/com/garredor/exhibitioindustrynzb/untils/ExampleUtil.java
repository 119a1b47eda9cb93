package com.garredor.exhibitioindustrynzb.untils;

import java.util.regex.Pattern;

public class ExampleUtil {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }
}
