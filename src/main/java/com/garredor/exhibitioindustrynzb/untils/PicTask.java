/*
 * Downloads one image from a URL on a background thread, decodes it into a Bitmap, writes it as a
 * JPEG into a fileprovider folder on external storage, and then hands the file and bitmap to a
 * callback on the UI thread. doInBackground stores the URL in urlParams, and SavaImage reads that
 * field again to build the file name, so SavaImage needs doInBackground to have set it first.
 * getImageStreamFromExternal is a separate lookup that finds a stored image's content Uri in the
 * media store by its file name.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PicTask extends AsyncTask<String, Integer, Void> {
    private Activity activity;

    private String urlParams;
    private Bitmap bitmap;
    private OnImageDownloadOK download;
    private File file;

    public PicTask(Activity activity, OnImageDownloadOK download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only the first parameter is used, and it is kept in a field so that SavaImage can derive
        // the file name from it.
        urlParams = params[0];
        bitmap = GetImageInputStream(urlParams);
        // The folder path ends with a slash, so SavaImage can append the image name directly.
        file = SavaImage(bitmap, Environment.getExternalStorageDirectory() + "/fileprovider/");
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (isCancelled()) {
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The callback is skipped when decoding failed, but file can still be null here if
        // decoding succeeded and the write then failed.
        if (download != null && bitmap != null) {
            download.onDownloadSucc(file,bitmap);
        }
    }

    /**
     * 根据文件路径在外部存储的媒体库中查找图片的uri
     */
    public Uri getImageStreamFromExternal(String imageName) {
        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = activity.getContentResolver();
        //此处要传一个文件名
        Cursor cursor = resolver.query(externalUri, null, "_display_name= ?", new String[]{imageName.substring(imageName.lastIndexOf("/") + 1)}, null);
        Uri contentUri = null;
        //只取第一条匹配记录
        if (cursor.moveToFirst()) {
            int id = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            long imgId = cursor.getLong(id);
            //由id拼出媒体库中的uri
            contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgId);
        }
        cursor.close();
        // Null when no media row has that display name.
        return contentUri;
    }

    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            InputStream is = url.openConnection().getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // decodeStream returns null for data it cannot decode, and a failed connection is
            // caught below, so the caller gets null in both cases.
            bitmap = BitmapFactory.decodeStream(bis);
            is.close();
            bis.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public File SavaImage(Bitmap bmp, String picPath) {
        File appDir = new File(picPath);
        if (!appDir.exists()) {
            // mkdir creates only the last path level, so the parent storage directory must already
            // exist.
            appDir.mkdir();
        }

        try {
            Log.i("下载", "SavaImage: " + picPath);
            FileOutputStream fos = new FileOutputStream(picPath + Util.getInstance().getImageName(urlParams));
            try {
                // A null bitmap throws here inside the try, so the method returns null instead of
                // a file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The name is rebuilt from urlParams, so it matches the file written above.
        return new File(picPath + Util.getInstance().getImageName(urlParams));
    }
}
