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
import com.garredor.exhibitioindustrynzb.untils.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址：用 M201 读出默认地址填入表单，M202 保存（ADDR_ID 为空时新增）
 */
public class AddAddressActivity extends BaseActivity {

    private EditText edt_name, edt_phone, edt_address, edt_post;
    private String addressID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        setTitleText("收货地址");
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_post = (EditText) findViewById(R.id.edt_post);
        Button commit = (Button) findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        getAddress();
    }

    private void getAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("TRDE_CODE", OAPPMCA1.M201);
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M201, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null) {
                    Map resultMap = (Map) result;
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        addressID = (String) resultMap.get("ADDR_ID");
                        edt_name.setText((String) resultMap.get("RCV_OPER"));
                        edt_phone.setText((String) resultMap.get("RCV_MOBILE"));
                        edt_address.setText((String) resultMap.get("RCV_ADDR"));
                        edt_post.setText((String) resultMap.get("RCV_POST"));
                    }
                }
            }
        });
    }

    private void saveAddress() {
        String name = edt_name.getText().toString().trim();
        String phone = edt_phone.getText().toString().trim();
        String address = edt_address.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            alertToast("请输入收货人");
        } else if (!Database.isMobileNO(phone)) {
            alertToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(address)) {
            alertToast("请输入详细地址");
        } else {
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("TRDE_CODE", OAPPMCA1.M202);
            map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            map.put("ADDR_ID", addressID == null ? "" : addressID);
            map.put("RCV_OPER", name);
            map.put("RCV_MOBILE", phone);
            map.put("RCV_ADDR", address);
            map.put("RCV_POST", edt_post.getText().toString().trim());
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M202, map, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object result) {
                    loadingDialog.dismiss();
                    if (result != null) {
                        Map resultMap = (Map) result;
                        if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                            alertToast("地址已保存");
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
