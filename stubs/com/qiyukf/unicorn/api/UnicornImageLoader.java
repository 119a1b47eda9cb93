// Stand-in for the Qiyu (Unicorn) customer-service SDK image-loader interface the app implements.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** The image at uri, or null when it is not at hand; width and height may be 0 (any size). */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads the image at uri and tells the listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
