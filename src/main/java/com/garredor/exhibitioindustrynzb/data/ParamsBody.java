/*
 * Stateless static helpers. They build a key=value request body, read a response stream into text,
 * build a simple notification, derive a local .jpg path from a file path, and mask a card number.
 * None of them keeps state or calls another, so each can be used alone.
 */
package com.garredor.exhibitioindustrynzb.data;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.garredor.exhibitioindustrynzb.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ParamsBody {

    /**
     * Joins entries in the map's own iteration order, so a HashMap gives no fixed order. Keys and
     * values are appended as given with no URL encoding, and a null value is written as the text
     * null. Example: {a=1, b=2} gives a=1&b=2.
     */
    public static String getBody(Map<String, String> pMap) {

        // 将参数组成字符串格式：key1=value1&key2=value2
        StringBuffer mStrBuffer = new StringBuffer();
        for (String key : pMap.keySet()) {
            mStrBuffer.append(key).append("=").append(pMap.get(key)).append("&");
        }
        // Drops the trailing "&"; an empty map gives "".
        int end = mStrBuffer.length() - 1;
        return end < 0 ? "" : mStrBuffer.substring(0, end);
    }


    /**
     * Reads the whole stream as UTF-8. On an IO error it returns null, and it
     * never closes the stream.
     */
    public static String getResult(InputStream inputStream) {

        StringBuffer stringBuffer = new StringBuffer();
        try {
            // An unsupported charset name is caught by the first catch and yields an empty string,
            // not null. Only other IO errors return null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            char[] buffer = new char[1024];
            int length = 0;
            while ((length = reader.read(buffer)) != -1) {
                stringBuffer.append(buffer, 0, length);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuffer.toString();
    }

    /**
     * Notification.Builder.build() exists from API 16, which this annotation marks. The small icon
     * is always the launcher drawable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static  Notification setLatestEventInfo(Context context, String title, String content, PendingIntent intent) {
        return new Notification.Builder(context)
                .setContentTitle(title).setContentText(content)
                .setContentIntent(intent).setSmallIcon(R.drawable.ic_launcher).build();
    }
    //获取photo
    public  static String getpath(String path) {
        // Example: x/y/photo.png gives start 3 and end 9, so name is photo and the result ends in
        // /atrustpay/photo.jpg. With no dot, or a dot only before the last slash, end is below
        // start + 1 and null is returned. x/.png gives an empty name. path must not be null.
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        Log.d("mma",path+start+end);
        if (end >= start + 1) {
            String name = path.substring(start + 1, end);
            return Environment.getExternalStorageDirectory().getPath()
                    + "/atrustpay/" + name + ".jpg";
        }
        return null;
    }
    public static String getBankCard(String bankCard) {
        String s = bankCard;
        try {
            // Keeps the first 6 and last 3 characters and puts exactly six asterisks between them,
            // whatever the middle length: 1234567890123456 becomes 123456******456. Under 9
            // characters, end falls below 6 and replace throws, so the input comes back unchanged.
            // Null also comes back as null.
            s = new StringBuilder(bankCard).replace(6, bankCard.length() - 3, "******") + "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return s;
    }

    }
