/*
 * Gives FragmentActivity screens shared setup and small helpers. onCreate must run first. It
 * builds the loading dialog, caches the context, the launching Intent and its extras, and
 * registers the activity in the shared ActivityList. invokeActivity builds an explicit Intent,
 * passes any argument to initParas, and starts the target for a result. initParas turns that
 * argument into Intent extras according to its runtime type. The other helpers set the title,
 * finish on a view click, show centred toasts and hand a position to MainActivity for navigation.
 */
package com.garredor.exhibitioindustrynzb.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.LoadingDialog;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 此Baseactivity集中管理了一些比较小的函数,
 */
public class BaseFragmentActivity extends FragmentActivity{

    private NormalDialog dialog = null;
    /**
     * Built in onCreate through alertProgressDialog, so it stays null until this class's onCreate
     * has run.
     */
    protected LoadingDialog loadingDialog;
    protected Context context = null;
    /**
     * Extras of the launching Intent, read once in onCreate; null when that Intent carried no
     * extras, so check before reading from it.
     */
    protected Bundle paras = null;
    protected Intent intent = null;
    private int level = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else so subclasses can use loadingDialog as soon as
        // super.onCreate returns.
        loadingDialog = alertProgressDialog();
        this.context = this;
        this.intent = this.getIntent();
        this.paras = this.intent.getExtras();
        // Registers this activity in the shared list so it can be closed together with the others,
        // as ActivityList.finishAll does in the login-timeout paths of BaseReActivity.
        ActivityList.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityList.activityList.remove(this);
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The current layout must contain a TextView with id title_content, so call this after
     * setContentView; otherwise findViewById returns null and setText throws.
     */
    protected void setTitleText(String str) {
        ((TextView) findViewById(R.id.title_content)).setText(str);
    }


    /**
     * Has the public void (View) shape that a layout's android:onClick attribute requires, so a
     * back button can finish the activity straight from XML.
     */
    public void back(View v){
        finish();
    }

    /**
     * Centred, short toast. Messages beginning with 用户登录超时 are built but never shown, so
     * login-timeout text stays silent here.
     */
    public void alertToast(String show) {
        Toast toast = Toast.makeText(getApplicationContext(), show, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!show.toString().startsWith("用户登录超时"))
            toast.show();
    }

    public void startMyIntent(int position){
        // Delegates to the static MainActivity.mainActivity; if that reference is null the call
        // throws NullPointerException.
        MainActivity.mainActivity.startIntent(position);
    }

    public LoadingDialog alertProgressDialog() {

        // Stores the new dialog in loadingDialog as well as returning it, so each call replaces
        // the field; a cancel just dismisses the dialog.
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog , true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                arg0.dismiss();
            }
        });

        return loadingDialog;
    }


    //按下退出键时取消dialog
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (dialog != null)
            dialog.dismiss();

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 活动跳转方法
     *
     * @param obj      跳转的Class对象
     * @param paraName 传入的参数名，可以为null，默认以paras来传递参数
     * @param parasObj 传入的参数，可以为任何参数
     * @param id       跳转活动的id
     */
    public void invokeActivity(Class<?> obj, String paraName, Object parasObj, int id) {
        // Uses an explicit Intent for the given class and startActivityForResult, so id comes back
        // as the requestCode in onActivityResult; a null parasObj adds no extras.
        Intent it = new Intent();
        it.setClass(context, obj);
        if (parasObj != null)
            initParas(it, paraName, parasObj);

        startActivityForResult(it, id);
    }

    /**
     * 将参数初始化到传递的Intent类中
     *
     * @param it       需要传递的Intent对象
     * @param paraName 其参数名
     * @param parasObj 其参数值
     */
    @SuppressWarnings("unchecked")
    protected void initParas(Intent it, String paraName, Object parasObj) {

        if (parasObj == null) return;

        // Single values are stored under this name; a null name falls back to the key paras.
        if (paraName == null)
            paraName = "paras";

        if (parasObj instanceof Integer) {
            it.putExtra(paraName, (Integer) parasObj);
        } else if (parasObj instanceof String) {
            it.putExtra(paraName, (String) parasObj);
        } else if (parasObj instanceof Boolean) {
            it.putExtra(paraName, (Boolean) parasObj);
        } else if (parasObj instanceof Character) {
            it.putExtra(paraName, (Character) parasObj);
        } else if (parasObj instanceof Byte) {
            it.putExtra(paraName, (Byte) parasObj);
        } else if (parasObj instanceof Double) {
            it.putExtra(paraName, (Double) parasObj);
        } else if (parasObj instanceof Float) {
            it.putExtra(paraName, (Float) parasObj);
        } else if (parasObj instanceof Long) {
            it.putExtra(paraName, (Long) parasObj);
        } else if (parasObj instanceof StringBuffer) {
            it.putExtra(paraName, parasObj.toString());
        } else if (parasObj instanceof Bundle) {
            // A Bundle is merged key by key into the extras, so paraName is ignored here, as it
            // also is in the Map branch.
            it.putExtras((Bundle) parasObj);
        } else if (parasObj instanceof ArrayList) {
            ArrayList paras = (ArrayList) parasObj;

            if (paras == null || paras.size() == 0) return;

            // The list type is chosen from the last element only: [3, 7] becomes an Integer list
            // and ["a", "b"] a String list. An empty list returns before anything is added.
            if (paras.get(paras.size() - 1) instanceof Integer)
                it.putIntegerArrayListExtra(paraName, paras);
            else
                it.putStringArrayListExtra(paraName, paras);
        } else if (parasObj instanceof Map) {
            // Each entry is copied into a new Bundle with the put that matches its value type,
            // then the Bundle's keys become top-level extras. Keys are cast to String, so a
            // non-String key throws ClassCastException. Values of other types, including Character
            // and null, are dropped.
            Map paras = (Map) parasObj;
            Iterator it1 = paras.keySet().iterator();
            Bundle bun = new Bundle();

            while (it1.hasNext()) {
                String key = (String) it1.next();
                Object p = paras.get(key);

                if (p instanceof Integer)
                    bun.putInt(key, (Integer) p);
                if (p instanceof String)
                    bun.putString(key, (String) p);
                if (p instanceof Boolean)
                    bun.putBoolean(key, (Boolean) p);
                if (p instanceof Byte)
                    bun.putByte(key, (Byte) p);
                if (p instanceof Double)
                    bun.putDouble(key, (Double) p);
                if (p instanceof Float)
                    bun.putFloat(key, (Float) p);
                if (p instanceof Long)
                    bun.putLong(key, (Long) p);
                if (p instanceof StringBuffer)
                    bun.putString(key, p.toString());
                if (p instanceof ArrayList) {
                    ArrayList plist = (ArrayList) p;
                    // An empty list value is skipped; the map's other entries still reach the Intent.
                    if (plist == null || plist.size() == 0) continue;

                    if (plist.get(plist.size() - 1) instanceof Integer)
                        bun.putIntegerArrayList(key, plist);
                    else
                        bun.putStringArrayList(key, plist);
                }

            }
            it.putExtras(bun);
        }

    }

}
