/*
 * Shows the user's wallet: the current balance, an account description with not-yet-withdrawable
 * and withdrawable amounts, and a set of entries leading to other screens. getData fills the
 * settlement label from the cached auth info and fires two independent requests: M400 for the
 * balance, and M310 for the description and the two amounts. Each callback writes only its own
 * TextViews, so the two replies may arrive in either order. Every tappable area is routed through
 * the single onClick switch. The profit-sharing query calls getData again after its reply, and
 * invisibleOnScreen offers the same refresh to outside callers.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BaseResponseEntity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyWallet;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 我的钱包
 */

public class NewMoneyActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout mCollection;
    private LinearLayout mPutinstorage;
    private LinearLayout ll_wallet_detail;
    private LinearLayout mLlAddWallet;
    private ImageView mIvTix;
    private TextView tv_cur_ac_bal;
    private LinearLayout ll_fenrun;
    private LinearLayout ll_icome_4;
    private LinearLayout ll_today_fenrun;
    private LinearLayout mLlXuzhi;
    private TextView mTitleContent;
    private ImageView mFinishButton;
    private TextView mTvAccDesc;
    private LinearLayout mLine01;
    private TextView mTvUavaAcBal;
    private LinearLayout mLine02;
    private TextView mTvWithdrawalAmt;
    private LinearLayout mLine03;
    private LinearLayout mLlIcome1;
    private LinearLayout mLlIcome2;
    private LinearLayout mLlIcome3;
    private TextView mTvMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_money_new);
        initView();
        // getData runs after initView because it writes into the views looked up there.
        getData();
        setOnClick();
    }

    private void initView() {
        tv_cur_ac_bal = (TextView) findViewById(R.id.cur_ac_bal);

        mTitleContent = (TextView) findViewById(R.id.title_content);
        mFinishButton = (ImageView) findViewById(R.id.finish_button);
        mTvAccDesc = (TextView) findViewById(R.id.tv_acc_desc);
        mLine01 = (LinearLayout) findViewById(R.id.line01);
        mTvUavaAcBal = (TextView) findViewById(R.id.tv_uava_ac_bal);
        mLine02 = (LinearLayout) findViewById(R.id.line02);
        mTvWithdrawalAmt = (TextView) findViewById(R.id.tv_withdrawal_amt);
        mLine03 = (LinearLayout) findViewById(R.id.line03);
        mCollection = (LinearLayout) findViewById(R.id.collection);
        mCollection.setOnClickListener(this);
        mPutinstorage = (LinearLayout) findViewById(R.id.putinstorage);
        mPutinstorage.setOnClickListener(this);
        mLlIcome1 = (LinearLayout) findViewById(R.id.ll_icome_1);
        mLlIcome1.setOnClickListener(this);
        mLlIcome2 = (LinearLayout) findViewById(R.id.ll_icome_2);
        mLlIcome2.setOnClickListener(this);
        mLlIcome3 = (LinearLayout) findViewById(R.id.ll_icome_3);
        mLlIcome3.setOnClickListener(this);
        mLlAddWallet = (LinearLayout) findViewById(R.id.ll_add_wallet);
        mLlAddWallet.setOnClickListener(this);
        ll_wallet_detail = (LinearLayout) findViewById(R.id.ll_wallet_detail);
        ll_wallet_detail.setOnClickListener(this);
        ll_fenrun = (LinearLayout) findViewById(R.id.ll_fenrun);
        ll_fenrun.setOnClickListener(this);
        ll_icome_4 = (LinearLayout) findViewById(R.id.ll_icome_4);
        ll_icome_4.setOnClickListener(this);
        ll_today_fenrun = (LinearLayout) findViewById(R.id.ll_today_fenrun);
        ll_today_fenrun.setOnClickListener(this);
        mLlXuzhi = (LinearLayout) findViewById(R.id.ll_xuzhi);
        mLlXuzhi.setOnClickListener(this);
        mIvTix = (ImageView) findViewById(R.id.iv_tix);
        mIvTix.setOnClickListener(this);
        mTvMoneyText = (TextView) findViewById(R.id.tv_money_text);
    }


    private void setOnClick() {


    }

    private void getData() {
        // The label reads 日结 only when AGT_CASH_ASSET is exactly "0" and 月结 for any other value;
        // for example, "1" gives 钱包余额 (月结).
        mTvMoneyText.setText("钱包余额 (" + (EntityUserData.getCurrentAuthInfo().getAGT_CASH_ASSET().equals("0") ? "日结" : "月结") + ")");
        getWalletData();

        getM310();
    }

    /**
     * Sends trade code M310 with the session token through InvokeHTTP; the callback gets an
     * untyped result, which is cast to a map and used only when its return code equals MCA00000.
     */
    private void getM310() {
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M310);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M310, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null)
                    try {
                        // An exception anywhere in this block, such as a missing key giving null
                        // before toString, is caught and stops the remaining view updates, so
                        // earlier fields may already show new values.
                        Map<String, Object> m310result = (Map<String, Object>) result;
                        if (HttpCode.MCA00000.equals(m310result.get(HttpCode.RETURNCODE))) {
                            mTvAccDesc.setText(m310result.get("ACC_DESC").toString());
                            // Amounts go through TypeUtil.formatString and get the 元 suffix; the
                            // withdraw branch of onClick later strips that last character from the
                            // balance view.
                            mTvUavaAcBal.setText(TypeUtil.formatString(m310result.get("UNWITHDRAWAL_AMT").toString()) + "元");
                            mTvWithdrawalAmt.setText(TypeUtil.formatString(m310result.get("WITHDRAWAL_AMT_S").toString()) + "元");
                        }
                    } catch (Exception e) {

                    }
            }
        });
    }

    /**
     * 查询分润结果
     */
    private void getOtherData() {
        // The dialog is hidden in both the success and the failure callback, so it does not stay
        // up after a reply of either kind.
        loadingDialog.show();
        Request request=RetrofitUtils.init(OAPPMCA1.M402)//请求接口
                .putParams("TRDE_CODE", OAPPMCA1.M402)
                .putParams("AC_FLG","0")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        Logger.i("M402","M402 registered: "+"http://203.0.113.14:8380/mca/OPTSMCA1/"+OAPPMCA1.M402+".dom" );
        ItheimaHttp.send(request, new HttpResponseListener<BaseResponseEntity>(){
            @Override
            public void onResponse(BaseResponseEntity response) {
                if(loadingDialog.isShowing())loadingDialog.hide();
                // The server message is shown whatever the return code. getData then reloads the
                // label, the balance and the M310 figures so that any change from the query
                // appears.
                alertToast(response.getRETURNCON());
                getData();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                if(loadingDialog.isShowing())loadingDialog.hide();
                alertToast("请检查网络");
            }
        });
    }

    /**
     * 查询钱包
     */
    private void getWalletData() {
        // Only the trade code and token are sent here; the AC_FLG parameter belongs to the M402
        // query alone.
        Request request = RetrofitUtils.init(OAPPMCA1.M400)//请求接口
                .putParams("TRDE_CODE", OAPPMCA1.M400)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        Logger.i("M400", "MM400 registered: " + "http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M400 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<MyWallet>() {
            @Override
            public void onResponse(MyWallet response) {
                // On success only the balance view changes; otherwise the server's RETURNCON text
                // is toasted and the previous balance stays on screen.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {

                    tv_cur_ac_bal.setText(TypeUtil.formatString(response.getCUR_AC_BAL()) + "元");

                } else {
                    alertToast(response.getRETURNCON());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                // A network failure only shows a toast and leaves the balance text as it was.
                alertToast("请检查网络");
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The collection area and the wallet detail area both call startMyIntent(48), so they
            // lead to the same target.
            case R.id.collection:
                startMyIntent(48);//收款
                break;
            case R.id.putinstorage:
                startMyIntent(47);//入库
                break;
            case R.id.ll_icome_1:
                // Income rows pass the codes "1" to "4" as strings to the main activity held in
                // the static MainActivity.mainActivity field.
                MainActivity.mainActivity.gotoMyIncome("1");//支付收入
                break;
            case R.id.ll_icome_2:
                MainActivity.mainActivity.gotoMyIncome("2");//消费奖励
                break;
            case R.id.ll_icome_3:
                MainActivity.mainActivity.gotoMyIncome("3");//招商奖励
                break;
            case R.id.iv_tix://钱包提现
                // When CRET_FLG is "0" the user is sent to PutInStorageDActivity instead of
                // withdrawing; any other value opens WithdrawCashActivity.
                if (EntityUserData.getCurrentAuthInfo().getCRET_FLG().equals("0")) {
                    startActivity(new Intent(NewMoneyActivity.this, PutInStorageDActivity.class));
                } else {
                    // num is the balance text with its final character removed, so "128.50元"
                    // becomes "128.50". This depends on the text set in getWalletData ending in
                    // the one-character 元 suffix.
                    startActivity(new Intent(NewMoneyActivity.this, WithdrawCashActivity.class).putExtra("num", tv_cur_ac_bal.getText().toString().substring(0, tv_cur_ac_bal.getText().toString().length() - 1)));
                }


                break;
            case R.id.ll_add_wallet://添加钱包
                alertToast("此功能维护中");
                break;
            case R.id.ll_wallet_detail://钱包明细
                startMyIntent(48);
                break;
            case R.id.ll_icome_4:
                MainActivity.mainActivity.gotoMyIncome("4");
                break;
            case R.id.ll_fenrun://查询分润结果
                // Runs the profit-sharing query here rather than opening a screen; its reply
                // triggers a full refresh through getData.
                getOtherData();
                break;
            case R.id.ll_today_fenrun://今日分润详情
                startActivity(new Intent(NewMoneyActivity.this, TodayFenRunActivity.class));
                break;
            case R.id.ll_xuzhi://分润须知
                startMyIntent(62);
                break;
            default:
                break;
        }
    }

    /**
     * Public refresh entry that re-runs getData. Any exception thrown while starting the requests
     * is caught here, so the caller is not affected.
     */
    public void invisibleOnScreen() {

        Log.i("onResume:", "invisibleOnScreen" + "我的界面");
        try {
            getData();
            Log.i("刷新", "余额");
        } catch (Exception e) {

        }
    }


}
