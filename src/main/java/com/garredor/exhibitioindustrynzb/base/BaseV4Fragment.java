/*
 * Gives fragments the loading-dialog, centred-toast and MainActivity navigation helpers of the
 * activity bases, using the host activity as context.
 */
package com.garredor.exhibitioindustrynzb.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.LoadingDialog;

public class BaseV4Fragment extends Fragment {

    protected LoadingDialog loadingDialog;

    //返回等待的进度条loadingdialog
    public LoadingDialog alertProgressDialog() {

        // getActivity() is null when the fragment is detached, so call this only while attached;
        // the dialog is kept in loadingDialog, and a cancel just dismisses it.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog , true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                arg0.dismiss();
            }
        });
        return loadingDialog;
    }


    public void alertToast(String show) {
        // Long, centred toast; messages starting with 用户登录超时 are never shown.
        Toast toast = Toast.makeText(getActivity(), show, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!show.toString().startsWith("用户登录超时"))
            toast.show();
    }

    public void startMyIntent(int position) {
        MainActivity.mainActivity.startIntent(position);
    }
}
