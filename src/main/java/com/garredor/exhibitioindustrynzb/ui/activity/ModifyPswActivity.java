/*
 * Runs the change-password form: initView wires the confirm button to modifyPsw, which checks the
 * three trimmed inputs in a fixed order and shows a toast for the first failure it finds. If every
 * check passes, it sends MD5 hex digests of the old, new and repeated passwords with the current
 * session token and merchant id under trade code M101. On a success code it stores the new digest
 * in AuthInfo, clears a saved login flag and closes the screen. Closing is overridden so the soft
 * keyboard is hidden first, and the real finish runs 300 ms later.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class ModifyPswActivity extends BaseActivity {


    /**
     * Looked up once in initView; finish() reads all three fields to hide the keyboard, so
     * initView must have run before the screen closes.
     */
    private EditText edt_OriginalPsw = null;
    private EditText edt_NewPsw = null;
    private EditText edt_NewPswAgain = null;
    private Button btn_Confirm = null;

    /**
     * Refilled on every confirm tap; the server callback reads mNewPsw again after the request
     * returns, to store its digest.
     */
    private String mOriginalPsw = null;
    private String mNewPsw = null;
    private String mNewPswAgain = null;

    /**
     * Holds the latest server reply, cast from the callback's untyped Object.
     */
    private Map<String, Object> resultMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this step comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_psw);
        // Adds this screen to the shared static ActivityList.
        ActivityList.activityList.add(this);
        setTitleText("修改密码");

        initView();
    }

    private void initView() {
        edt_OriginalPsw = (EditText) findViewById(R.id.original_psw);
        edt_NewPsw = (EditText) findViewById(R.id.new_psw);
        edt_NewPswAgain = (EditText) findViewById(R.id.new_psw_again);

        btn_Confirm = (Button) findViewById(R.id.action_bar_confirm);
        btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPsw();
            }
        });
    }

    /**
     * The checks run as an if/else chain, so only the first failing rule shows a toast and nothing
     * is sent; the request is built only in the final branch.
     */
    private void modifyPsw() {
        mOriginalPsw = edt_OriginalPsw.getText().toString().trim();
        mNewPsw = edt_NewPsw.getText().toString().trim();
        mNewPswAgain = edt_NewPswAgain.getText().toString().trim();
        // find() later succeeds if at least one ASCII letter or digit appears anywhere in the new
        // password.
        Matcher letterMatcher = Pattern.compile("[a-zA-Z]").matcher(mNewPsw);
        Matcher digitMatcher = Pattern.compile("[0-9]").matcher(mNewPsw);
        if (!mNewPswAgain.equals(mNewPsw)) {
            alertToast("密码输入不一致，请重新输入");
        } else if (TextUtils.isEmpty(mOriginalPsw)) {
            alertToast("原密码不能为空");
        } else if (!TextUtils.isEmpty(mOriginalPsw) && TextUtils.isEmpty(mNewPsw)) {
            alertToast("新密码不能为空");
        } else if (!TextUtils.isEmpty(mOriginalPsw) && !TextUtils.isEmpty(mNewPsw) && TextUtils.isEmpty(mNewPswAgain)) {
            alertToast("确认密码不能为空");
        } else if (!letterMatcher.find() || !digitMatcher.find() || mNewPsw.length() > 16 || mNewPsw.length() < 6) {
            alertToast("新密码长度必须为6-16，并且需要是字母、数字的组合");
        } else if (!TextUtils.equals(mNewPswAgain, mNewPsw)) {
            alertToast("两次新密码不一致，请重新输入");
        } else if (mOriginalPsw.equals(mNewPsw)) {
            alertToast("新密码不允许跟原密码一致");
        } else {
            // The map carries only MD5 hex digests of the passwords, plus the token and merchant
            // id taken from the current AuthInfo.
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("TRDE_CODE", OAPPMCA1.M101);
            map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            map.put("NEWPASS", DigestUtils.md5Hex(mNewPsw));
            map.put("RENEWPASS", DigestUtils.md5Hex(mNewPswAgain));
            map.put("OLDPASS", DigestUtils.md5Hex(mOriginalPsw));
            map.put("MERC_ID", AuthInfo.getCurrentAuthInfo().getMERC_ID());
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M101, map, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object object) {
                    // The dialog is hidden before any branch runs, so it goes away on success, on
                    // an error reply and on a null reply alike.
                    if (loadingDialog.isShowing())
                        loadingDialog.hide();
                    if (object != null) {
                        resultMap = (Map<String, Object>) object;
                        // Success means RETURNCODE equals MCA00000; the cached AuthInfo then gets
                        // the digest of the new password so it matches what was sent as NEWPASS.
                        if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                            AuthInfo authInfo = AuthInfo.getCurrentAuthInfo();
                            authInfo.setPASS(DigestUtils.md5Hex(mNewPsw));
                            AuthInfo.updateCurrentAuthInfo(authInfo);
                            alertToast("密码已修改");
                            // Sets islastsix to false in the private loginremember preferences;
                            // commit writes synchronously, so the value is stored before finish
                            // runs.
                            SharedPreferences mySharedPreferences = getSharedPreferences("loginremember", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySharedPreferences.edit();
                            editor.putBoolean("islastsix", false);
                            editor.commit();
                            finish();
                        }
                        else {
                            // Any other return code shows the server's RETURNCON text as it is.
                            alertToast(resultMap.get(HttpCode.RETURNCON).toString());
                        }
                    } else {
                        // A null reply is reported as a network problem.
                        alertToast("请检查当前网络");
                    }

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the configuration's hardKeyboardHidden value is 1, back toggles the soft keyboard
        // instead of closing the screen; in every other case normal back handling runs.
        if (1 == getResources().getConfiguration().hardKeyboardHidden) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard from each field's window token, then posts the real finish on the
        // button 300 ms later.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(edt_NewPsw.getApplicationWindowToken(), 0);//强制隐藏键盘
            imm.hideSoftInputFromWindow(edt_OriginalPsw.getApplicationWindowToken(), 0);//强制隐藏键盘
            imm.hideSoftInputFromWindow(edt_NewPswAgain.getApplicationWindowToken(), 0);//强制隐藏键盘
        }
        btn_Confirm.postDelayed(new Runnable() {
            public void run() {
                if (null != ModifyPswActivity.this) {
                    realFinish();
                }
            }
        }, 300);
    }

    /**
     * Calls Activity.finish directly, skipping the keyboard hiding and delay in the overridden
     * finish().
     */
    public void realFinish() {
        super.finish();
    }
}
