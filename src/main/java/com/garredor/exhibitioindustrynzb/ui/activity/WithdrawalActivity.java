/*
 * Loads the merchant's account balances with one M300 request when the screen opens. It shows the
 * total plus four separate balances, each followed by 元. Tapping one of the four balance rows
 * opens WithdrawCashActivity, passing the row's displayed amount (with the unit stripped) as "num"
 * and a fixed account code as "WITHDRAWAL_ACC". The labels are the only link between the response
 * and the clicks, so a row's extra is whatever text its label holds when it is tapped.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalActivity extends BaseActivity {
    private LinearLayout withdrawalsToday;
    /**
     * These fields are set only in the success branch of getM300, and they stay null until that
     * reply arrives.
     */
    private String AC_STS;
    private String AC_STS_DESC;
    private  String CUR_AC_BAL;
    private  String POS_AC_BAL;
    private  String POSD0_AC_BAL;
    private  String REWARD_BAL;
    private  String UAVA_AC_BAL;
    private  String WITHDRAWAL_AMT;
    private TextView money;
    private TextView txmx;
    private TextView tv_online;
    private TextView tv_reward_bal;
    private TextView tv_pos_ac_bal;
    private TextView tv_posd0_ac_bal;
    private LinearLayout lv_jiangli;
    private LinearLayout lv_t1;
    private LinearLayout lv_jiangd0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdrawal);
        setTitleText("日结提现");
        // initView must run before getData, because the M300 callback writes to the labels that
        // initView looks up.
        initView();
        getData();
        setOnclick();
    }

    private void initView() {
        txmx = (TextView) findViewById(R.id.txmx);
        money = (TextView) findViewById(R.id.money);
        withdrawalsToday = (LinearLayout) findViewById(R.id.withdrawalsToday);
        lv_jiangli = (LinearLayout)findViewById(R.id.lv_jiangli);
        tv_reward_bal =(TextView)findViewById(R.id.tv_reward_bal);
        lv_t1 = (LinearLayout)findViewById(R.id.lv_t1);
        tv_pos_ac_bal = (TextView)findViewById(R.id.tv_pos_ac_bal);
        lv_jiangd0 = (LinearLayout)findViewById(R.id.lv_jiangd0);
        tv_posd0_ac_bal = (TextView)findViewById(R.id.tv_posd0_ac_bal);
        tv_online=(TextView)findViewById(R.id.tv_online);
    }

    private void getData() {
        getM300();

    }

    private void setOnclick() {
        txmx.setOnClickListener(new MyOnClickListener(12));
        withdrawalsToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the last character, the 元 that getM300 appends, so "356.20元" becomes
                // "356.20" for WithdrawCashActivity to parse. This needs the label to already hold
                // text ending in the unit; an empty label gives substring(0,-1), which throws.
                startActivity(new Intent(WithdrawalActivity.this,WithdrawCashActivity.class)
                .putExtra("num",tv_online.getText().toString().substring(0,tv_online.getText().toString().length()-1))
                .putExtra("WITHDRAWAL_ACC","3"));
            }
        });
        // The reward balance row sends account code 4 and strips the unit the same way.
        lv_jiangli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithdrawalActivity.this,WithdrawCashActivity.class)
                .putExtra("num",tv_reward_bal.getText().toString().substring(0,tv_reward_bal.getText().toString().length()-1))
                        .putExtra("WITHDRAWAL_ACC","4"));
            }
        });
        // The POS_AC_BAL row sends account code 1.
        lv_t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithdrawalActivity.this,WithdrawCashActivity.class)
                .putExtra("num",tv_pos_ac_bal.getText().toString().substring(0,tv_pos_ac_bal.getText().toString().length()-1))
                        .putExtra("WITHDRAWAL_ACC","1"));
            }
        });

        // The POSD0_AC_BAL row sends account code 2. The codes are fixed per row, so moving a
        // listener to another row means moving its code along with it.
        lv_jiangd0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithdrawalActivity.this,WithdrawCashActivity.class)
                        .putExtra("num",tv_posd0_ac_bal.getText().toString().substring(0,tv_posd0_ac_bal.getText().toString().length()-1))
                        .putExtra("WITHDRAWAL_ACC","2"));
            }
        });
    }




    /**
     * Fetches every balance in one request. The loading dialog is hidden before the reply is
     * examined, so it closes on success, on an error code and on a null reply alike.
     */
    private void getM300() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M300);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M300, params, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object responseJson) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide(); //关闭加载框
                }
                if (responseJson != null) {

                    Map data = (Map) responseJson;
                    if (HttpCode.MCA00000.equals(data.get(HttpCode.RETURNCODE))) { // 请求成功

                        Log.i("M300", "execute: " + data);
                        // These keys are required in a success reply: a missing one gives null,
                        // and toString then throws, ending the callback before any label is set.
                        AC_STS=data.get("AC_STS").toString();
                        AC_STS_DESC= data.get("AC_STS_DESC").toString();
                        CUR_AC_BAL= data.get("CUR_AC_BAL").toString();
                        POS_AC_BAL= data.get("POS_AC_BAL").toString();
                        POSD0_AC_BAL= data.get("POSD0_AC_BAL").toString();
                        REWARD_BAL= data.get("REWARD_BAL").toString();
                        UAVA_AC_BAL= data.get("UAVA_AC_BAL").toString();
                        WITHDRAWAL_AMT= data.get("WITHDRAWAL_AMT").toString();

                        money.setText(CUR_AC_BAL+"元");
                        // ONLINE_AC_BAL is the only optional key. When it is absent, toString
                        // throws and the catch shows 0.00元, which the online row then passes on as
                        // "0.00".
                        try{
                            tv_online.setText(data.get("ONLINE_AC_BAL").toString()+"元");
                        }catch(Exception e){
                            tv_online.setText("0.00元");
                        }
                        tv_reward_bal.setText(REWARD_BAL+"元");
                        tv_pos_ac_bal.setText(POS_AC_BAL+"元");
                        tv_posd0_ac_bal.setText(POSD0_AC_BAL+"元");

                    } else {
                        // An error code shows the server's message and leaves the labels as they
                        // were.
                        sureDialog(data.get(HttpCode.RETURNCON).toString(), null);
                    }
                } else {
                    // No reply at all is reported as a network problem, and the labels keep their
                    // earlier text.
                    alertToast("请检查当前网络");
                }
            }
        });
    }
}
