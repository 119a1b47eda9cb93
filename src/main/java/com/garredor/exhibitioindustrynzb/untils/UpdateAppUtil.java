package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 版本号与安装包更新
 */
public class UpdateAppUtil {

    /**
     * 当前版本名，如 "V100"
     */
    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 后台下载安装包，完成后打开安装界面
     */
    public static void installThread(final Activity activity, String url, final String apkName) {
        OkhttpDownUtil.download(activity, url, new OkhttpDownUtil.OnDownCallBack() {
            @Override
            public void onDownloadError() {
            }

            @Override
            public void onDownloadFinish(File file) {
                File apk = new File(file.getParent(), apkName);
                if (!file.renameTo(apk)) {
                    apk = file;
                }
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, "com.garredor.exhibitioindustrynzb.fileprovider", apk)
                        : Uri.fromFile(apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }
        });
    }
}
