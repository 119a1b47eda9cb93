/*
 * Shows the text passed in the "content" intent extra. When the commit button is tapped, it sets
 * result code 1 and closes.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

public class RefusedActivity extends BaseActivity {
    private TextView content,commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refused);
        setTitleText("\u9a73\u56de\u539f\u56e0");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        content = findViewById(R.id.content);
        commit = findViewById(R.id.commit);
    }

    private void getData() {

        // The text comes only from the launching intent's "content" extra. Nothing is loaded here.
        content.setText(getIntent().getStringExtra("content").toString());
    }

    private void setOnClick() {
        // 确定
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives code 1 through its
                // activity-result callback.
                setResult(1);
                finish();
            }
        });
    }
}
