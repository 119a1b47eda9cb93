/*
 * Base activity whose subclasses share one startup routine and a set of helpers. On creation it
 * builds a loading dialog, resets the shared dialog animations, adds itself to ActivityList, wires
 * the back button and sends an M105 account query whose reply refreshes the cached EntityUserData.
 * Afterwards, subclasses call helpers for toasts, one- and two-button NormalDialog prompts that
 * reuse a single dialog field, typed packing of values into Intent extras for
 * startActivityForResult, and InputFilter factories for names, ID numbers and serial numbers.
 * Several session failures end the same way: ActivityList.finishAll, then LoginActivity.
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
import android.widget.ImageView;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends Activity {
    /**
     * Static and reassigned in every onCreate, so all open activities share the most recently
     * created enter and exit animators for their dialogs.
     */
    public static BaseAnimatorSet bas_in;
    public static BaseAnimatorSet bas_out;
    /**
     * Holds the one prompt this activity shows at a time; sureDialog and cancelSure dismiss it
     * before replacing it, and onKeyDown dismisses it on any key.
     */
    private NormalDialog dialog = null;
    protected Context context = null;
    /**
     * Extras of the launching intent; null when the activity was started without extras.
     */
    protected Bundle paras = null;
    protected Intent intent = null;
    private int level = 0;
    public static String m501 = "0";
    public static String m501text = "0";
    public static String m502 = "0";
    public static String m502text = "0";
    /**
     * Type codes accepted by flter; any other value makes flter return null.
     */
    public static final int FILTER_TYPE_NAME = 9006;
    public static final int FILTER_TYPE_IDNUMBER = 9007;
    public static final int FILTER_TYPE_SN = 9008;
    protected LoadingDialog loadingDialog;
    /**
     * Read once when the instance is built; the M105 reply mutates this object and then persists
     * it through updateCurrentAuthInfo.
     */
    EntityUserData userData = EntityUserData.getCurrentAuthInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // alertProgressDialog both assigns and returns the field, so the assignment here is
        // redundant but harmless.
        loadingDialog = alertProgressDialog();
        context = this;
        intent = getIntent();
        paras = intent.getExtras();
        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
        // Registering here is what lets ActivityList.finishAll close this screen on logout or
        // session expiry.
        ActivityList.activityList.add(this);
        // The account refresh runs on every activity creation, not only on the first screen.
        getDate();
        // If the current layout has no finish_button view, the cast or listener call throws and
        // the exception is swallowed, so screens without a back button still start.
        try {
            ImageView finish = findViewById(R.id.finish_button);
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//同JPush推送一样，在要求路
        // 径进行统计的每个Activity的onResume()函数中加此行代码。
        JPushInterface.onResume(this);//其中的每个Activity都要添加这两个个方法

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//同JPush推送一样，在要求路径进行统计的每个Activity
        // 的onPause()函数中重写此函数。

        JPushInterface.onPause(this);

    }

    @Override
    protected void onDestroy() {
        // A few screens add themselves a second time, so every entry of this one goes.
        ActivityList.activityList.removeAll(Collections.singleton(this));
        super.onDestroy();
    }

    /**
     * Requires a TextView with id title_content in the current layout.
     */
    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.title_content)).setText(text);
    }

    public void back(View view) {
        finish();
    }

    // 控制返回按钮是否显示
    protected void setTitleText(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden back button also gives up its layout space.
        if (isVisible) {
            findViewById(R.id.finish_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.finish_button).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the application context and centers the toast on screen instead of the default bottom
     * position.
     */
    public void alertToast(String Text) {
        Toast toast = Toast.makeText(getApplicationContext(), Text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Click listener that forwards a fixed index to MainActivity.startIntent. Unlike
     * startMyIntent, it does not check that MainActivity.mainActivity is set.
     */
    public class MyOnClickListener implements View.OnClickListener {
        int index;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            MainActivity.mainActivity.startIntent(index);
        }
    }

    /**
     * Does nothing when MainActivity.mainActivity is null.
     */
    public void startMyIntent(int index) {
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.startIntent(index);
        }
    }

    /**
     * The dialog can be cancelled; the cancel listener only dismisses it, so cancelling stops no
     * pending work.
     */
    public LoadingDialog alertProgressDialog() {
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        return loadingDialog;
    }

    /**
     * 确定对话框
     *
     * @param text
     * @return
     */
    public NormalDialog sureDialog(final String text, OnBtnClickL onBtnClickL) {
        // Only one prompt is visible at a time: any prompt still showing is closed before the new
        // one replaces the field.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // A single-button dialog that shows with bas_in and closes with bas_out.
        dialog = new NormalDialog(this);
        dialog.content(text)
                .showAnim(bas_in)
                .btnNum(1)
                .btnText("确定")
                .dismissAnim(bas_out)
                .show();
        // The default handler only dismisses the dialog. For messages beginning with the
        // login-timeout prefix, it also closes every registered activity and opens LoginActivity.
        if (onBtnClickL == null) {
            onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // Decided by the message text alone, so callers signal a session timeout by
                    // passing text with this exact prefix.
                    if (text.startsWith("用户登录超时")) {
                        ActivityList.finishAll();
                        startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            };
        }
        dialog.setOnBtnClickL(onBtnClickL);
        return dialog;
    }

    /**
     * 带取消按钮的对话框
     */
    public NormalDialog cancelSure(final String text, OnBtnClickL onBtnClickL, OnBtnClickL onBtnClickL2) {
        // Same replacement rule as sureDialog, but the button count is left at the NormalDialog
        // default so a second button can appear.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = new NormalDialog(this);
        dialog.content(text)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        // Only the first button gets a default dismiss handler; a null onBtnClickL2 is passed
        // through unchanged.
        if (onBtnClickL == null) {
            onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            };
        }
        dialog.setOnBtnClickL(onBtnClickL, onBtnClickL2);
        return dialog;
    }

    /**
     * Any key first closes the current prompt, then is handed to the normal handling, so Back both
     * hides the dialog and still reaches the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dialog != null) {
            dialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动Activity
     */
    public void invokeActivity(Class<?> class_activity, String paraName, Object paraValue, int requestCode) {
        // A fresh local Intent that shadows the field holding the launching intent.
        Intent intent = new Intent();
        intent.setClass(context, class_activity);

        // With a null value the target starts with no extras; paraName alone is ignored.
        if (paraValue != null) {
            initParas(intent, paraName, paraValue);
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * 把参数放到intent对象中
     */
    protected void initParas(Intent iTent, String paraName, Object paraValue) {
        if (paraValue == null) {
            return;
        }

        // A null name stores the value under the key "paras".
        if (paraName == null) {
            paraName = "paras";
        }

        // Each supported type goes to its matching putExtra overload. A value of any unlisted type
        // matches no branch and is silently dropped.
        if (paraValue instanceof Integer) {
            iTent.putExtra(paraName, (Integer) paraValue);
        } else if (paraValue instanceof String) {
            iTent.putExtra(paraName, (String) paraValue);
        } else if (paraValue instanceof Boolean) {
            iTent.putExtra(paraName, (Boolean) paraValue);
        } else if (paraValue instanceof Character) {
            iTent.putExtra(paraName, (Character) paraValue);
        } else if (paraValue instanceof Byte) {
            iTent.putExtra(paraName, (Byte) paraValue);
        } else if (paraValue instanceof Double) {
            iTent.putExtra(paraName, (Double) paraValue);
        } else if (paraValue instanceof Float) {
            iTent.putExtra(paraName, (Float) paraValue);
        } else if (paraValue instanceof Long) {
            iTent.putExtra(paraName, (Long) paraValue);
        } else if (paraValue instanceof StringBuffer) {
            iTent.putExtra(paraName, paraValue.toString());
        } else if (paraValue instanceof Bundle) {
            // A Bundle is merged key by key into the extras, so paraName is not used.
            iTent.putExtras((Bundle) paraValue);
        } else if (paraValue instanceof ArrayList) {
            //判断list 的 类型
            ArrayList<?> list = (ArrayList<?>) paraValue;
            if (list == null || list.size() == 0) { //如果没有初始化
                return;
            }
            // The list type is chosen from its last element only. For example, ["a", 1] is stored
            // as an Integer list and ["1", "b"] as a String list.
            Object tarObj = list.get(list.size() - 1); //取最后一个对象
            if (tarObj instanceof Integer) {
                iTent.putIntegerArrayListExtra(paraName, (ArrayList<Integer>) paraValue);
            } else {
                iTent.putStringArrayListExtra(paraName, (ArrayList<String>) paraValue);
            }

        } else if (paraValue instanceof Map) {
            // A Map is flattened into one Bundle whose keys are the map keys; paraName is not
            // used, and values of other types, such as Character, are skipped.
            Map<String, Object> map = (Map<String, Object>) paraValue;
            Iterator<String> iterator = map.keySet().iterator();
            Bundle bundle = new Bundle();
            while (iterator.hasNext()) {
                String tmpKey = iterator.next();
                Object tmpValue = map.get(tmpKey);
                if (tmpValue instanceof Integer) {
                    bundle.putInt(tmpKey, (Integer) tmpValue);
                }
                if (tmpValue instanceof String) {
                    bundle.putString(tmpKey, (String) tmpValue);
                }
                if (tmpValue instanceof Boolean) {
                    bundle.putBoolean(tmpKey, (Boolean) tmpValue);
                }
                if (tmpValue instanceof Byte) {
                    bundle.putByte(tmpKey, (Byte) tmpValue);
                }
                if (tmpValue instanceof Double) {
                    bundle.putDouble(tmpKey, (Double) tmpValue);
                }
                if (tmpValue instanceof Float) {
                    bundle.putFloat(tmpKey, (Float) tmpValue);
                }
                if (tmpValue instanceof Long) {
                    bundle.putLong(tmpKey, (Long) tmpValue);
                }
                if (tmpValue instanceof StringBuffer) {
                    bundle.putString(tmpKey, tmpValue.toString());
                }

                if (tmpValue instanceof ArrayList) {
                    //判断list 的 类型
                    ArrayList<?> list = (ArrayList<?>) tmpValue;
                    if (list == null || list.size() == 0) { //如果没有初始化
                        continue;
                    }
                    Object tarObj = list.get(list.size() - 1); //取最后一个对象
                    if (tarObj instanceof Integer) {
                        bundle.putIntegerArrayList(tmpKey, (ArrayList<Integer>) tmpValue);
                    } else {
                        bundle.putStringArrayList(tmpKey, (ArrayList<String>) tmpValue);
                    }
                }
            }
            // The map's entries are merged into the intent's extras only after the whole loop
            // completes.
            iTent.putExtras(bundle);
        }
    }

    /**
     * 输入限制
     *
     * @param editText
     * @param type
     * @param maxLenth
     * @return
     */
    public InputFilter[] flter(EditText editText, int type, int maxLenth) {
        // Each filter sees only single-character inserts (len == 1); a paste or multi-character
        // replacement passes through unchanged. Length is read from editText rather than from
        // dest.
        InputFilter[] inputFilter = null;
        switch (type) {
            case FILTER_TYPE_NAME:
                inputFilter = new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                int len = end - start;
                                // The length check uses > maxLenth - 1, so with maxLenth 10, a
                                // tenth character is accepted and an eleventh is rejected. A typed
                                // space is also rejected.
                                if (len == 1) {
                                    //限制最大输入的字符个数
                                    if (editText.getText().length() > maxLenth - 1) {
                                        return "";
                                    }
                                    //不允许输入空格
                                    if (source.toString().indexOf(" ") != -1) {
                                        return "";
                                    }
                                }
                                return source;
                            }
                        }
                };
                break;
            //身份证
            case FILTER_TYPE_IDNUMBER:
                inputFilter = new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                int len = end - start;
                                if (len == 1) {
                                    //限制最大输入的字符个数
                                    if (editText.getText().length() >= 18) {
                                        return "";
                                    }
                                    // The pattern tests the single inserted character, so it
                                    // accepts exactly one digit.
                                    Pattern pattern = Pattern.compile("^[0-9]*$");
                                    Matcher matcher = pattern.matcher(source);
                                    //只能输入数字
                                    if (len == 1 && !matcher.matches()) {
                                        // A non-digit is accepted only as the 18th character and
                                        // is replaced by "X". Typing "x" after 17 digits yields
                                        // "X"; typing a letter at any other position is rejected.
                                        if (editText.getText().length() == 17) {
                                            return "X";
                                        } else {
                                            return "";
                                        }
                                    }
                                    source = source.toString().replace(" ", "");
                                }
                                return source;
                            }
                        }
                };
                break;
            case FILTER_TYPE_SN:
                inputFilter = new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                int len = end - start;
                                if (len == 1) {
                                    //限制最大输入的字符个数
                                    if (editText.getText().length() > maxLenth - 1) {
                                        return "";
                                    }
                                    // Serial numbers use the same maxLenth cap and space rejection
                                    // as names, and each accepted character is upper-cased, so "a"
                                    // becomes "A".
                                    if (source.toString().indexOf(" ") != -1) {
                                        return "";
                                    }
                                    source = source.toString().toUpperCase();
                                }
                                return source;
                            }
                        }
                };
                break;
            default:
                break;
        }
        // Null for an unknown type, so callers that pass the result to setFilters must supply one
        // of the three codes.
        return inputFilter;
    }

    /**
     * 获取账户信息
     */
    private void getDate() {
        // The query is sent with the token and merchant id from the stored auth info, so it relies
        // on a prior successful login.
        Map<String, String> map = new HashMap<>();
        map.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M105);
        map.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        map.put("CONTTYPE", "text/html");
        // Any reply other than success or MCA16816, including a null response, leaves the cached
        // user data unchanged.
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M105, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                if (response != null) {
                    final Map responseMap = (Map) response;
                    Log.i("M105", "execute: "+responseMap);
                    //请求成功
                    if (responseMap.get(HttpCode.RETURNCODE).toString().equals(HttpCode.MCA00000)) {
                        // Fields are copied by response key, not by matching names: MBL_NO comes
                        // from AGT_HOT_LIN, and AGT_CASH_ASSET comes from ACCOUNTING_STS.
                        userData.setMERC_ID(responseMap.get("MERC_ID").toString());
                        userData.setLBNK_NM(responseMap.get("OPN_BNK_DESC").toString());
                        userData.setBNK_ACNM(responseMap.get("BNK_ACNM").toString());
                        userData.setSTL_OAC(responseMap.get("STL_OAC").toString());
                        userData.setCRP_ID_NO(responseMap.get("CRP_ID_NO").toString());
                        userData.setCRP_NM(responseMap.get("CRP_NM").toString());
                        userData.setMBL_NO(responseMap.get("AGT_HOT_LIN").toString());
                        userData.setAGT_MERC_LVL(responseMap.get("AGT_MERC_LVL").toString());
                        userData.setAGT_MERC_ID(responseMap.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(responseMap.get("AGT_MERC_NM").toString());
                        userData.setAGT_HOT_LIN(responseMap.get("AGT_HOT_LIN").toString());
                        userData.setAGT_REC_CD(responseMap.get("AGT_REC_CD").toString());
                        userData.setAGT_MERC_CAT(responseMap.get("AGT_MERC_CAT").toString());
                        userData.setACC_LEV(responseMap.get("ACC_LEV").toString());
                        userData.setACC_LEV_NM(responseMap.get("ACC_LEV_NM").toString());
                        userData.setAGT_CASH_ASSET(responseMap.get("ACCOUNTING_STS").toString());
                        userData.setCRET_FLG(responseMap.get("CRET_FLG").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);

                    } else if (responseMap.get("RETURNCODE").toString().equals(HttpCode.MCA16816)) {
                        // On MCA16816, the server message is shown, the Unicorn session is logged
                        // out and the user is sent back to login with all screens closed.
                        alertToast(responseMap.get(HttpCode.RETURNCON).toString());
                        Unicorn.logout();
                        ActivityList.finishAll();
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * 登录
     */
    private void doLogin(String account, String psw) {
        // Sends an M100 login request with the given account, password and a constant device code.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("TRDE_CODE", OAPPMCA1.M100);
        requestMap.put("USER_NAM", account);
        requestMap.put("PASS", psw);
        requestMap.put("IMEICODE", "000000000000000");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M100, requestMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                if (response != null) {
                    final Map responseMap = (Map) response;
                    // Any non-success code, like a null response in the else branch, shows the
                    // server message or nothing, then resets the app to LoginActivity.
                    if (!HttpCode.MCA00000.equals(responseMap.get(HttpCode.RETURNCODE))) {
                        alertToast(responseMap.get(HttpCode.RETURNCON).toString());
                        ActivityList.finishAll();
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        //登录成功获取商户信息
                        userData = EntityUserData.getCurrentAuthInfo();
                        // On success, the cached user is re-read, the agent id, name and new
                        // TOKEN_ID are stored, and MERC_ABBR takes the agent name.
                        userData.setAGT_MERC_ID(responseMap.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(responseMap.get("AGT_MERC_NM").toString());
                        userData.setMERC_ABBR(responseMap.get("AGT_MERC_NM").toString());
                        userData.setTOKEN_ID(responseMap.get("TOKEN_ID").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);
                    }
                } else {
                    //登录页面
                    ActivityList.finishAll();
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }
}
