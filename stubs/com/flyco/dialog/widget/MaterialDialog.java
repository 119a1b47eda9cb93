// Stand-in for the flyco dialog library's MaterialDialog: the same dialog as NormalDialog, its
// title hidden with isTitleShow(false).
package com.flyco.dialog.widget;

import android.content.Context;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }
}
