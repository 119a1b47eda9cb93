/*
 * A loading mask built on AlertDialog that uses the loading_mask layout as its content. The
 * one-argument constructor lets an outside tap cancel it and the two-argument one does not. In
 * both, cancelling also finishes the hosting screen when the context is an Activity. The
 * four-argument constructor only applies the theme and blocks outside taps.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.garredor.exhibitioindustrynzb.R;

/**
 * 加载提示
 */

public class LoadingDialog extends AlertDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View layout = getLayoutInflater().inflate(R.layout.loading_mask, null);
        setView(layout);
        // setContentView puts the loading_mask layout in as the window's whole content.
        setContentView(R.layout.loading_mask);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTm);
        // An outside tap cancels the dialog here, and through the listener below that also
        // finishes the activity.
        this.setCanceledOnTouchOutside(true);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // When the context is an Activity, cancelling by back key or outside tap ends the
                // whole screen, not just the dialog; other contexts only lose the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public LoadingDialog(Context context, int theme, boolean cb, OnCancelListener listener) {
        super(context, theme);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onBackPressed() {
        // The default back handling cancels a cancelable dialog, which fires the cancel listener
        // set by the first two constructors.
        super.onBackPressed();
    }

}
