package com.garredor.exhibitioindustrynzb.untils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册取图，可按比例与尺寸裁剪，结果以文件回调。
 * 宿主 Activity 须把 onActivityResult 与 onRequestPermissionsResult 转给本类（非本类的请求码会被忽略）。
 */
public class TakePictureManager {
    public static final int ERROR_CANCEL = 0;
    public static final int ERROR_PERMISSION = 1;
    public static final int ERROR_FILE = 2;

    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_ALBUM = 1102;
    private static final int REQUEST_CROP = 1103;
    private static final int REQUEST_PERMISSION_CAMERA = 1104;

    private Activity activity;
    private takePictureCallBackListener listener;
    private boolean tailor;
    private int aspectX, outputX, outputY;
    private double aspectY;
    private File photoFile;
    private File cropFile;

    public interface takePictureCallBackListener {
        void successful(boolean obtain, File file, Uri uri);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置裁剪比例与输出尺寸，设置后取到的图片先经裁剪
     */
    public void setTailor(int aspectX, double aspectY, int outputX, int outputY) {
        this.tailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    public void startTakeWayByCarema() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        photoFile = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(photoFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startTakeWayByAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            failed(ERROR_CANCEL, new ArrayList<String>());
            return;
        }
        if (requestCode == REQUEST_CROP) {
            success(cropFile);
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            photoFile = newFile();
            if (data == null || data.getData() == null || !copy(data.getData(), photoFile)) {
                failed(ERROR_FILE, new ArrayList<String>());
                return;
            }
        }
        if (tailor) {
            crop(photoFile);
        } else {
            success(photoFile);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_CAMERA) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty() || grantResults.length == 0) {
            failed(ERROR_PERMISSION, denied);
        } else {
            startTakeWayByCarema();
        }
    }

    private void crop(File source) {
        cropFile = newFile();
        Uri out = uriOf(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", (int) Math.round(aspectY));
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", "JPEG");
        intent.setClipData(ClipData.newRawUri(null, out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // 设备没有裁剪界面时直接交付原图
            success(source);
        }
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private File newFile() {
        // 应用专属外部目录，无需存储权限
        File dir = new File(activity.getExternalFilesDir(null), "fileprovider");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.garredor.exhibitioindustrynzb.fileprovider", file)
                : Uri.fromFile(file);
    }

    private void success(File file) {
        if (listener != null) {
            listener.successful(true, file, Uri.fromFile(file));
        }
    }

    private void failed(int errorCode, List<String> denied) {
        if (listener != null) {
            listener.failed(errorCode, denied);
        }
    }
}
