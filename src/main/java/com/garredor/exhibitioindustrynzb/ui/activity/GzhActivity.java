/*
 * Shows an image with three actions. A long press saves a bundled drawable to external storage as
 * a timestamped jpg, after checking the write permission on API 23 and later. The "more" text
 * opens a share chooser with a download link as plain text. The copy button puts an account name
 * on the clipboard. When the permission is missing, the save is dropped, and the user must
 * long-press again after granting it; the permission callback only shows a toast when the
 * permission is denied.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GzhActivity extends BaseActivity {


    private Button copy;
    private TextView enjoy;
    private ImageView imageView25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gzh);

        //保存图片
        imageView25 = (ImageView) findViewById(R.id.imageView25);
        imageView25.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToSD();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //分享
        enjoy = (TextView) findViewById(R.id.more);
        enjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enjoy();
            }
        });

        //复制公众号
        copy = (Button) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText on android.content.ClipboardManager replaces the clipboard contents with
                // plain text.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard .setText("示例公众号");
                alertToast("复制公众号成功");

            }
        });
    }
    /**
     * This request code is matched in onRequestPermissionsResult to tell this request apart from
     * others.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * A static field that each save sets to the storage root directory, so it is shared across all
     * instances of the activity.
     */
    public static File file;
    public void copyToSD() {


        // The runtime permission check applies only from API 23; on older versions the permission
        // is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS);
                // After requesting the permission the method returns, and the save is not retried
                // automatically when the permission is granted.
                return;
            }
        }

        InputStream is = null;
        FileOutputStream fos = null;
        // The file name is the current time in milliseconds, so two saves made in the same
        // millisecond would get the same name.
        String filepath = "/sdcard/" + System.currentTimeMillis() + ".jpg";
        try {
            GzhActivity.file = new File("/sdcard/");
            if (!GzhActivity.file.exists()) {
                // mkdir creates only the last directory of the path.
                GzhActivity.file.mkdir();
            }
            File file = new File(filepath);
            if (file.exists()) {
                // If a file with that name already exists, the method returns without writing and
                // without a success toast.
                return;
            }
            is =  context.getResources().openRawResource(R.drawable.zxing);
            fos = new FileOutputStream(file);
            // An 800 KB buffer; read returns -1 at the end of the stream, which ends the loop.
            byte[] b = new byte[1024 * 800];
            int len;
            while ((len = is.read(b)) > 0) {
                fos.write(b, 0, len);
            }
            Toast.makeText(GzhActivity.this, "图片保存成功,路径为" + filepath, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception, such as a security or I/O failure, ends up in this single failure
            // toast.
            Toast.makeText(GzhActivity.this, "图片保存失败，请检查文件读写权限是否打开或是否有多余空间", Toast.LENGTH_SHORT).show();
        } finally {
            // Each stream is checked for null because the failure may happen before it was opened.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 分享
    private void enjoy() {
        Intent intent = new Intent(Intent.ACTION_SEND); //启动分享发送的属性
        intent.setType("text/plain"); //分享发送的数据类型
        String msg = "http://app.example/download.html"; //分享的内容
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享一个下载链接:");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        // FLAG_ACTIVITY_NEW_TASK starts the chooser in a new task; the chooser uses the activity
        // title as its heading.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, because a single permission is requested. An
                // empty result array is treated as not granted.
                if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED ){
                    alertToast("获取读写文件权限失败，请打开读写文件权限。");
                }
                break;
            default:
                // Request codes other than this activity's own are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
