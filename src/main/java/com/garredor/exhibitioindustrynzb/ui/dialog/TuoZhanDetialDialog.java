/*
 * Activity used as a detail dialog: it inflates a layout with a text view and a confirm button,
 * puts the "content" string extra into the text view, and finishes itself when the button is
 * tapped.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

/**
 * 拓展明细
 */
public class TuoZhanDetialDialog extends BaseActivity implements View.OnClickListener {


    private TextView mTvContent;
    private TextView mTvSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tuozhan_detial);
        initView();
        init();
        // Runs after initView so mTvContent is already bound; the launching intent must carry a
        // "content" extra.
        setDate(getIntent().getStringExtra("content").toString());
    }


    private void setDate(String data) {
        mTvContent.setText(data);
    }

    private void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
    }

    private void init() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                finish();
                break;
        }
    }
}
