package com.garredor.exhibitioindustrynzb.untils;

import android.os.Environment;

/**
 * 应用在外部存储上的保存目录（数据库也在其下的 /db）
 */
public class FileManager {

    public static String getSaveFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/tuozhanbao";
    }
}
