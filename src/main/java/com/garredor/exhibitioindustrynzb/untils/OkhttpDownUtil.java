/*
 * Downloads a URL into a local fileprovider folder on a background OkHttp thread and reports the
 * outcome through OnDownCallBack. One lazily created client is reused for every call. The target
 * folder is recomputed on each response and kept in a static field shared by all downloads. The
 * body is streamed in 2 KB chunks to a file named after the last path segment of the URL.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


public class OkhttpDownUtil {

    /**
     * Created on the first download and reused for every later call.
     */
    private static OkHttpClient httpClient;
    private static String folder="";

    public static void download(final Activity activity, final String url, final OnDownCallBack onDownCallBack) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownCallBack.onDownloadError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try{
                    // Prefers external storage when it is present, else the app's package path; if
                    // either lookup throws, the relative path sdcard is used instead.
                    if (Util.getInstance().hasSDCard()) {
                        folder = Environment.getExternalStorageDirectory() + "/fileprovider/";
                    } else {
                        folder = Util.getInstance().getPackagePath(activity) + "/fileprovider/";
                    }
                }catch (Exception e){
                    folder="sdcard";
                }
                // The mkdirs result is ignored, so a folder that cannot be created shows up as an
                // IOException when the output stream opens.
                new File(folder).mkdirs();
                byte[] buffer = new byte[2048];
                int len;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // Non-2xx responses are closed and reported as errors before anything is
                    // written to disk.
                    if (!response.isSuccessful()) {
                        response.close();
                        onDownCallBack.onDownloadError();
                        return;
                    }
                    in = response.body().byteStream();
                    final File file = new File(folder + File.separator
                            + url.substring(url.lastIndexOf(File.separator)));
                    out = new FileOutputStream(folder + File.separator
                            + url.substring(url.lastIndexOf(File.separator)));
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    // Runs on OkHttp's background thread after the flush, so UI work in the
                    // callback must be posted to the main thread.
                    onDownCallBack.onDownloadFinish(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    onDownCallBack.onDownloadError();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * onDownloadError is called when the request fails, the server returns an error status or the
     * body cannot be read or written; onDownloadFinish receives the
     * written file.
     */
    public interface OnDownCallBack {
        void onDownloadError();
        void onDownloadFinish(File file);
    }
}
