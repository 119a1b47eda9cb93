package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 证件照片的压缩、保存与显示
 */
public class ImageLoader {
    /** 保存时的宽度上限 */
    private static final int SAVE_WIDTH = 800;

    /**
     * 按宽度采样解码，无法解码时返回 null
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, reqWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把压缩结果写入缓存 upload 目录下的同名文件并返回，上传的是它；没有压缩结果或写入失败时返回原文件
     */
    public static File uploadFile(Context context, File original, ByteArrayOutputStream compressed) {
        if (compressed.size() == 0) {
            return original;
        }
        File file = new File(new File(context.getCacheDir(), "upload"), original.getName());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            compressed.writeTo(out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return original;
        }
    }

    /**
     * 压缩后以 JPEG 写入 savePath 并显示在 target 上（ImageView 设为图片，其他 View 设为背景）
     *
     * @param type 1 拍照：照片已在 savePath；2 相册：读取 data.getData()
     * @return 保存并显示成功
     */
    public static boolean showAndSaveImage(Activity activity, View target, String savePath, int type, Intent data) {
        try {
            Bitmap bitmap;
            if (type == 2) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                options.inSampleSize = sampleSize(options.outWidth, SAVE_WIDTH);
                options.inJustDecodeBounds = false;
                in = activity.getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
            } else {
                bitmap = decodeSampledBitmapFromResource(savePath, SAVE_WIDTH);
            }
            if (bitmap == null) {
                return false;
            }
            File file = new File(savePath);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            if (target instanceof ImageView) {
                ((ImageView) target).setImageBitmap(bitmap);
            } else {
                target.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int sampleSize(int width, int reqWidth) {
        int inSampleSize = 1;
        while (reqWidth > 0 && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
