/*
 * Gives plain Activity screens analytics and push lifecycle hooks, ready-made dialogs and input
 * filters. onCreate must run first. It builds the loading dialog, caches the context, Intent and
 * extras, creates the shared show and dismiss animations and registers the activity in
 * ActivityList. sureDialog and cancelSure share one dialog field: each dismisses a showing dialog
 * before building a new one. The default confirm handler turns a login-timeout message into
 * closing every registered activity and opening LoginActivity. invokeActivity and initParas turn
 * an argument into Intent extras by runtime type, and flter returns length- and character-limiting
 * filters for EditText fields.
 */
package com.garredor.exhibitioindustrynzb.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.LoadingDialog;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 此Baseactivity集中管理了一些比较小的函数,
 */
public class BaseReActivity extends Activity {

    /**
     * The one dialog that sureDialog and cancelSure manage; each call replaces it, and onKeyDown
     * dismisses whatever it holds.
     */
    private NormalDialog dialog = null;
    /**
     * Selectors for flter: 9006 gives the name filter, 9007 the ID-number filter and 9008 the SN
     * filter; any other value gives null.
     */
    public static final int FILTER_TYPE_NAME = 9006;
    public static final int FILTER_TYPE_IDNUMBER = 9007;
    public static final int FILTER_TYPE_SN = 9008;
    protected LoadingDialog loadingDialog;
    protected Context context = null;
    protected Bundle paras = null;
    protected Intent intent = null;
    private int level = 0;
    /**
     * Static, so all instances share them. Every onCreate replaces both, and sureDialog and
     * cancelSure read them, so they stay null until some BaseReActivity has been created.
     */
    public static BaseAnimatorSet bas_in;
    public static BaseAnimatorSet bas_out;

    public static String m501 = "0";
    public static String m501text = "0";
    public static String m502 = "0";
    public static String m502text = "0";
    /**
     * Read once when the instance is constructed, before onCreate runs.
     */
    EntityUserData userData = EntityUserData.getCurrentAuthInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so subclasses can use loadingDialog as soon as super.onCreate returns.
        loadingDialog = alertProgressDialog();
        this.context = this;
        this.intent = this.getIntent();
        this.paras = this.intent.getExtras();
        // New animator sets on every create, overwriting the static ones that all instances share.
        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
        // Registers this activity so ActivityList.finishAll can close it, as the login-timeout
        // handling in sureDialog does.
        ActivityList.activityList.add(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // sdk统计
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // sdk统计
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivityList.activityList.remove(this);
        super.onDestroy();
    }

    /**
     * The current layout must contain a TextView with id title_content, so call this after
     * setContentView or findViewById returns null and setText throws.
     */
    public void setTitleText(String str) {
        ((TextView) findViewById(R.id.title_content)).setText(str);
    }

    /**
     * Has the public void (View) shape that a layout's android:onClick attribute requires, so a
     * back button can finish the activity straight from XML.
     */
    public void back(View v){
        finish();
    }

    //设置是否显示右上角按钮
    protected void setTitleText(boolean visible) {
        // This overload toggles the finish_button ImageView: true shows it, false sets GONE so it
        // also gives up its layout space.
        if (visible) {
            findViewById(R.id.finish_button).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.finish_button).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the versions in BaseFragmentActivity and BaseV4Fragment, this shows every message,
     * login-timeout ones included.
     */
    public void alertToast(String show) {
        Toast toast = Toast.makeText(getApplicationContext(), show, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    public void startMyIntent(int position){
        // Delegates to the static MainActivity.mainActivity; if that reference is null the call
        // throws NullPointerException.
        MainActivity.mainActivity.startIntent(position);
    }

    //启动一个等待dialog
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


    /**
     * Dismisses any dialog still showing, then builds and shows a one-button dialog labelled 确定
     * with the shared bounce-in and slide-out animations. It returns the dialog so callers can
     * keep or dismiss it; bas_in and bas_out must already be set by onCreate.
     */
    public NormalDialog sureDialog(String message, OnBtnClickL listener){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new NormalDialog(this);

        dialog.content(message).
                btnNum(1)
                .btnText("确定")
                .showAnim(bas_in)
                .dismissAnim(bas_out);
        dialog.show();
        // With no listener given, the button dismisses the dialog. When the message starts with
        // 用户登录超时 it also finishes every activity in ActivityList and opens LoginActivity, so a
        // timed-out user lands on the login screen with no old screens behind it.
        if (listener == null){
            listener = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Reads the dialog field at click time, so it dismisses whichever dialog the
                    // field holds then.
                    dialog.dismiss();
                    if (message.startsWith("用户登录超时")){
                        ActivityList.finishAll();
                        startActivity(new Intent(context , LoginActivity.class));
                    }
                }

            };
        }
        dialog.setOnBtnClickL(listener);
        return dialog;
    }

    //返回对话框
    public NormalDialog cancelSure(String message, OnBtnClickL listener1, OnBtnClickL listener2){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new NormalDialog(this);

        dialog.content(message).
                showAnim(bas_in).
                dismissAnim(bas_out);
        dialog.show();
        if (listener1 == null){
            listener1 = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            };
        }
        dialog.setOnBtnClickL(listener1,listener2);
        return dialog;
    }


    //按下退出键时取消dialog
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any key press, not only back, dismisses the managed dialog. The event still goes to
        // super, so the back key keeps its usual handling.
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
        // Uses an explicit Intent and startActivityForResult, so id comes back as the requestCode
        // in onActivityResult; a null parasObj adds no extras.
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
            // then its keys become top-level extras. A non-String key throws ClassCastException.
            // Values of other types, including Character and null, are dropped.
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
                    // An empty list value is skipped; the map's other entries still reach the
                    // Intent.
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

