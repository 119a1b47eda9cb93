/*
 * Callback giving a loaded bitmap together with its source URL and target ImageView.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnImageDownload {
    void onDownloadSucc(Bitmap res, String url, ImageView imageView);
}
