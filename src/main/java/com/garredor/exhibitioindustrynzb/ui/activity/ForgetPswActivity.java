/*
 * Lets a user reset a forgotten password by phone number. The code button checks the number and
 * asks for an SMS code through M102. The confirm button checks all four fields and submits M103
 * with the code and an MD5 hash of the new password. Both requests go through InvokeHTTP, and
 * their callbacks dismiss the loading dialog and write any message into the tip view through
 * showTip. A successful code request starts TimeCount, which locks the code button for 30 seconds,
 * and a successful reset opens FindPswDialog for a result that can close this screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.dialog.FindPswDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class ForgetPswActivity extends BaseActivity {
    private EditText edt_telphone, edt_smCodde, edt_Pwd, edt_ComfrimPwd;
    private TextView tv_Tip;
    private Button confirm, btn_code;

    /**
     * Both maps are overwritten by whichever request callback ran last; resultMap holds the raw
     * response and resultRec the REC entry of a successful reset.
     */
    private Map<String, Object> resultMap = null;
    private Map<String, Object> resultRec = null;

    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_psw);
        setTitleText("忘记密码");
        ActivityList.activityList.add(this);
        initView();
    }

    private void initView() {
        // 30 000 ms in total with a 1 000 ms tick, so the code button shows a seconds count that
        // falls by one per tick until onFinish re-enables it.
        timeCount = new TimeCount(30 * 1000, 1000);
        edt_telphone = findViewById(R.id.account);
        edt_smCodde = findViewById(R.id.smsCode);
        edt_Pwd = findViewById(R.id.loginPwd);
        edt_ComfrimPwd = findViewById(R.id.surePwd);
        tv_Tip = findViewById(R.id.tip);
        confirm = findViewById(R.id.confirm);
        btn_code = findViewById(R.id.btn_code);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNull has already put its own message in the tip, so a true result just
                // stops here without sending anything.
                if (checkNull()) {
                    return;
                }
                resetPsw();
            }
        });
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number must be present and pass isMobileNO before an SMS code is requested;
                // each failure only sets the tip text.
                if (TextUtils.isEmpty(edt_telphone.getText().toString())) {
                    showTip("手机号不能为空");
                } else if (!TextUtils.isEmpty(edt_telphone.getText().toString()) && !isMobileNO(edt_telphone.getText().toString())){
                    showTip("手机号格式不对");
                } else {
                    sendCode();
                }
            }
        });
    }

    /**
     * Returns true when any check fails, after showing that check's message; the checks stop at
     * the first failure, so empty fields are reported before phone format, password rules and the
     * match test.
     */
    private boolean checkNull() {
        if (TextUtils.isEmpty(edt_telphone.getText().toString())) {
            showTip("手机号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(edt_smCodde.getText().toString())) {
            showTip("验证码不能为空");
            return true;
        }
        if (TextUtils.isEmpty(edt_Pwd.getText().toString())) {
            showTip("登陆密码不能为空");
            return true;
        }
        if (TextUtils.isEmpty(edt_ComfrimPwd.getText().toString())) {
            showTip("确认密码不能为空");
            return true;
        }
        if (!TextUtils.isEmpty(edt_telphone.getText().toString()) && !isMobileNO(edt_telphone.getText().toString())) {
            showTip("手机号格式不对");
            return true;
        }
        // checkPwdLength is true for a bad password: "abc123" passes (letter, digit, length 6),
        // while "abcdef" with no digit fails.
        if (checkPwdLength(edt_Pwd.getText().toString().trim())) {
            showTip("新密码长度必须为6-16，并且需要是字母、数字的组合");
            return true;
        }
        if (checkPwdLength(edt_ComfrimPwd.getText().toString().trim())) {
            showTip("密码长度必须为6-16，并且需要是字母、数字的组合");
            return true;
        }
        // The two texts are compared as typed, without trimming.
        if (!TextUtils.equals(edt_Pwd.getText().toString(), edt_ComfrimPwd.getText().toString())) {
            showTip("两次密码不一致，请重新输入");
            return true;
        }
        return false;
    }

    /**
     * Looks for at least one ASCII letter and at least one digit anywhere in the text, plus a
     * length from 6 to 16, and returns the negation, so true means the password breaks the rule.
     */
    private Boolean checkPwdLength(String editPwd) {
        Pattern letter = Pattern.compile("[a-zA-Z]");
        Matcher letterMatcher = letter.matcher(editPwd);
         //判断数字
        Pattern digit = Pattern.compile("[0-9]");
        Matcher digitMatcher = digit.matcher(editPwd);
        return !(letterMatcher.find() && digitMatcher.find() && editPwd.length() <= 16 && editPwd.length() >= 6);
    }

    /**
     * matches() needs the whole string to fit: 13, 14, 15, 17 or 18 followed by nine digits, so
     * "13812345678" is accepted while a 10-digit number or one starting with 16 is not.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^(13[0-9]{9})|(14[0-9]{9})|(17[0-9]{9})|(18[0-9]{9})|(15[0-9]{9})$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Runs only after checkNull has passed; the loading dialog stays up until the callback runs.
     */
    private void resetPsw() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("TRDE_CODE", OAPPMCA1.M103);
        params.put("MBL_NO", edt_telphone.getText().toString().trim());
        params.put("MSG_COD", edt_smCodde.getText().toString().trim());
        // The new password is sent as the MD5 hex digest of its trimmed text.
        params.put("PASS", DigestUtils.md5Hex(edt_Pwd.getText().toString().trim()));
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M103, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object retData) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (retData != null) {
                    resultMap = (Map<String, Object>) retData;
                    // Only the MCA00000 return code counts as success; any other code shows the
                    // server's RETURNCON message in the tip.
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        resultRec = (Map<String, Object>) resultMap.get("REC");
                        tv_Tip.setVisibility(View.INVISIBLE);
                        Intent intent =new Intent(ForgetPswActivity.this,FindPswDialog.class);
                        intent.putExtra("OPER_FLG","0");
                        // Request code 1 ties the dialog's answer to onActivityResult, which
                        // closes this screen on RESULT_OK.
                        startActivityForResult(intent,1);
                    } else {
                        showTip(resultMap.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    // A null result is treated as a network failure.
                    showTip("请检查当前网络");
                }
            }
        });
    }

    /**
     * Always returns true, so a caller can return its result to signal a failed check.
     */
    public boolean showTip(String msg) {
        tv_Tip.setVisibility(View.VISIBLE);
        tv_Tip.setText(msg);
        return true;
    }

    private void sendCode() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("TRDE_CODE", OAPPMCA1.M102);
        params.put("MBL_NO", edt_telphone.getText().toString().trim());
        params.put("OPR_TYP", "02");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M102, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object retData) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (retData != null) {
                    resultMap = (Map<String, Object>) retData;
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        showTip("验证码发送成功");
                        // The countdown starts only after a confirmed send, so a failed request
                        // leaves the button enabled for a retry.
                        timeCount.start();
                    } else {
                        showTip(resultMap.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    showTip("请检查当前网络");
                }
            }
        });
    }

    /*
    * 定义一个倒计时的内部类
    * */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Keeps the button disabled on every tick and shows whole seconds left; for example, 12
         * 400 ms becomes 12 by integer division.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setEnabled(false);
            btn_code.setText(millisUntilFinished / 1000+"秒");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the dialog closing without RESULT_OK, keeps this screen open.
        if (requestCode==1&&resultCode==RESULT_OK){
            finish();
        }
    }
}
