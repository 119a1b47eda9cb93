package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;

/**
 * 密码重置成功提示：确定后返回 RESULT_OK，忘记密码界面随之关闭
 */
public class FindPswDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_psw);
        findViewById(R.id.tv_find_psw_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
