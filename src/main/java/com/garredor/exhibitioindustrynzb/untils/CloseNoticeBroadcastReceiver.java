/*
 * Clears the notification whose id arrives in the NOTICE_ID extra; a missing extra defaults to -1
 * and nothing is cleared.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 当用户点击通知后自动关闭通知
 *
 */
public class CloseNoticeBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int noticeID = intent.getIntExtra("NOTICE_ID", -1);
		if (noticeID != -1) {
			ResidentNotificationHelper.clearNotification(context, noticeID);
		}
	}
}
