/*
 * Shows a QR code and transaction details passed in through intent extras. onCreate reads the
 * screen size, then setDefualtAddress reads the "trade", "url" and "money" extras. It groups the
 * trade number into spaced blocks, sets the amount text and renders the URL as a QR bitmap with
 * ZXing. A main-thread Handler re-runs setDefualtAddress when it receives message 1. The QR bitmap
 * is recycled on back press and on destroy. wxIntent forwards to WXSelectActivity and closes this
 * screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/***
 * @描述 扫码交易显示二维码和相关的交易信息
 **/
public class QrCodeActivity extends BaseActivity {
    private Bitmap bitmap;
    private TextView money, merchantNoView;
    private String marStr;
    private String url = "";
    private AlertDialog alertDialog;
    private int width;
    private int height;
    private Intent intent;
    /**
     * QR bitmap currently shown in QRiv. It stays null when the URL extra is empty.
     */
    private Bitmap QRbm;
    private double moneynub;
    private ImageView QRiv;
    /**
     * Static reference to the most recently created instance, set at the end of onCreate.
     */
    public static QrCodeActivity qrcodeactivity;

    /**
     * Created during field initialisation, so this Handler is bound to the main thread's looper.
     * Message what == 1 rebuilds the whole display from the cached intent.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setDefualtAddress();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The intent is cached so setDefualtAddress can read its extras again later, including
        // from the handler.
        intent = getIntent();
        setContentView(R.layout.act_qrcode);
        initView();
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        setDefualtAddress();
        qrcodeactivity = this;
    }

    private void initView() {
        money = (TextView) findViewById(R.id.money);
        merchantNoView = (TextView) findViewById(R.id.wxshh);
        QRiv = (ImageView) (findViewById(R.id.QR));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /***
     * 生成条形码
     *
     * @param url 条码内容
     * @return 图片
     */
    public Bitmap getMgntBitmap(String url, int width, int height) {
        Bitmap bitmap = null;
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            // The CODE_128 barcode is encoded at a fixed 1200 by 50 size, independent of the width
            // and height arguments.
            matrix = multiFormatWriter.encode(url, barcodeFormat, 1200, 50);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                // Pixels are laid out row by row at index y * w + x. For example, with w = 400,
                // module (3, 2) lands at 803. Set modules become opaque black and clear ones
                // opaque white.
                data[offset + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // ARGB_4444 uses 2 bytes per pixel. A 400 by 400 image therefore takes 320,000 bytes,
        // against 640,000 with ARGB_8888.
        bitmap = Bitmap.createBitmap(data, w, h, Bitmap.Config.ARGB_4444);
        return bitmap;
    }

    /***
     * 生成二维码
     *
     * @param url 条码内容
     * @return 图片
     */

    public Bitmap getQRImage(String url, int width, int height) {
        Bitmap bitmap = null;
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix matrix = null;
        try {
            // Always encoded at 400 by 400, whatever width and height are passed in. ZXing scales
            // the QR modules to fill that size, including the quiet zone.
            matrix = qrCodeWriter.encode(url, barcodeFormat, 400, 400);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                data[offset + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        bitmap = Bitmap.createBitmap(data, w, h, Bitmap.Config.ARGB_4444);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where no QR image was ever built, such as an empty URL.
        // Recycling an already recycled Bitmap does nothing, so the repeat after onBackPressed is
        // harmless.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (QRbm != null) {
            QRbm.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (QRbm != null) {
            QRiv.setImageBitmap(null);
            QRbm.recycle();
        }
    }

    /***
     * 当前界面赋值操作
     */
    public void setDefualtAddress() {
        marStr = intent.getStringExtra("trade");
        url = intent.getStringExtra("url");
        // Only an 18-character trade number is reformatted. Each insert adds 2 characters, so
        // later offsets already include the earlier spaces. The result is 4+4+4+4+2 characters
        // joined by double spaces, like "ABCD  EFGH  IJKL  MNOP  QR". Any other length is shown
        // unchanged.
        StringBuilder sb = new StringBuilder(marStr);
        if (marStr.length() == 18) {
            sb.insert(4, "  ");
            sb.insert(10, "  ");
            sb.insert(16, "  ");
            sb.insert(22, "  ");
        }
        String formatted = sb.toString();
        merchantNoView.setText(formatted);
        money.setText(intent.getStringExtra("money"));
        moneynub = Double.parseDouble(intent.getStringExtra("money"));
        // With an empty URL, only a toast is shown and no bitmap is created.
        if (!StringUtils.isEmpty(url)) {
            QRbm = getQRImage(url, width, height);
            QRiv.setImageBitmap(QRbm);
        } else {
            alertToast("\u4e8c\u7ef4\u7801\u5730\u5740\u4e3a\u7a7a");
        }
    }

    public void wxIntent(View view) {
        Intent intent = new Intent(this, WXSelectActivity.class);
        intent.putExtra("extra", marStr);
        intent.putExtra("money", moneynub);
        startActivity(intent);
        // finish removes this screen, so going back from WXSelectActivity does not return here.
        finish();
    }

}
