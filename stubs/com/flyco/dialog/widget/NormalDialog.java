// Stand-in for the flyco dialog library's NormalDialog: a title, a content text and buttons
// (two by default, 取消/确定), each calling only its OnBtnClickL.
package com.flyco.dialog.widget;

import android.content.Context;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
    }
}
