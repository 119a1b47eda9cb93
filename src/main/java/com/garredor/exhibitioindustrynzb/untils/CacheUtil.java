package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class CacheUtil {

    /**
     * @return 如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP) + "MB";
    }

    public static void clearAllCache(Context context) {
        FileHelper.deleteDirectory(context.getCacheDir().getPath());
        if (context.getExternalCacheDir() != null) {
            FileHelper.deleteDirectory(context.getExternalCacheDir().getPath());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }
}
