/*
 * Drives picking a photo. It shows a bottom popup whose clicks go to an OnListener, then launches
 * the camera, the gallery or the crop screen for a result in the host Activity. tempFile is shared
 * state: it starts as the fileprovider directory, and each camera or gallery launch replaces it
 * with a new .jpg path in that directory, which callers read back through getTempFile. init must
 * run before showPopWindows does anything, and a listener must be set before the popup is clicked.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.view.SelectPicPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片弹窗工具类
 */
public class PicPopupUtil {
    /**
     * Request codes passed to startActivityForResult so the Activity's onActivityResult can tell
     * camera, gallery and crop results apart.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    public static final int PHOTO_REQUEST_GALLERY = 2;
    public static final int PHOTO_REQUEST_CUT = 3;

    private SelectPicPopupWindow picPopupWindow;
    private Activity conActivity;
    private File tempFile;
    private OnListener onListener;

    public PicPopupUtil(Activity activity) {
        conActivity = activity;
        setTempFile(new File(Environment.getExternalStorageDirectory() + "/fileprovider/"));
        // Makes sure the shared output directory exists before any photo path is built inside it.
        if (!getTempFile().exists()) {
            getTempFile().mkdirs();
        }
    }

    public void init() {
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards every popup click to the listener set through setOnListener; if none is
                // set, this call fails.
                onListener.click_Result(view);
            }
        };
        picPopupWindow = new SelectPicPopupWindow(conActivity,listener);
    }

    // 显示选择照片弹窗
    public void showPopWindows(View parentView) {
        if (picPopupWindow != null) {
            picPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    // 关闭弹窗
    public void hidePopupWindows() {
        if (picPopupWindow != null) {
            picPopupWindow.dismiss();
        }
    }

    // 打开照相机
    public void startCamearPicCut() {
        // If a previous launch left a .jpg path here, step back to its directory so the new name
        // is not nested under an old file.
        if (tempFile.getPath().contains(".jpg")) {
            tempFile = tempFile.getParentFile();
        }
        tempFile = new File(tempFile, getPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this URI rather than returning it in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUrl(tempFile));
        conActivity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    private Uri getUrl(File imagePath) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(conActivity, "com.garredor.exhibitioindustrynzb.fileprovider", imagePath);
        } else {
            imageUri = Uri.fromFile(imagePath);
        }
        return imageUri;
    }

    // 打开手机图库
    public void startImageCaptrue() {
        try {
            if (tempFile.getPath().contains(".jpg")) {
                tempFile = tempFile.getParentFile();
            }
        } catch (Exception e) {
        }
        tempFile = new File(tempFile, getPhotoFileName());
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        conActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    // 打开裁剪页面
    public void startPhotoZoom(Uri uri, int outPutX) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", outPutX);
        intent.putExtra("outputY", outPutX);
        // Asks the crop app to return the cropped bitmap inside the result Intent instead of
        // writing a file.
        intent.putExtra("return-data", true);
        conActivity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @SuppressLint("SimpleDateFormat")
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The current MERC_ID plus a 17-digit millisecond timestamp and .jpg, so two photos taken
        // in the same millisecond get the same name.
        return EntityUserData.getCurrentAuthInfo().getMERC_ID() + dateFormat.format(date) + ".jpg";
    }

    // 获取文件路径
    public File getTempFile() {
        return tempFile;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    // 监听回调
    public OnListener getOnListener() {
        return onListener;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }
    public static abstract class OnListener {

        public abstract void click_Result(View v);

    }
}
