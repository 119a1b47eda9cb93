package com.garredor.exhibitioindustrynzb.untils;

import java.io.File;

/**
 * 目录的创建与删除
 */
public class FileHelper {

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除目录及其下所有文件
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
}
