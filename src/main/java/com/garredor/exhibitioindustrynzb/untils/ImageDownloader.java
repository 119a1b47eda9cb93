package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 异步下载图片，完成后在主线程回调。下载与保存交给 PicTask，保存目录固定为外部存储的
 * /fileprovider/（调用方传入的 dirSuffix 也是这个目录）
 */
public class ImageDownloader {

    public void imageDownload(final String url, final ImageView imageView, String dirSuffix,
                              Activity activity, final OnImageDownload download) {
        new PicTask(activity, new OnImageDownloadOK() {
            @Override
            public void onDownloadSucc(File file, Bitmap bitmap) {
                if (bitmap != null && download != null) {
                    download.onDownloadSucc(bitmap, url, imageView);
                }
            }
        }).execute(url);
    }
}
