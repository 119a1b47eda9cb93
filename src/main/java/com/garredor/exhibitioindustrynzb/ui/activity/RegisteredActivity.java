/*
 * Registers a new account from a phone number, an SMS code and a password. A tap on the code
 * button checks the phone number and sends an M102 request; on success a 30-second countdown locks
 * that button. A tap on commit checks all three fields and sends an M500 request that carries the
 * MD5 hex of the trimmed password. On success it records the launch time and user name through
 * Database, saves the phone number as JSON into the "loginremember" preferences, and closes the
 * screen. Both requests go through the shared InvokeHTTP instance and answer in a callback that
 * first dismisses the loading dialog.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseReActivity;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseReActivity {
    private EditText phone, psw, sms;
    private Button code;
    private TextView commit;
    /**
     * Opened in getData on the private "loginremember" file. saveParams writes through it, so
     * getData must run before any registration can succeed.
     */
    private SharedPreferences sp;
    /**
     * Holds the single phone-to-empty-password entry that is built after a successful registration
     * and handed to saveParams.
     */
    private Map<String, String> map;
    /**
     * Created in getData with a 30000 ms span and a 1000 ms step. A successful SMS request starts
     * it, and onDestroy cancels it.
     */
    private TimeCount timeCount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_registered);
        setTitleText("注册");
        // initView has to run before setOnClick, because the listeners are attached to the views
        // it looks up.
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        phone = (EditText) findViewById(R.id.phone);
        psw = (EditText) findViewById(R.id.psw);
        sms = (EditText) findViewById(R.id.sms);
        code = (Button) findViewById(R.id.code);
        commit = (TextView) findViewById(R.id.commit);
    }

    private void getData() {
        timeCount = new TimeCount(30000, 1000);
        sp= getSharedPreferences("loginremember", Context.MODE_PRIVATE);
    }

    private void setOnClick() {
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void sendSMS() {
        // Problems found here are shown in dialogs, while commit reports the same checks as
        // toasts. An empty number is caught first, so the format check below only ever sees
        // non-empty text.
        if (TextUtils.isEmpty(phone.getText().toString())){
            sureDialog("手机号不能为空",null);
            return;
        }
        if (!TextUtils.isEmpty(phone.getText().toString())&&!Database.isMobileNO(phone.getText().toString())){
            sureDialog("手机号格式不对",null);
            return;
        }
        // The dialog is shown before the request, and the callback dismisses it first, whatever
        // the outcome.
        loadingDialog.show();
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("TRDE_CODE", OAPPMCA1.M102);
        reqMap.put("MBL_NO", phone.getText().toString().trim());
        reqMap.put("OPR_TYP", "01");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M102, reqMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object data) {
                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Null data means no response came back. A map with any code other than MCA00000
                // shows the server's RETURNCON text instead.
                if (data!=null) {
                    Map<String,String> map = (Map<String, String>) data;
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))){
                        sureDialog("验证码发送成功",null);
                        // The countdown starts only after a success, so a failed send leaves the
                        // button enabled for an immediate retry.
                        timeCount.start();
                    }else {
                        sureDialog(map.get(HttpCode.RETURNCON).toString(),null);
                    }
                }else {
                    sureDialog("请检查当前网络",null);
                }
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure: phone empty, phone format,
     * code empty, code length, password empty, password length.
     */
    private void commit(){
        if (TextUtils.isEmpty(phone.getText().toString())){
            alertToast("手机号不能为空");
            return;
        }
        if (!Database.isMobileNO(phone.getText().toString())) {
            alertToast("手机号格式不对");
            return;
        }
        if (TextUtils.isEmpty(sms.getText().toString())){
            alertToast("手机验证码不能为空");
            return;
        }
        // Length is measured on the untrimmed code, but the value sent in MSG_COD is trimmed.
        if (sms.getText().toString().length()!=6){
            alertToast("手机验证码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(psw.getText().toString())){
            alertToast("登录密码不能为空");
            return;
        }
        // Only a lower bound is checked, and it applies to the trimmed text. For example, "  ab12c
        // " trims to 5 characters and is rejected.
        if (psw.getText().toString().trim().length()<6){
            alertToast("密码长度必须为6-16");
            return;
        }
        loadingDialog.show();
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("TRDE_CODE", OAPPMCA1.M500);
        reqMap.put("MBL_NO", phone.getText().toString().trim());
        reqMap.put("MSG_COD", sms.getText().toString().trim());
        // The request carries the 32-character lowercase hex MD5 digest of the trimmed password,
        // not the typed text.
        reqMap.put("PASS", DigestUtils.md5Hex(psw.getText().toString().trim()));
        reqMap.put("MBL_TYP", "0");
        reqMap.put("MERC_NM","");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M500, reqMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object data) {
                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (data!=null) {
                    // The response is cast with Object values here, unlike in sendSMS, because the
                    // REC entry holds a nested map.
                    Map<String,Object> map = (Map<String, Object>) data;
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))){
                        Map<String,String> rec = (Map<String, String>) map.get("REC");
                        Database.setLaunchTime(new Date());
                        Database.setLoginUserName(phone.getText().toString());
                        // A new map is built each time, so the saved JSON holds exactly one entry
                        // and replaces whatever "params" held before.
                        RegisteredActivity.this.map=new HashMap<>();
                        // the password is kept only when the login screen remembers it
                        RegisteredActivity.this.map.put(phone.getText().toString().trim(),"");
                        saveParams(RegisteredActivity.this.map);
                        alertToast("注册成功");
                        // The screen closes only on success. Failures keep it open with the
                        // entered values intact.
                        finish();
                    }else {
                        sureDialog(map.get(HttpCode.RETURNCON).toString(),null);
                    }
                }else {
                    sureDialog("请检查当前网络",null);
                }
            }
        });
    }

    //保存用户名和密码数据
    public void saveParams(Map<String,String> map){
        // apply() commits the edit in memory and writes it to disk in the background, so the
        // finish() that follows does not wait for the write.
        String Json=mapToJson(map);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("params",Json);
        editor.apply();
    }

    //Map形式转成Json
    public String mapToJson(Map<String,String> map) {
         // Each entry becomes one object in an array. For example, a map of "p" to "" yields
         // [{"number":"p","pword":""}].
         JSONArray ja=new JSONArray();
        for (String key:map.keySet()) {
            try {
                JSONObject jo=new JSONObject();
                jo.put("number",key);
                jo.put("pword",map.get(key));
                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ja.toString();
    }

    /**
     * Drives the code button: it stays disabled while the countdown runs and is enabled again when
     * the countdown finishes.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            code.setEnabled(true);
            // Restores the button's original label once the 30 seconds are up.
            code.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code.setEnabled(false);
            // Integer division floors the remaining time, so 29980 ms shows as "29秒".
            code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from updating the button after the activity is
        // destroyed.
        if (timeCount!=null){
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
