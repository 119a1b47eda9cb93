package com.garredor.exhibitioindustrynzb.service;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃捕捉：把未捕获异常记入日志并写入 files/crash/ 下的文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        try {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "save crash log failed", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
