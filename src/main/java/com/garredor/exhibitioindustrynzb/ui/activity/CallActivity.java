/*
 * Customer-service contact screen. Rows 1–4 each pass their text view to callPhone, which asks for
 * confirmation before opening the dialer with that text as the number. Row 5 starts an email
 * compose intent addressed to edt_line5's text, and row 6 opens GzhActivity. No code here sets the
 * numbers or the address; getData is empty, so they are whatever the text views already hold.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

public class CallActivity extends BaseActivity {

    private LinearLayout lv_line1;
    private TextView edt_line1;
    private LinearLayout lv_line2;
    private TextView edt_line2;
    private LinearLayout lv_line3;
    private TextView edt_line3;
    private LinearLayout lv_line4;
    private TextView edt_line4;
    private LinearLayout lv_line5;//邮箱
    private TextView edt_line5;
    private LinearLayout lv_line6;//公众号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_call);
        setTitleText("客服热线");
        /**
         * 初始化布局文件
         */
        initView();
        /**
         * 获取数据
         */
        getData();
        /**
         * 设置点击事件
         */
        setOnClick();
    }

    private void initView(){

        lv_line1= (LinearLayout) findViewById(R.id.lv_line1);
        edt_line1= (TextView) findViewById(R.id.edt_line1);
        lv_line2= (LinearLayout) findViewById(R.id.lv_line2);
        edt_line2= (TextView) findViewById(R.id.edt_line2);
        lv_line3= (LinearLayout) findViewById(R.id.lv_line3);
        edt_line3= (TextView) findViewById(R.id.edt_line3);
        lv_line4= (LinearLayout) findViewById(R.id.lv_line4);
        edt_line4= (TextView) findViewById(R.id.edt_line4);
        lv_line5= (LinearLayout) findViewById(R.id.lv_line5);
        edt_line5= (TextView) findViewById(R.id.edt_line5);
        lv_line6= (LinearLayout) findViewById(R.id.lv_line6);
    }

    private void getData(){


    }

    private void setOnClick(){

        lv_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows 1 to 4 differ only in which text view they hand to callPhone.
                callPhone(edt_line1);
            }
        });

        lv_line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callPhone(edt_line2);
            }
        });

        lv_line3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callPhone(edt_line3);
            }
        });

        lv_line4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callPhone(edt_line4);
            }
        });

        lv_line5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_SENDTO with a mailto: URI targets email apps; the subject and body are
                // filled with the fixed strings below.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                // The address is read at click time, so it follows whatever edt_line5 currently
                // shows.
                data.setData(Uri.parse("mailto:"+edt_line5.getText().toString()));
                data.putExtra(Intent.EXTRA_SUBJECT, "你需要什么标题");
                data.putExtra(Intent.EXTRA_TEXT, "你需要什么内容");
                startActivity(data);

            }
        });

        lv_line6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(CallActivity.this,GzhActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The parameter is final so the dial listener can read the view's text when the button is
     * pressed.
     */
    private void callPhone(final TextView textView){

        NormalDialog dialog = new NormalDialog(CallActivity.this);
        // The dialog is shown first; the button texts and listeners are then set on the same
        // instance.
        dialog.content("客服电话 "+textView.getText()).showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        dialog.btnText("拨打","取消");
        // The first listener goes with the first button text, "拨打", and the second with "取消".
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The dialog is dismissed after the dialer starts, so it is gone when the
                        // user comes back.
                        dialog.dismiss();
                    }

                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });


    }
}
