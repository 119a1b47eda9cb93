/*
 * Runs a single M162 query when the screen opens, using the current session token and a fixed set
 * of request values. It shows the raw response text in the reset view and shows a toast when no
 * response arrives.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.HashMap;
import java.util.Map;

public class SelectMercActivity extends BaseActivity {

    /**
     * Displays the response's toString output as is, not individual fields.
     */
    private TextView reset;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectmerc);
        setTitleText("代理商商户查询");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        reset = (TextView) findViewById(R.id.reset);
    }

    private void getData() {
        getM162();
    }
    private void getM162(){
        loadingDialog.show();
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("TRDE_CODE", OAPPMCA1.M162);
        // Reads the token from the current AuthInfo, so a logged-in session is needed before this
        // screen opens.
        reqMap.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        reqMap.put("AGTLIST[]", "2");
        reqMap.put("AGT_NUM", "2");
        reqMap.put("CORG_NO","LKL");
        reqMap.put("POS_TYP", "2");
        reqMap.put("D_FEE_RATE","0.45");
        reqMap.put("C_FEE_RATE", "0.55");
        reqMap.put("D_MAX_AMT", "20");
        reqMap.put("C_ATTACH_FEE", "3");
        reqMap.put("C_FIX_AMT", "2");
        reqMap.put("FES_PER", "2");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M162, reqMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object data) {
                // The dialog is hidden before any branch, so every outcome removes it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (data != null) {
                    // The text is set before the return code is checked, so error responses are
                    // displayed as well.
                    reset.setText(data.toString());
                    Map<String, String> result = (Map<String, String>) data;
                    if (!HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))){
                        return;
                    }
                }else{
                    // Null data is the only case that produces a toast.
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    private void setOnClick() {

    }
}
