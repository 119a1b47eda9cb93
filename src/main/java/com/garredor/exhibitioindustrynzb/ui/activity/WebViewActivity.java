/*
 * In-app browser that opens either a product page or a page, or inline HTML, passed in the intent.
 * onCreate binds the web view, then the buttons, then reads the intent, in that order, because
 * reading the intent changes the buy and share buttons. Long-pressing an image (via
 * ProgressWebView's callback) starts a background task that loads and decodes the image, tries to
 * read a QR code from it and saves it as a JPEG. The task runs while a dialog offering "send" and
 * "save" is already open; a third "recognise QR" item is appended through the handler once a code
 * is found. Web file inputs open an image picker with request code 100, and onActivityResult hands
 * the picked URI back to the stored WebView callback.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseReActivity;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.ui.dialog.CustomDialog;
import com.garredor.exhibitioindustrynzb.untils.ImageUtil;
import com.garredor.exhibitioindustrynzb.untils.ScanningImageTools;
import com.garredor.exhibitioindustrynzb.view.ProgressWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 内置浏览器页面
 */
public class WebViewActivity extends BaseReActivity implements ProgressWebView.LongClickCallBack, View.OnClickListener {
    private ProgressWebView mCustomWebView;
    private TextView buy;
    private TextView mTvEnjoy;
    private CustomDialog mCustomDialog;
    /**
     * QR decode result of the last long-pressed image; null when none was found. goIntent reads
     * it.
     */
    private com.google.zxing.Result result;
    /**
     * JPEG written by saveMyBitmap. It is reset to null on every long press, so send and save
     * refuse until the background save of the new image has finished.
     */
    private File file;
    private ArrayAdapter<String> adapter;
    /**
     * Holds the "url" extra, and after a long press the pressed image's address; onKeyDown checks
     * its prefix.
     */
    private String url;
    /**
     * Written by decodeImage on the worker thread and read on the main thread in onPostExecute and
     * in the handler.
     */
    private boolean isQR;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 arrives only after a QR code was found. The item is appended to the
            // adapter already shown in the open dialog, so it appears at list position 2 while the
            // dialog is visible.
            if (msg.what == 0) {
                if (isQR) {
                    adapter.add("识别图中二维码");
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        initWebView();
        initView();
        getintent();
        initOnclick();
    }

    /**
     * 初始webview
     */
    private void initWebView() {
        mCustomWebView = (ProgressWebView) findViewById(R.id.webview);
        mCustomWebView.setthis(this, this);
        mCustomWebView.setFocusable(true);
        mCustomWebView.setFocusableInTouchMode(true);
        mCustomWebView.setBaseActivity(this);
        // Called with each loaded address: the share button is visible only while the address
        // starts with the card-value page prefix, and hidden for every other page.
        mCustomWebView.setUrlLoadIng(new ProgressWebView.UrlLoadIng() {
            @Override
            public void getUrl(String getUrl) {
                if (getUrl.startsWith("http://trade.shop.example/nzbweixin-web/section/member/card-value.html")) {
                    mTvEnjoy.setVisibility(View.VISIBLE);
                } else {
                    mTvEnjoy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        buy = (TextView) findViewById(R.id.buy);
        mTvEnjoy = (TextView) findViewById(R.id.tv_enjoy);
        mTvEnjoy.setOnClickListener(this);
    }

    /**
     * 商品展示不同逻辑，获取到data包
     */
    private void getintent() {
        Intent in = getIntent();
        // Any non-null "enjoy" extra shows the share button before the first page loads.
        if (in.getStringExtra("enjoy") != null) {
            mTvEnjoy.setVisibility(View.VISIBLE);
        }
        if (in.getStringExtra("buy") != null) {
            // Product mode: the extras must hold a serialized ArrayList<EntityGoods> under "list"
            // and an int "position". For example, position 2 loads the goodURL of the third item.
            buyUI(true);
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                ArrayList<EntityGoods> list = (ArrayList<EntityGoods>) bundle.getSerializable("list");
                Log.i("网页超链接", "getintent: " + list.get(bundle.getInt("position")).getGoodURL());
                mCustomWebView.loadUrl(list.get(bundle.getInt("position")).getGoodURL());
            }
        } else {
            if (intent.getStringExtra("url") != null) {
                url = intent.getStringExtra("url");
            }
            if (intent.getStringExtra("title") != null) {
                setTitleText(intent.getStringExtra("title"));
            }
            // An inline "str" HTML string takes precedence: it is loaded as UTF-8 text/html, and
            // the url field is then not loaded at all.
            if (intent.getStringExtra("str") != null) {
                mCustomWebView.loadData(intent.getStringExtra("str"), "text/html", "UTF-8");
            } else {
                mCustomWebView.loadUrl(url);
            }
        }
        // Both file-chooser hooks only store WebView's callback in a field and open the picker;
        // the callback is completed later in onActivityResult. Returning true tells WebView that
        // the app will deliver the result.
        mCustomWebView.setWebChromeClient(new WebChromeClient() {
            //android 5.0以下
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadCallbackBelow = uploadMsg;
                takePhoto();
            }

            //android 5.0以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }

        });
    }

    /**
     * Despite the name, this opens a system chooser for picking an existing openable image and
     * takes no photo; request code 100 is what onActivityResult matches.
     */
    private void takePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 100);
    }

    /**
     * Only a true flag changes anything: it sets the product title and reveals the buy button.
     */
    private void buyUI(boolean flag) {
        if (flag) {
            setTitleText("产品介绍");
            buy.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 购买监听器
     */
    private void initOnclick() {
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same "list" and "position" extras that product mode loaded and
                // forwards them unchanged to GoodOrderActivity.
                Bundle bundle = getIntent().getExtras();
//                获取该商品的信息类并打包到购物车中
                ArrayList<EntityGoods> list = (ArrayList<EntityGoods>) bundle.getSerializable("list");
                final Bundle bundleInfo = new Bundle();
                bundleInfo.putSerializable("list", list);
                bundleInfo.putInt("position", bundle.getInt("position"));
                startActivity(new Intent(WebViewActivity.this, GoodOrderActivity.class).putExtras(bundleInfo));
            }
        });
    }