    /**
     * Click listener tied to one position: every click asks MainActivity.mainActivity to start
     * that screen, so the static reference must be non-null at click time. As a non-static inner
     * class it also holds a reference to the enclosing activity.
     */
    public class MyOnClickListener implements View.OnClickListener {
        int position;

        public MyOnClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {

            MainActivity.mainActivity.startIntent(position);

        }
    }

    //输入框筛选
    public InputFilter[] flter(final EditText edit,int filterType,final int maxLength){
        switch (filterType){
            case FILTER_TYPE_NAME:
                InputFilter[] name = {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if ((end - start) == 1) {
                        }else {
                            return source;
                        }

                        int num = edit.getText().length();
                        // Drops a new character once the text already holds maxLength characters.
                        // With maxLength 10, a key typed at length 9 is kept and one typed at
                        // length 10 is dropped.
                        if (num > maxLength - 1) {
                            return "";
                        }
                        // A typed space is dropped.
                        if (source.toString().indexOf(" ") !=-1) {
                            return "";
                        }
                        return source;
                    }
                }};
                return name;
            case FILTER_TYPE_IDNUMBER:
                // maxLength is not used here; the limit is fixed at 18 characters.
                InputFilter[] version = {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if ((end - start) == 1) {
                            // At 18 characters any further single character is refused.
                            if (edit.getText().length()>=18){
                                return "";
                            }
                        }else {
                            return source;
                        }

                        // A non-digit key is refused, except at length 17 where it is replaced by
                        // X. Typing y after 17 digits gives an 18-character number ending in X;
                        // typing y after 5 digits adds nothing.
                        if ((end - start) == 1 && !Pattern.compile("^[0-9]*$").matcher(source).matches()) { //只能输入数字，第18位可为X
                            if (edit.getText().length()==17){
                                return "X";
                            }
                            return "";
                        }

                        source = source.toString().replace(" ", "");
                        return source;
                    }
                }};
                return version;
            case FILTER_TYPE_SN:
                InputFilter[] sn = {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if ((end - start) == 1) {
                        }else {
                            return source;
                        }
                        int num = edit.getText().length();
                        // Same length rule as the name filter: at maxLength characters a new key
                        // is dropped.
                        if (num > maxLength - 1) {
                            return "";
                        }
                        if (source.toString().indexOf(" ") !=-1) {
                            return "";
                        }
                        // Letters are upper-cased as typed, so a typed a becomes A; other
                        // characters are unchanged.
                        source = source.toString().toUpperCase();
                        return source;
                    }
                }};
                return sn;
            default:
                return null;
        }
    }


    private void getDate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M105);
        map.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        map.put("CONTTYPE", "text/html");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M105, map,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object rec) {
                        if (rec != null) {
                            Map<String, ?> date = (Map<String, ?>) rec;
                            Log.i("M105", "execute: "+date);
                            if (date.get(HttpCode.RETURNCODE).toString().equals(HttpCode.MCA00000)) {
                                userData.setMERC_ID(date.get("MERC_ID").toString());
                                userData.setLBNK_NM(date.get("OPN_BNK_DESC").toString());
                                userData.setBNK_ACNM(date.get("BNK_ACNM").toString());
                                userData.setSTL_OAC(date.get("STL_OAC").toString());
                                userData.setCRP_ID_NO(date.get("CRP_ID_NO").toString());
                                userData.setCRP_NM(date.get("CRP_NM").toString());
                                userData.setMBL_NO(date.get("AGT_HOT_LIN").toString());
                                userData.setAGT_MERC_LVL(date.get("AGT_MERC_LVL").toString());
                                userData.setAGT_MERC_ID(date.get("AGT_MERC_ID").toString());
                                userData.setAGT_MERC_NM(date.get("AGT_MERC_NM").toString());
                                userData.setAGT_HOT_LIN(date.get("AGT_HOT_LIN").toString());
                                userData.setAGT_REC_CD(date.get("AGT_REC_CD").toString());
                                userData.setAGT_MERC_CAT(date.get("AGT_MERC_CAT").toString());
                                userData.setACC_LEV(date.get("ACC_LEV").toString());
                                userData.setACC_LEV_NM(date.get("ACC_LEV_NM").toString());
                                EntityUserData.updateCurrentAuthInfo(userData);
                            } else if (date.get("RETURNCODE").toString().equals(HttpCode.MCA16816)){
                                alertToast(date.get(HttpCode.RETURNCON).toString());
                                Unicorn.logout();
                                ActivityList.finishAll();
                                startActivity(new Intent(context,LoginActivity.class));
                            }
                        }
                    }
                }
        );
    }

    private void doLogin(final String userName, final String passWord) {
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M100);
        map.put("USER_NAM", userName);
        map.put("PASS", passWord);
        map.put("IMEICODE", "861916031141653");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M100, map, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object obj) {
                if (obj != null) {
                    Map<String, String> result = (Map<String, String>) obj;
                    if(HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))){

                        userData = EntityUserData.getCurrentAuthInfo();
                        userData.setAGT_MERC_ID(result.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(result.get("AGT_MERC_NM").toString());
                        userData.setMERC_ABBR(result.get("AGT_MERC_NM").toString());
                        userData.setTOKEN_ID(result.get("TOKEN_ID").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);
                    }
                    else{
                        alertToast(result.get(HttpCode.RETURNCON).toString());
                        ActivityList.finishAll();
                        startActivity(new Intent(context,LoginActivity.class));
                    }
                }
                else {
                    ActivityList.finishAll();
                    startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
    }

}
