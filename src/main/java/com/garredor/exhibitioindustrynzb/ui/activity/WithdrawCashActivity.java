/*
 * Shows the current merchant's name and bank card, takes a withdrawal amount typed by the user and
 * submits it to the server under trade code M403. The balance arrives as the intent extra "num";
 * getData parses it once into withdrawableBalance, and the "all" button copies that value into the
 * amount field. onCreate must run initView before getData and setOnClick, because both use the
 * view fields that initView fills. The server's reply is shown in a dialog, and on success
 * pressing its button closes this screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.ParamsBody;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCashActivity extends BaseActivity {
    private TextView mercname;
    private TextView cardnum;
    private TextView all;
    private TextView text_sum;
    private EditText editText2;
    private TextView commit;

    /**
     * Parsed from the "num" extra. It stays 0.0 when the extra is absent or not a number, so in
     * that case the "all" button fills in 0.0.
     */
    private double withdrawableBalance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdrawcash);
        setTitleText("提现");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mercname = (TextView) findViewById(R.id.mercname);
        cardnum = (TextView) findViewById(R.id.cardnum);
        all = (TextView) findViewById(R.id.all);
        text_sum = (TextView) findViewById(R.id.text_sum);
        editText2 = (EditText) findViewById(R.id.editText2);
        commit = (TextView) findViewById(R.id.commit);
    }

    /**
     * Fills the header labels from the stored auth info, then parses the balance. The settlement
     * account goes through ParamsBody.getBankCard before it is displayed.
     */
    private void getData() {
        mercname.setText(EntityUserData.getCurrentAuthInfo().getMERC_ABBR());
        cardnum.setText(ParamsBody.getBankCard(EntityUserData.getCurrentAuthInfo().getSTL_OAC()));
        try {
            // A null extra or text such as "12.5元" makes parseDouble throw, and the catch leaves
            // the balance at 0.0 and text_sum unchanged. For "128.50" the label reads 可提余额 128.5元,
            // because printing a double drops trailing zeros.
            withdrawableBalance = Double.parseDouble(getIntent().getStringExtra("num"));
            text_sum.setText("可提余额 "+withdrawableBalance+"元");
        }catch (Exception e){

        }
    }

    private void setOnClick() {
        // The filter runs on each edit, with start to end spanning the new text. Typing or pasting sets
        // commit to the pickerview_timebtn_nor colour, and a deletion (an empty span) sets the bbb
        // colour. The colour follows only the latest edit, so deleting one of three digits still
        // switches to bbb. Any spaces in the new text are removed.
        editText2.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (end-start>=1){
                    commit.setBackgroundColor(getResources().getColor(R.color.pickerview_timebtn_nor));
                }else {
                    commit.setBackgroundColor(getResources().getColor(R.color.bbb));
                }
                return source.toString().replace(" ","");
            }
        }});
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the parsed double, so a balance of 100 appears as "100.0". The text
                // passes through the filter above, which then sets the commit colour.
                editText2.setText(""+withdrawableBalance);
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a sub-account chosen on WithdrawalActivity is withdrawn from directly, else the wallet
                if (getIntent().getStringExtra("WITHDRAWAL_ACC") != null) {
                    getM301();
                    return;
                }
                getM403();
            }
        });
    }

    /**
     * Sends M301 with the account code from the "WITHDRAWAL_ACC" extra and the typed amount.
     * Success and failure both show the server's RETURNCON text in a dialog. On success its button
     * closes this screen, and on failure it has no action.
     */
    private void getM301() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M301);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("WITHDRAWAL_ACC",getIntent().getStringExtra("WITHDRAWAL_ACC"));//提现账户
        params.put("WITHDRAWAL_AMT",editText2.getText().toString());//提现金额
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M301, params, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object responseJson) {
                // The loading dialog is hidden before anything else so it closes on every outcome,
                // including a null response.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide(); //关闭加载框
                }
                // A null response is treated as a network failure, and only a toast is shown.
                if (responseJson != null) {

                    Map data = (Map) responseJson;
                    if (HttpCode.MCA00000.equals(data.get(HttpCode.RETURNCODE))) { // 请求成功

                        Log.i("M301", "execute: " + data);
                        sureDialog(data.get(HttpCode.RETURNCON).toString(), new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                            }
                        });

                    } else {
                        sureDialog(data.get(HttpCode.RETURNCON).toString(),null);
                    }
                } else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }
    /**
     * Sends the amount text exactly as the field holds it, together with the user's token, under
     * trade code M403.
     */
    private void getM403() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M403);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("WITHDRAWAL_AMT",editText2.getText().toString());//提现金额
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M403, params, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object responseJson) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide(); //关闭加载框
                }
                if (responseJson != null) {

                    Map data = (Map) responseJson;
                    if (HttpCode.MCA00000.equals(data.get(HttpCode.RETURNCODE))) { // 请求成功

                        Log.i("M301", "execute: " + data);
                        // On success the dialog button finishes the activity and returns to the
                        // screen that started it. On failure the dialog only dismisses, so the
                        // entered amount stays in place for another try.
                        sureDialog(data.get(HttpCode.RETURNCON).toString(), new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                try {
                                    finish();
                                }catch (Exception e){

                                }
                            }
                        });

                    } else {
                        sureDialog(data.get(HttpCode.RETURNCON).toString(),null);
                    }
                } else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }
}
