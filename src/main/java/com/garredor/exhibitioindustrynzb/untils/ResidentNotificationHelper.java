package com.garredor.exhibitioindustrynzb.untils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知栏通知：常驻通知点击后由 CloseNoticeBroadcastReceiver 按 NOTICE_ID 关闭
 */
public class ResidentNotificationHelper {
    public static final int NOTICE_ID_TYPE_0 = 1;
    public static final int NOTICE_ID_DEFAULT = 2;
    private static final String CHANNEL_ID = "notice";

    public static void sendResidentNoticeType0(Context context, String title, String content, int smallIcon) {
        Intent intent = new Intent(context, CloseNoticeBroadcastReceiver.class);
        intent.putExtra("NOTICE_ID", NOTICE_ID_TYPE_0);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder builder = builder(context, title, content, smallIcon)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, NOTICE_ID_TYPE_0, intent, flags));
        manager(context).notify(NOTICE_ID_TYPE_0, builder.build());
    }

    public static void sendDefaultNotice(Context context, String title, String content, int smallIcon) {
        manager(context).notify(NOTICE_ID_DEFAULT, builder(context, title, content, smallIcon).setAutoCancel(true).build());
    }

    public static void clearNotification(Context context, int noticeId) {
        manager(context).cancel(noticeId);
    }

    private static NotificationCompat.Builder builder(Context context, String title, String content, int smallIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
