/*
 * Base activity for the app's screens. onCreate sets up the loading dialog, the shared dialog
 * animations and the back button, registers the activity in ActivityList, and at once refreshes
 * the merchant profile through the M105 request. Success responses are copied into the shared
 * EntityUserData. A session-expiry code instead closes every registered activity and reopens
 * LoginActivity. Subclasses also get helpers for toasts, one- and two-button dialogs, typed Intent
 * extras and single-character input filters. Only one NormalDialog is tracked at a time; a new one
 * dismisses a showing predecessor, and any key press dismisses it.
 */
package com.garredor.exhibitioindustrynzb.base;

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
import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Subclasses should call super.onCreate first, because it fills context, intent and paras and adds
 * the activity to ActivityList, which finishAll later relies on.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    protected LoadingDialog loadingDialog;
    /**
     * Holds the most recent dialog from sureDialog or cancelSure, so a new dialog can replace one
     * still showing and onKeyDown can dismiss it.
     */
    private NormalDialog dialog = null;

    protected Context context = null;
    protected Bundle paras = null;
    protected Intent intent = null;
    private int level=0;

    /**
     * These animations are static and shared by all activities. Every onCreate replaces them with
     * new instances, and both dialog helpers read them.
     */
    public static BaseAnimatorSet bas_in;
    public static BaseAnimatorSet bas_out;

    public static final int FILTER_TYPE_NAME = 9006;
    public static final int FILTER_TYPE_IDNUMBER = 9007;
    public static final int FILTER_TYPE_SN = 9008;
    public static String m501 = "0";
    public static String m501text = "0";
    public static String m502 = "0";
    public static String m502text = "0";

    /**
     * Read once when the activity is constructed. getDate changes this object and writes it back
     * with updateCurrentAuthInfo.
     */
    EntityUserData userData =EntityUserData.getCurrentAuthInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Building the dialog early lets subclasses show loadingDialog straight away. The method
        // also assigns the field itself, so this assignment stores the same object.
        loadingDialog = alertProgressDialog();
        context = this;
        intent = getIntent();
        // Null when the launching Intent carried no extras, so subclasses must null-check paras
        // before reading it.
        paras = intent.getExtras();
        bas_in = new BounceTopEnter();//动画特效
        bas_out = new SlideBottomExit();
        ActivityList.activityList.add(this);

        // The profile request starts on every activity creation, before the subclass has run its
        // own setup.
        getDate();
        // The catch handles layouts without a view with id finish_button, or a content view not
        // yet set, where findViewById returns null. The exception is swallowed and the button
        // simply gets no listener.
        try {
            ImageView finish = (ImageView) findViewById(R.id.finish_button);
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics and push SDKs track sessions from this onResume call paired with the
        // onPause call below, so subclasses overriding either method must still call super.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivityList.activityList.remove(this);
        super.onDestroy();
    }


    /**
     * Requires a view with id title_content in the current layout; without it findViewById returns
     * null and setText throws.
     */
    public void setTitleText(String text) {
        TextView tx = (TextView) findViewById(R.id.title_content);
        tx.setText(text);
    }

    /**
     * Takes a View so it can serve as a click handler for any back control.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Shows or hides the finish_button back image, not the title text. The view must exist, or the
     * cast result is null and setVisibility throws.
     */
    protected void setTitleText(boolean visible) {
        if(visible) {
            findViewById(R.id.finish_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.finish_button).setVisibility(View.GONE);
        }
    }


    public void alertToast(String content) {
        Toast toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        // Centers the toast on screen instead of at its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Sends the click to the running MainActivity's startIntent with the index given at
     * construction. It reads MainActivity.mainActivity without a null check; startMyIntent skips
     * the call when that reference is null.
     */
    public class MyOnClickListener implements View.OnClickListener {

        int index;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            MainActivity.mainActivity.startIntent(index);
        }
    }

    public void startMyIntent(int index) {
        if (MainActivity.mainActivity != null)
            MainActivity.mainActivity.startIntent(index);
    }

    public LoadingDialog alertProgressDialog() {
        // The cancel listener only dismisses the dialog; it does not stop any request the dialog
        // was shown for.
        loadingDialog = new LoadingDialog(this,R.style.LoadingDialog,true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        return loadingDialog;
    }

    /**
     * Shows a one-button confirm dialog with the text given. When onBtnClickL is null, the default
     * listener dismisses it. If the text starts with the login-timeout prefix, it also finishes
     * every registered activity and opens LoginActivity. The listener is attached after show(), so
     * a caller-supplied listener must dismiss the dialog itself.
     */
    public NormalDialog sureDialog(final String text, OnBtnClickL onBtnClickL) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new NormalDialog(this);
        dialog.content(text)
                .btnNum(1)
                .btnText("确定")
                .showAnim(bas_in)
                .dismissAnim(bas_out);
        dialog.show();
        if (onBtnClickL == null) {
            onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // dialog is read when the button is clicked, so if another dialog has replaced
                    // it by then, the newer one is dismissed.
                    dialog.dismiss();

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
    * Shows a dialog that takes two button listeners. Only the first gets a default, which just
    * dismisses; onBtnClickL2 goes to the dialog unchanged, even if it is null.
    */
   public NormalDialog cancelSure(String  content, OnBtnClickL onBtnClickL,OnBtnClickL onBtnClickL2) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new NormalDialog(this);
        dialog.content(content)
                .showAnim(bas_in)
                .dismissAnim(bas_out);
        dialog.show();
        if (onBtnClickL == null ) {
            onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            };
        }
        dialog.setOnBtnClickL(onBtnClickL,onBtnClickL2);
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only Back, dismisses the tracked dialog. The event still reaches the
        // default handling, so Back also closes the activity.
        if(dialog!=null){
            dialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Starts cls for a result. obj is packed by initParas under para, or under "paras" when para
     * is null, and a null obj adds no extras. The result arrives in onActivityResult with
     * requestCode.
     */
    public void invokeActivity(Class<?> cls, String para, Object obj, int requestCode) {
        final Intent intent = new Intent();
        intent.setClass(context, cls);
        if (obj != null)  initParas(intent, para, obj);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Chooses the putExtra overload from obj's runtime type. A StringBuffer is stored as its
     * String, and a Bundle is merged whole so paraKey is ignored. A Map becomes a Bundle of its
     * entries, and objects of other types add nothing.
     */
    protected void initParas(Intent intent, String paraKey, Object obj) {
        if (obj == null) return;
        if (paraKey == null) paraKey = "paras";
        if (obj instanceof Integer) {
            intent.putExtra(paraKey, (Integer) obj);
        } else if (obj instanceof java.lang.String) {
            intent.putExtra(paraKey, (String) obj);
        } else if (obj instanceof Boolean) {
            intent.putExtra(paraKey, (Boolean) obj);
        } else if (obj instanceof java.lang.Character) {
            intent.putExtra(paraKey, (Character) obj);
        } else if (obj instanceof java.lang.Byte) {
            intent.putExtra(paraKey, (Byte) obj);
        } else if (obj instanceof java.lang.Double) {
            intent.putExtra(paraKey, (Double) obj);
        } else if (obj instanceof java.lang.Float) {
            intent.putExtra(paraKey, (Float) obj);
        } else if (obj instanceof java.lang.Long) {
            intent.putExtra(paraKey, (Long) obj);
        } else if (obj instanceof java.lang.StringBuffer) {
            intent.putExtra(paraKey, obj.toString());
        } else if (obj instanceof android.os.Bundle) {
            intent.putExtras((Bundle) obj);
        } else if (obj instanceof java.util.ArrayList) {
            ArrayList<?> tempList = (ArrayList<?>) obj;
            // An empty list adds nothing. Otherwise the last element picks the list type. For
            // example, [1, 2] is stored as an Integer list, and ["a"] or any non-Integer last
            // element as a String list.
            if (tempList == null || tempList.size() == 0) return;
            Object element = tempList.get(tempList.size() - 1);
            if (element instanceof Integer) {
                intent.putIntegerArrayListExtra(paraKey, (ArrayList<Integer>) obj);
            } else {
                intent.putStringArrayListExtra(paraKey, (ArrayList<String>) obj);
            }
        } else if (obj instanceof java.util.Map) {
            // Each entry is stored under its own key with a typed Bundle put. For example, {"id":
            // 5, "name": "a"} gives an int "id" and a String "name". Values of unlisted types,
            // including Character, are skipped.
            Map<String, Object> map = (Map<String, Object>) obj;
            Set<String> set = map.keySet();
            Iterator<String> it = set.iterator();
            Bundle bundle = new Bundle();
            while (it.hasNext()) {
                String key = it.next();
                Object val = map.get(key);
                if (val instanceof Integer) {
                    bundle.putInt(key, (Integer) val);
                    continue;
                }
                if (val instanceof java.lang.String) {
                    bundle.putString(key, (String) val);
                    continue;
                }
                if (val instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) val);
                    continue;
                }
                if (val instanceof java.lang.Byte) {
                    bundle.putByte(key, (Byte) val);
                    continue;
                }
                if (val instanceof java.lang.Double) {
                    bundle.putDouble(key, (Double) val);
                    continue;
                }
                if (val instanceof java.lang.Float) {
                    bundle.putFloat(key, (Float) val);
                    continue;
                }
                if (val instanceof java.lang.Long) {
                    bundle.putLong(key, (Long) val);
                    continue;
                }
                if (val instanceof java.lang.StringBuffer) {
                    bundle.putString(key, val.toString());
                    continue;
                }
                if (val instanceof java.util.ArrayList) {
                    ArrayList<?> tempList = (ArrayList<?>) val;
                    if (tempList == null || tempList.size() == 0) continue;
                    Object element = tempList.get(tempList.size() - 1);
                    if (element instanceof Integer) {
                        bundle.putIntegerArrayList(key, (ArrayList<Integer>) val);
                    } else {
                        bundle.putStringArrayList(key, (ArrayList<String>) val);
                    }
                    continue;
                }
            }
            // The bundle is merged into the intent's top-level extras, not nested under paraKey,
            // so receivers read each map key directly.
            intent.putExtras(bundle);
        }
    }


    /**
     * Builds a single InputFilter for edit, chosen by filterECPType; an unknown type returns null.
     * Each filter checks only single-character insertions (end - start == 1). Pasted or
     * multi-character text passes unchanged. The limits use edit's current text length, not dest.
     */
    public InputFilter[] flter(final EditText edit, int filterECPType,
                               final int maxLength) {
        InputFilter[] filters = null;
        switch (filterECPType) {
            case FILTER_TYPE_NAME:
                filters = new InputFilter[]{new InputFilter() {
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        int filterInputLength=end-start;
                        if ((filterInputLength == 1)) {
                            // Blocks the new character once the field already holds maxLength
                            // characters. For example, with maxLength 10, a tenth character is
                            // accepted and an eleventh is rejected. Spaces are always rejected.
                            if (edit.getText().length() > maxLength - 1) {
                                return "";
                            }else if(source.toString().indexOf(" ")!=-1){
                                return "";
                            }
                        }
                        return source;

                    }
                }};
                return filters;
            case FILTER_TYPE_IDNUMBER:
                filters = new InputFilter[]{new InputFilter() {
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        int filterInputLength=end-start;
                        if ( (filterInputLength == 1)){
                            // A field already holding 18 characters accepts nothing more. Digits
                            // 0-9 are accepted in any position before that.
                            if (edit.getText().length() >= 18 )
                                return "";
                            // 非数字只允许在第18位输入，并转为X
                            if(!Pattern.compile("^[0-9]*$").matcher(source).matches()){
                                // For example, typing "a" at length 17 inserts "X", while typing
                                // "a" at length 5 inserts nothing.
                                if(edit.getText().length() ==17)return "X";
                                return "";
                            }
                            source=source.toString().replace(" ","");
                        }

                        return source;

                    }
                } };
                return filters;
            case FILTER_TYPE_SN:
                filters = new InputFilter[]{new InputFilter() {
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        if (end - start == 1) {
                            // Same length and space rules as FILTER_TYPE_NAME. Accepted letters
                            // are then upper-cased, so typing "a" inserts "A".
                            if (edit.getText().length() > maxLength - 1) {
                                return "";
                            }
                            if (source.toString().indexOf(" ") != -1) {
                                return "";
                            }
                            source=source.toString().toUpperCase();
                        }
                        return source;

                    }
                }};
                return filters;
            default:
                return filters;
        }

    }


    /**
     * Sends the M105 request with the current token and merchant id and handles the reply in the
     * callback. On MCA00000 it copies the profile fields into userData and stores them with
     * updateCurrentAuthInfo. On MCA16816 it shows the server message, logs out of Unicorn and
     * returns to LoginActivity. Other codes and a null response change nothing.
     */
    private void getDate(){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("TOKEN_ID",EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        paramsMap.put("TRDE_CODE", OAPPMCA1.M105);
        paramsMap.put("MERC_ID",EntityUserData.getCurrentAuthInfo().getMERC_ID());
        paramsMap.put("CONTTYPE",  "text/html");
        InvokeHTTP invokeHTTP = InvokeHTTP.getInstance();
        invokeHTTP.invoke( OAPPMCA1.M105, paramsMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object obj) {
                Map<String, Object>  result = (Map<String, Object> ) obj;
                if(obj!=null){
                    Log.i("M105","execute: "+result);
                    // Every key read below must be present in a success reply, because each value
                    // is dereferenced with toString.
                    if (result.get(HttpCode.RETURNCODE).toString().equals(HttpCode.MCA00000)) {
                        userData.setMERC_ID(result.get("MERC_ID") .toString());
                        userData.setLBNK_NM(result.get("OPN_BNK_DESC").toString());
                        userData.setBNK_ACNM(result.get("BNK_ACNM").toString());
                        userData.setSTL_OAC(result.get("STL_OAC").toString());
                        userData.setCRP_ID_NO(result.get("CRP_ID_NO").toString());
                        userData.setCRP_NM(result.get("CRP_NM").toString());
                        // MBL_NO is filled from AGT_HOT_LIN, the same value stored in AGT_HOT_LIN
                        // below, and AGT_CASH_ASSET is filled from ACCOUNTING_STS.
                        userData.setMBL_NO(result.get("AGT_HOT_LIN").toString());
                        userData.setAGT_MERC_LVL(result.get("AGT_MERC_LVL").toString());
                        userData.setAGT_MERC_ID(result.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(result.get("AGT_MERC_NM").toString());
                        userData.setAGT_HOT_LIN(result.get("AGT_HOT_LIN").toString());
                        userData.setAGT_REC_CD(result.get("AGT_REC_CD").toString());
                        userData.setAGT_MERC_CAT(result.get("AGT_MERC_CAT").toString());
                        userData.setACC_LEV(result.get("ACC_LEV").toString());
                        userData.setACC_LEV_NM(result.get("ACC_LEV_NM").toString());
                        userData.setAGT_CASH_ASSET(result.get("ACCOUNTING_STS").toString());
                        userData.setCRET_FLG(result.get("CRET_FLG").toString());

                        EntityUserData.updateCurrentAuthInfo(userData);

                    }else if (result.get("RETURNCODE").toString().equals(HttpCode.MCA16816)) {
                        alertToast(result.get(HttpCode.RETURNCON).toString());
                        Unicorn.logout();
                        // finishAll closes every activity registered in onCreate, this one
                        // included, before LoginActivity starts, so the user lands on a fresh
                        // login screen.
                        ActivityList.finishAll();
                        startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            }
        });
    }

    /**
     * Sends the M100 login request. On MCA00000 it re-reads the current auth info, stores the
     * agent merchant id, name, abbreviation and new TOKEN_ID, and saves them. Any other code shows
     * the server message and returns to LoginActivity. A null response returns there without a
     * message.
     */
    private void doLogin(String userName, String password) {
        Map<String, String> mparams = new HashMap<>();
        mparams.put("TRDE_CODE",  OAPPMCA1.M100);
        mparams.put("USER_NAM", userName);
        mparams.put("PASS", password);
        mparams.put("IMEICODE", "861916031141653");

        InvokeHTTP.getInstance().invoke( OAPPMCA1.M100, mparams, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object obj) {

                if(obj!=null) {
                    Map<String, Object> result = (Map<String, Object>) obj;
                    // The constant comes first in equals so a missing RETURNCODE compares false
                    // instead of throwing.
                    if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))) {
                        userData=EntityUserData.getCurrentAuthInfo();
                        userData.setAGT_MERC_ID( result.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM( result.get("AGT_MERC_NM").toString());
                        userData.setMERC_ABBR( result.get("AGT_MERC_NM").toString());
                        userData.setTOKEN_ID(result.get("TOKEN_ID").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);
                    }else {
                        alertToast(result.get(HttpCode.RETURNCON).toString());
                        ActivityList.finishAll();
                        startActivity(new Intent(context, LoginActivity.class));

                    }
                }else {
                    ActivityList.finishAll();
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }




}
