package com.garredor.exhibitioindustrynzb.untils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class Utils {

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean inMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
