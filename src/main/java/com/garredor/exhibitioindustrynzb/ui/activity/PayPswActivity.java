package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 设置/修改 6 位数字支付密码（M404），以登录密码确认身份；余额支付时 M204 核对 md5(PAY_PWD)
 */
public class PayPswActivity extends BaseActivity {

    private EditText edt_LoginPsw = null;
    private EditText edt_PayPsw = null;
    private EditText edt_PayPswAgain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_psw);
        setTitleText("支付密码");
        edt_LoginPsw = (EditText) findViewById(R.id.login_psw);
        edt_PayPsw = (EditText) findViewById(R.id.pay_psw);
        edt_PayPswAgain = (EditText) findViewById(R.id.pay_psw_again);
        Button btn_Confirm = (Button) findViewById(R.id.action_bar_confirm);
        btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPayPsw();
            }
        });
    }

    private void setPayPsw() {
        String loginPsw = edt_LoginPsw.getText().toString().trim();
        String payPsw = edt_PayPsw.getText().toString().trim();
        String payPswAgain = edt_PayPswAgain.getText().toString().trim();
        if (TextUtils.isEmpty(loginPsw)) {
            alertToast("登录密码不能为空");
        } else if (!payPsw.matches("[0-9]{6}")) {
            alertToast("支付密码必须为6位数字");
        } else if (!payPsw.equals(payPswAgain)) {
            alertToast("两次支付密码不一致，请重新输入");
        } else {
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("TRDE_CODE", OAPPMCA1.M404);
            map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            map.put("PASS", DigestUtils.md5Hex(loginPsw));
            map.put("PAY_PWD", DigestUtils.md5Hex(payPsw));
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M404, map, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object object) {
                    loadingDialog.dismiss();
                    if (object != null) {
                        Map<String, Object> resultMap = (Map<String, Object>) object;
                        if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                            alertToast("支付密码已设置");
                            finish();
                        } else {
                            alertToast(String.valueOf(resultMap.get(HttpCode.RETURNCON)));
                        }
                    } else {
                        alertToast("请检查当前网络");
                    }
                }
            });
        }
    }
}
