package com.garredor.exhibitioindustrynzb.untils;

/**
 * 七鱼客服配置
 */
public class QiYuPreferences {
    /** 与 BaseApplication 中 Unicorn.init 所用的 appKey 相同 */
    private static final String YSF_APP_KEY = "YOUR_QIYU_APP_KEY";

    public static String getYsfAppKey() {
        return YSF_APP_KEY;
    }
}
