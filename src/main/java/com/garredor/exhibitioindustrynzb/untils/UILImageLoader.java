package com.garredor.exhibitioindustrynzb.untils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服的图片加载，交给 Universal-Image-Loader
 */
public class UILImageLoader implements UnicornImageLoader {

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return ImageLoader.getInstance().loadImageSync(uri, size(width, height));
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        ImageLoader.getInstance().loadImage(uri, size(width, height), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadComplete(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onLoadFailed(failReason.getCause());
                }
            }
        });
    }

    private static ImageSize size(int width, int height) {
        return width > 0 && height > 0 ? new ImageSize(width, height) : null;
    }
}
