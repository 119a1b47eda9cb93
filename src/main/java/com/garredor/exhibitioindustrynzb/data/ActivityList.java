package com.garredor.exhibitioindustrynzb.data;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的界面，退出登录或登录超时时一并关闭
 */
public class ActivityList {
    public static List<Activity> activityList = new ArrayList<Activity>();

    /**
     * 关闭登记过的所有界面并清空登记（已关闭或重复登记的界面不再处理）
     */
    public static void finishAll() {
        List<Activity> activities = new ArrayList<Activity>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
