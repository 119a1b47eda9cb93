/*
 * An activity shown as a confirmation prompt. It takes its message from the "content" intent extra
 * and labels its two buttons. It returns result code 1 for the first button and 2 for the second,
 * then finishes, and the caller reads the choice from that code.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

/**
 * 是否要清除所有记录？
 */

public class SureClearDialog extends BaseActivity {

    private TextView sure;
    private TextView confirm;
    private TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sureclear);
        init();
        // The launching intent must carry a "content" string extra; without it getStringExtra
        // returns null and the toString call throws.
        setDate(getIntent().getStringExtra("content").toString(),"确定","取消");
        setOnclick();
    }

    private void init() {
        content = (TextView) findViewById(R.id.content);
        sure = (TextView) findViewById(R.id.sure);
        confirm = (TextView) findViewById(R.id.confirm);
    }

    /**
     * The parameters share the view fields' names, so the fields are reached through this.
     */
    private void setDate(String content,String sure,String confirm) {
        this.content.setText(content);
        this.sure.setText(sure);
        this.confirm.setText(confirm);
    }
    private void setOnclick() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 comes only from the button labelled 确定.
                setResult(1);
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 comes only from the button labelled 取消.
                setResult(2);
                finish();
            }
        });
    }
}
