/*
 * Callback delivering a finished download as both its file and a Bitmap.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.graphics.Bitmap;

import java.io.File;

public interface OnImageDownloadOK {
    void onDownloadSucc(File file, Bitmap bitmap);
}
