/*
 * Application entry point that starts the app-wide SDKs once per process: analytics, push, crash
 * handling, image loading, the HTTP helper and the customer-service SDK. It keeps static
 * references to itself and the application context for code without a Context. Work marked
 * main-process-only runs only when Utils.inMainProcess reports the main process. isFirstRun reads
 * a shared-preferences flag and clears it in the same call.
 */
package com.garredor.exhibitioindustrynzb.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.service.CrashHandler;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.QiYuCache;
import com.garredor.exhibitioindustrynzb.untils.QiYuPreferences;
import com.garredor.exhibitioindustrynzb.untils.UILImageLoader;
import com.garredor.exhibitioindustrynzb.untils.Utils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BaseApplication extends Application {
    public static final String KEY_ISFIRSTRUN = "isfirstrun1";//是否第一次运行



    /**
     * Both static fields stay null until onCreate has run, so get() and getContext() return null
     * if called earlier.
     */
    private static BaseApplication application;
    private static Context context;
    public LocationClient mLocationClient;
    public Vibrator mVibrator;



    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        application = this;
        mLocationClient = new LocationClient(this);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        //友盟分析
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //极光推送
        JPushInterface.setDebugMode(true);//true为调试模式
        // JPush is set to debug mode before init.
        JPushInterface.init(this);
        //奔溃捕捉
        CrashHandler.getInstance().init(this);
        context = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ItheimaHttp.init(this, APIConstant.API_WEB_SERVER_URL);
        MobSDK.init(this);

        // A failed init only logs a warning; startup carries on, and nothing is retried.
        if (!Unicorn.init(this, "YOUR_QIYU_APP_KEY", ysfOptions(), new UILImageLoader())) {

            Log.w("demo", "init qiyu sdk error!");
        }
        // Android runs Application.onCreate in every process of the app, so this check keeps these
        // steps to the main process.
        if (Utils.inMainProcess(this)) {
            // 注意：以下操作必须在主进程中进行
            QiYuCache.context = getApplicationContext();
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            Picasso.with(this);
        }
    }

    public static BaseApplication get() {
        return application;
    }
    /**
     * Returns true only on the first call ever. It writes false with a synchronous commit before
     * returning, so the second call gets false. Callers must therefore call it once and keep the
     * result.
     */
    public static boolean isFirstRun() {
        boolean result = Database.getSharedPreferences().getBoolean(KEY_ISFIRSTRUN, true);
        Database.getSharedPreferences().edit().putBoolean(KEY_ISFIRSTRUN, false).commit();
        return result;
    }

    public static Context getContext(){
        return context;
    }

    private String ysfAppId() {
        return QiYuPreferences.getYsfAppKey();
    }

    /**
     * Builds the customer-service SDK options and also stores them in QiYuCache.ysfOptions, so
     * other code shares this same options object.
     */
    private YSFOptions ysfOptions() {
        YSFOptions options = new YSFOptions();

        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.ic_head_logo;

        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                // Opens links from the bot in an external viewer with ACTION_VIEW. Returning true
                // tells the SDK the click is handled.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };
        QiYuCache.ysfOptions = options;
        return options;
    }
}
