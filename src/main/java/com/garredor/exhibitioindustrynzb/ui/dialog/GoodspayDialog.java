/*
 * An activity styled as a dialog that shows a title, an amount and a QR code built from the url in
 * the launching intent's extras. getQRImage encodes the url with ZXing into a 1000 by 1000 bit
 * matrix and copies it into an ARGB bitmap: black for set modules, white for the rest. onSelect
 * reports result code 1 and closes, while onCancel closes without setting a result. Both handlers
 * take a View argument, the form used by layout onClick attributes.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 选择
 */

public class GoodspayDialog extends BaseActivity {

    private TextView tv_title;
    private TextView money;
    private ImageView zxing;
    private Bitmap QRbm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_goods);
        setView();
    }
    private void setView(){
        tv_title = (TextView) findViewById(R.id.title);
        money = (TextView) findViewById(R.id.money);
        zxing = (ImageView) findViewById(R.id.zxing);

        // The intent must carry extras with the keys title, money and url; if it has no extras, b
        // is null.
        Bundle b = getIntent().getExtras();
        tv_title.setText(b.getString("title"));
        money.setText(b.getString("money"));
        QRbm=getQRImage(b.getString("url"));
        zxing.setImageBitmap(QRbm);
    }
    public void onCancel(View view) {
        finish();
    }

    public void onSelect(View view) {
        // The caller receives result code 1 only from this path.
        setResult(1);
        finish();
    }


    public Bitmap getQRImage(String info){
        Bitmap qRimgBitmap=null;
        //参数设置
        int qrImageSize = 1000;      //图片大小
        // Both width and height request 1000, so the resulting bitmap is square.
        BarcodeFormat barcodeFormat = null;
        barcodeFormat = BarcodeFormat.QR_CODE;  //二维码格式:QRCODE
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = null;     //位矩阵
        try {
            bitMatrix = qrCodeWriter.encode(info, barcodeFormat, qrImageSize, qrImageSize);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        int qrImageWidth = bitMatrix.getWidth();    //宽
        int qrImageHeight = bitMatrix.getHeight();   //高
        //组建图片数据
        int pixels[] = new int[qrImageWidth * qrImageHeight];
        // Rows come from i and columns from j, and the pixel array is row-major, so the module at
        // column j of row i lands at index i * width + j. For example, with width 1000, row 2 and
        // column 5 give index 2005.
        for(int i = 0; i < qrImageHeight; i++){
            for(int j = 0; j < qrImageWidth; j++){
                if(bitMatrix.get(j, i))
                    pixels[i * qrImageWidth + j] = 0xff000000;//图片颜色
                else{
                    pixels[i * qrImageWidth + j] = 0xffffffff;//图片背景颜色
                }
            }
        }
        //创建图片
        qRimgBitmap = Bitmap.createBitmap(pixels, qrImageWidth, qrImageHeight, Bitmap.Config.ARGB_8888);



        return qRimgBitmap;
    }
}
