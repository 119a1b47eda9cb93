/*
 * Shows a screen of nine tappable rows: eight send a text message with a link to the system share
 * chooser, and the ninth calls startMyIntent from the base class. initView registers this activity
 * as the click listener of every row, so the switch on the view id in onClick decides what each
 * tap does. The first two rows build their links from the current user's auth info, URL-encoding
 * the company name as UTF-8, while the other shared rows send constant text. All sharing goes
 * through enjoy, which wraps the message in an ACTION_SEND chooser.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;

import java.net.URLEncoder;

public class EnjoyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row containers lv_a through lv_i; each row's view id selects one case in onClick.
     */
    private LinearLayout mLvA;
    private LinearLayout mLvB;
    private LinearLayout mLvC;
    private LinearLayout mLvD;
    private LinearLayout mLvE;
    private LinearLayout mLvF;
    private LinearLayout mLvG;
    private LinearLayout mLvH;
    private LinearLayout mLvI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_enjoy);
        setTitleText("分享");
        initView();
        getData();
        setOnClick();
    }

    /**
     * Must run after setContentView, because findViewById looks the rows up in the act_enjoy
     * layout; registering this activity on each row is what routes taps into onClick.
     */
    private void initView() {
        mLvA = (LinearLayout) findViewById(R.id.lv_a);
        mLvA.setOnClickListener(this);
        mLvB = (LinearLayout) findViewById(R.id.lv_b);
        mLvB.setOnClickListener(this);
        mLvC = (LinearLayout) findViewById(R.id.lv_c);
        mLvC.setOnClickListener(this);
        mLvD = (LinearLayout) findViewById(R.id.lv_d);
        mLvD.setOnClickListener(this);
        mLvE = (LinearLayout) findViewById(R.id.lv_e);
        mLvE.setOnClickListener(this);
        mLvF = (LinearLayout) findViewById(R.id.lv_f);
        mLvF.setOnClickListener(this);
        mLvG = (LinearLayout) findViewById(R.id.lv_g);
        mLvG.setOnClickListener(this);
        mLvH = (LinearLayout) findViewById(R.id.lv_h);
        mLvH.setOnClickListener(this);
        mLvI = (LinearLayout) findViewById(R.id.lv_i);
        mLvI.setOnClickListener(this);
    }

    private void getData() {

    }

    private void setOnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_a:
                try {
                    // The share code is appended unchanged, while the company name is URL-encoded
                    // so spaces and non-ASCII text survive in the query string; for example, a
                    // space becomes +.
                    enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/login/regsiter-agents.html?shareCode=" + EntityUserData.getCurrentAuthInfo().getAGT_REC_CD()+ "&merc_name=" + URLEncoder.encode(EntityUserData.getCurrentAuthInfo().getCRP_NM(), "UTF-8"));
                } catch (Exception e) {
                    // Reached if anything in the try throws; the same link is rebuilt with the
                    // raw, unencoded name.
                    enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/login/regsiter-agents.html?shareCode=" + EntityUserData.getCurrentAuthInfo().getAGT_REC_CD()+ "&merc_name=" + EntityUserData.getCurrentAuthInfo().getCRP_NM());
                }
                break;
            case R.id.lv_b:
                try {
                    // Same pattern as the first row, including the unencoded fallback, but
                    // pointing at a different page path.
                    enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/login/regsiter-online.html?shareCode=" + EntityUserData.getCurrentAuthInfo().getAGT_REC_CD()+ "&merc_name=" + URLEncoder.encode(EntityUserData.getCurrentAuthInfo().getCRP_NM(), "UTF-8"));
                } catch (Exception e) {
                    enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/login/regsiter-online.html?shareCode=" + EntityUserData.getCurrentAuthInfo().getAGT_REC_CD()+ "&merc_name=" + EntityUserData.getCurrentAuthInfo().getCRP_NM());
                }
                break;
            case R.id.lv_c:
                enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/trade/txbzy-download.html");
                break;
            case R.id.lv_d:
                enjoy("给你分享一个链接:https://posagent.icardpay.com/html5/download_wzb.jsp");
                break;
            case R.id.lv_e:
                enjoy("给你分享一个链接:http://qpos.hkrt.cn/use.html");
                break;
            case R.id.lv_f:
                enjoy("给你分享一个链接:http://trade.example/nzbweixin-web/section/trade/qyuebao-download.html");
                break;
            case R.id.lv_g:
                enjoy("给你分享一个链接:http://android.myapp.com/myapp/detail.htm?apkName=com.lakala.shoudan&ADTAG=mobile");
                break;
            case R.id.lv_h:
                enjoy("给你分享一个链接:https://uenpay.com/downloadcopy/jsd/down-jsd.html");
                break;
            case R.id.lv_i:
                // The ninth row shares nothing; it passes the value 64 to startMyIntent in the
                // base class.
                startMyIntent(64);
                break;
        }
    }

    // 分享功能
    private void enjoy(String name) {
        // Builds an implicit ACTION_SEND intent with a text/plain type and the message in
        // EXTRA_TEXT; createChooser makes the system show an app picker on every share instead of
        // using a remembered default.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, name);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }
}
