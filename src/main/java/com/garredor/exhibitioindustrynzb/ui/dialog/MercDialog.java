package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

/**
 * 未绑定商户号时的选择：结果 1 绑定已有商户号，结果 2 开通新商户
 */
public class MercDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_merc);
        findViewById(R.id.tv_bind_merc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        findViewById(R.id.tv_open_merc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2);
                finish();
            }
        });
    }
}
