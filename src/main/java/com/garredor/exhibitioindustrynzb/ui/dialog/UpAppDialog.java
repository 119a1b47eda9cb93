/*
 * Activity acting as an app-update prompt. It labels the two buttons, hides the one held in
 * confirm when the "isGone" extra is true, and wires both of them. The confirm view only closes
 * the screen, while sure closes it and hands the "url" extra to an ACTION_VIEW intent so the
 * system opens the link in a matching app.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

/**
 * 更新应用
 */
public class UpAppDialog extends BaseActivity {
    private TextView sure;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upapp);
        init();
        // isGone defaults to false when the extra is absent, which leaves both buttons visible;
        // the "url" extra must be present.
        setDate(getIntent().getBooleanExtra("isGone", false),getIntent().getStringExtra("url").toString());
    }

    private void init() {
        sure = (TextView) findViewById(R.id.sure);
        confirm = (TextView) findViewById(R.id.confirm);
        sure.setText("确认");
        confirm.setText("取消");
    }

    private void setDate(boolean isGone,String url) {
        // The view named confirm carries the cancel label set in init, so isGone decides whether
        // the user is offered a way to decline from within the dialog.
        confirm.setVisibility(isGone ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
    }


}
