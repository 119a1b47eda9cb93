// Stand-in for the JPush push SDK: no push service here, so every call does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Bundle keys of a notification's extras. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
