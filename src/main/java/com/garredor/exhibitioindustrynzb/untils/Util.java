package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.os.Environment;

/**
 * 存储路径与文件名
 */
public class Util {
    private static Util instance;

    public static synchronized Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用私有文件目录
     */
    public String getPackagePath(Activity activity) {
        return activity.getFilesDir().getPath();
    }

    /**
     * 地址中最后一个 "/" 之后的文件名
     */
    public String getImageName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
