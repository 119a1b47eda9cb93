/*
 * Activity showing a grid of business tiles, each a LinearLayout from frag_business with its own
 * click handler. Fourteen tiles share the MyOnClickListener class, each built with its own
 * integer, while help and wxpay4 open WebViewActivity directly with "title" and "url" extras.
 * onCreate must bind the views before setOnclick runs, because every listener is attached to a
 * field that initView sets.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;

public class BusinessFragment extends BaseActivity {


    private LinearLayout flash;
    private LinearLayout flash2;
    private LinearLayout flash3;
    private LinearLayout flash4;
    private LinearLayout query;
    private LinearLayout query2;
    private LinearLayout query4;
    private LinearLayout querytrade2;
    private LinearLayout querytrade4;
    private LinearLayout notice;
    private LinearLayout help;
    private LinearLayout wxpay2;
    private LinearLayout wxpay4;
    private LinearLayout fenrun;
    private LinearLayout enjoy;
    private LinearLayout w_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_business);
        initView();
        setOnclick();
    }

    /**
     * Binds all sixteen tile fields; an id absent from frag_business would leave its field null,
     * and setOnclick would then fail on it.
     */
    private void initView() {
        fenrun = (LinearLayout) findViewById(R.id.fenrun);
        flash = (LinearLayout) findViewById(R.id.flash);
        flash2 = (LinearLayout) findViewById(R.id.flash2);
        querytrade2 = (LinearLayout) findViewById(R.id.querytrade2);
        notice = (LinearLayout) findViewById(R.id.notice);
        help = (LinearLayout) findViewById(R.id.help);
        query = (LinearLayout) findViewById(R.id.query);
        wxpay2 = (LinearLayout) findViewById(R.id.wxpay2);


        flash3 = (LinearLayout) findViewById(R.id.flash3);
        query2 = (LinearLayout) findViewById(R.id.query2);

        flash4 = (LinearLayout) findViewById(R.id.flash4);
        query4 = (LinearLayout) findViewById(R.id.query4);
        enjoy = (LinearLayout) findViewById(R.id.enjoy);
        querytrade4 = (LinearLayout) findViewById(R.id.querytrade4);
        w_class = (LinearLayout) findViewById(R.id.w_class);
        wxpay4 = (LinearLayout) findViewById(R.id.wxpay4);

    }


    /**
     * The integers passed to MyOnClickListener are all distinct across the fourteen tiles, so
     * adding a tile means binding it in initView and giving it a value not used here.
     */
    private void setOnclick() {
        enjoy.setOnClickListener(new MyOnClickListener(64));
        fenrun.setOnClickListener(new MyOnClickListener(36));
        flash.setOnClickListener(new MyOnClickListener(53));
        flash2.setOnClickListener(new MyOnClickListener(19));
        querytrade2.setOnClickListener(new MyOnClickListener(54));
        query.setOnClickListener(new MyOnClickListener(18));
        notice.setOnClickListener(new MyOnClickListener(21));
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the page title and address as the "title" and "url" extras of the
                // WebViewActivity intent.
                startActivity(new Intent(BusinessFragment.this, WebViewActivity.class).putExtra("title", "常用帮助").putExtra("url", "http://trade.example/help/faq.html"));
            }
        });
        flash3.setOnClickListener(new MyOnClickListener(58));
        query2.setOnClickListener(new MyOnClickListener(55));


        flash4.setOnClickListener(new MyOnClickListener(25));
        query4.setOnClickListener(new MyOnClickListener(26));
        querytrade4.setOnClickListener(new MyOnClickListener(27));
        wxpay2.setOnClickListener(new MyOnClickListener(52));
        w_class.setOnClickListener(new MyOnClickListener(61));
        wxpay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built at tap time, appending the current user's AGT_MERC_ID as the
                // user_no query value, so it follows whoever is logged in when the tile is
                // pressed; EntityUserData.getCurrentAuthInfo() must return a value by then.
                startActivity(new Intent(BusinessFragment.this, WebViewActivity.class).putExtra("title", "拓展").putExtra("url", "https://points.example/#/?user_level=1&org_id=ORG_ID_PLACEHOLDER&user_no=" + EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID()));

            }
        });
    }


}
