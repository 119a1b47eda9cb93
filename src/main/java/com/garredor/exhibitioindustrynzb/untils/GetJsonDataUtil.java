/*
 * Reads a text file from the app's assets folder and returns its whole content as one string.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    /**
     * 从asset路径下读取对应文件转String输出
     */

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line terminators and none are added back, so the lines are
                    // joined directly.
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException this returns whatever was read before the failure, which may be an
        // empty string.
        return stringBuilder.toString();
    }
}
