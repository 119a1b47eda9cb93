package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.garredor.exhibitioindustrynzb.R;

/**
 * 列表对话框：布局含 ListView lv_dialog，子类在 initViews 中填充
 */
public abstract class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        initViews();
    }

    public abstract void initViews();

    public void closeDialog() {
        dismiss();
    }
}