    /**
     * Order matters here: file is cleared before the task starts, and the dialog opens at once
     * with two items while decoding is still running.
     */
    @Override
    public void onLongClickCallBack(String url) {
        this.url = url;
        file = null;
        new MyAsyncTask().execute(url);
        showDialog();
    }

    /**
     * Runs on the AsyncTask worker thread. indexOf("base64") < 1 holds when the text lacks
     * "base64" or starts with it, and then the text is fetched over HTTP. Otherwise, as in
     * "data:image/png;base64,…" where it is found at index 11, the part from the last comma on is
     * decoded. Both branches save to the same "code" file, so each long press overwrites the
     * previous image.
     */
    private boolean decodeImage(String filename) {
        Log.i("图片地址", "decodeImage: " + filename);
        if (filename.indexOf("base64") < 1) {
            Bitmap bitmap = getBitmap(filename);
            result = ScanningImageTools.handleQRCodeFormBitmap(bitmap);
            saveMyBitmap(bitmap, "code");
        } else {//base64格式
            Bitmap bitmap = ImageUtil.stringtoBitmap(filename.substring(filename.lastIndexOf(",")));
            result = ScanningImageTools.handleQRCodeFormBitmap(bitmap);
            saveMyBitmap(bitmap, "code");
        }
        // isQR simply mirrors whether a QR result was found; the return value is the same flag.
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_enjoy) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // On the card-value page the shared text gets the literal "&share_id=0" appended to
            // the current address; any other page is shared as is.
            if (mCustomWebView.getUrl().startsWith("http://trade.shop.example/nzbweixin-web/section/member/card-value.html")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "分享给你一个链接: " + mCustomWebView.getUrl() + "&share_id=0");
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "分享给你一个链接: " + mCustomWebView.getUrl());
            }
            //设置分享列表的标题，并且每次都显示分享列表
            startActivity(Intent.createChooser(shareIntent, "分享"));
        }
    }

    /**
     * doInBackground only decodes and saves, returning null. onPostExecute runs on the main thread
     * and posts message 0 to the handler when a QR code was found.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (isQR) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            decodeImage(params[0]);
            return null;
        }
    }

    /**
     * 依据图片地址得到该图片的Bitmap
     *
     * @param url
     * @return
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        try {
            URL iconUrl = new URL(url);
            conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                try {
                    bm = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    private void showDialog() {
        // A fresh adapter is built on each long press, so a QR item added for an earlier image
        // never carries over to the next dialog.
        initAdapter();
        mCustomDialog = new CustomDialog(this) {
            @Override
            public void initViews() {
                ListView listView = (ListView) findViewById(R.id.lv_dialog);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the adapter's item order: 0 sends and 1 saves. Position
                        // 2 exists only after the handler has added the QR item.
                        switch (position) {
                            case 0:
                                sendToFriends();
                                closeDialog();
                                break;
                            case 1:
                                saveImageToGallery(WebViewActivity.this);
                                closeDialog();
                                break;
                            case 2:
                                goIntent();
                                closeDialog();
                                break;
                            case 3:
                                Toast.makeText(WebViewActivity.this, "已收藏", Toast.LENGTH_LONG).show();
                                closeDialog();

                                break;
                        }
                    }
                });
            }
        };
        mCustomDialog.show();
    }

    private void initAdapter() {
        adapter = new ArrayAdapter<String>(this, R.layout.item_dialog);
        adapter.add("发送给朋友");
        adapter.add("保存到手机");
    }

    /**
     * 图片转化成Bitmap,分享出去
     */
    private void sendToFriends() {
        // file is still null while the background save is running, or after it has failed.
        if (file == null) {
            alertToast("图片尚未加载完成");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        //设置分享内容的类型
        Uri ImgUri = FileProvider.getUriForFile(this, "com.garredor.exhibitioindustrynzb.fileprovider", file);
        shareIntent.setType("image/*");
        //添加分享内容
        shareIntent.putExtra(Intent.EXTRA_STREAM, ImgUri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //创建分享的Dialog
        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * 将图片保存到本地
     *
     * @param bitmap
     * @param bitName
     */
    public void saveMyBitmap(Bitmap bitmap, String bitName) {
        // Writes bitName.jpg at quality 100 to the external storage root. file is set only after
        // the stream closes without error; any exception, such as a null bitmap after a failed
        // download, leaves file null.
        try {
            File f = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            file = f;
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
    }

    /**
     * 保存图片信息到本地sk卡 并刷新图库
     *
     * @param context
     */
    public void saveImageToGallery(Context context) {
        // 首先保存图片
        if (file == null) {
            alertToast("保存图片失败！");
            return;
        }
        try {
            // insertImage copies the image into the MediaStore under the title "code"; the scan
            // broadcast then asks the media scanner to index the file's own path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), "code", null);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + file)));
            alertToast("保存图片成功！");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            alertToast("保存图片失败！");
        }
    }

    public void goIntent() {
        // The decoded QR text is parsed as a URI and opened with ACTION_VIEW, so the system picks
        // the app that handles that scheme.
        Uri uri = Uri.parse(result.toString());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 重写activity的回退事件，
     * 需判断当前页是否为项目的根页面，若为根页面时退回
     * 重写页面的onKeyDown方法把标识传入
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and falls through to normal back handling only
        // when there is none. The share button is hidden when the url field starts with the
        // new-cardlist page prefix.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mCustomWebView.canGoBack()) {
            if (url != null && url.startsWith("http://trade.shop.example/nzbweixin-web/section/member/new-cardlist.html")) {
                mTvEnjoy.setVisibility(View.GONE);
            }
            mCustomWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only one of these two callbacks is set per chooser request. Each is nulled right after its
     * value is delivered, so the next request starts fresh.
     */
    ValueCallback<Uri> mUploadCallbackBelow;
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * 打开本地文件
     */
    Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches to whichever callback is pending; a toast appears when a request-100 result
        // arrives with neither callback set.
        if (requestCode == 100) {
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For RESULT_OK the picked URI is passed as a one-element array, and null is passed when
     * nothing came back. The callback is then cleared, because WebView expects exactly one answer
     * per request.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] uris = {result};
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Uri[] uris = {imageUri};
                mUploadCallbackAboveL.onReceiveValue(uris);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;

    }

    /**
     * Asks the media scanner, by broadcast, to scan imageUri so that the gallery sees it.
     */
    private void updatePhotos() {
        //发送广播，通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);

    }

    /**
     * Same flow as chooseAbove, but the single-URI callback receives the URI itself rather than an
     * array.
     */
    private void chooseBelow(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }
}
