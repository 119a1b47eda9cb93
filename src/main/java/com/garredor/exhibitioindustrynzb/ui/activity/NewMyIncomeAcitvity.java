/*
 * Shows income and balances for one account type, passed as the ACC_FLG extra of the launching
 * Intent. getData stores that code, sets the section title from it, and sends two requests one
 * after the other. M310 returns wallet balances, and the pair for ACC_FLG fills the last-balance
 * and transfer-in views. M306 returns the first page of income bills, and its sums fill the income
 * and outgoing views. Both requests share one loading dialog, which is hidden by whichever
 * callback runs first. The details and into rows open MyIncomeDatilActivity with the same ACC_FLG
 * and a BILL_FLG of 1 or -1.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyIncome;
import com.garredor.exhibitioindustrynzb.data.OtherWallet;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewMyIncomeAcitvity extends BaseActivity implements View.OnClickListener {


    /**
     * Set once in getData from the Intent, then read by the M310 switch, sent with M306 and
     * forwarded to the detail screen.
     */
    private String ACC_FLG;
    private TextView mTvTodatMoney;
    private TextView mTvItemTitle;
    private TextView mTvSumMoney;
    private TextView mTvShouru;
    private LinearLayout mLlDetails;
    private TextView mTvZhaunchu;
    private LinearLayout mLlInto;
    private TextView mTvZhuanru;
    private LinearLayout mLlGet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_income);
        setTitleText("我的收入");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvTodatMoney = (TextView) findViewById(R.id.tv_todat_money);
        mTvItemTitle = (TextView) findViewById(R.id.tv_item_title);
        mTvSumMoney = (TextView) findViewById(R.id.tv_sum_money);
        mTvShouru = (TextView) findViewById(R.id.tv_shouru);
        mLlDetails = (LinearLayout) findViewById(R.id.ll_details);
        mLlDetails.setOnClickListener(this);
        mTvZhaunchu = (TextView) findViewById(R.id.tv_zhaunchu);
        mLlInto = (LinearLayout) findViewById(R.id.ll_into);
        mLlInto.setOnClickListener(this);
        mTvZhuanru = (TextView) findViewById(R.id.tv_zhuanru);
        mLlGet = (LinearLayout) findViewById(R.id.ll_get);
        mLlGet.setOnClickListener(this);


    }

    private void getData() {
        // getStringExtra returns null when the extra is missing, and setSecTitile would then throw
        // NullPointerException on the String switch, so the launching Intent must carry ACC_FLG.
        ACC_FLG = getIntent().getStringExtra("ACC_FLG");
        setSecTitile(ACC_FLG);
        // The two requests write to separate views (M310 to mTvTodatMoney and mTvZhuanru; M306 to
        // mTvShouru, mTvSumMoney and mTvZhaunchu), so the order in which their replies arrive does
        // not change the result.
        getOtherData();
        getWalletData();
    }

    /**
     * Only the exact strings "1" to "4" set a title, and code "4" is labelled 其他收支 on this screen.
     */
    private void setSecTitile(String acc_flg) {
        // 1 POS 2在线 3奖励 4其他
        switch (acc_flg) {
            case "1":
                mTvItemTitle.setText("POS收入");
                break;
            case "2":
                mTvItemTitle.setText("线上收入");
                break;
            case "3":
                mTvItemTitle.setText("奖励收入");
                break;
            case "4":
                mTvItemTitle.setText("其他收支");
                break;
        }
    }

    // M310(钱包余额类型查询)
    private void getOtherData() {
        // The dialog is shown only if it is not already visible, because getWalletData is called
        // right after this method and uses the same dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //请求数据
        Request request = RetrofitUtils.init(OAPPMCA1.M310)
                .putParams("TRDE_CODE", OAPPMCA1.M310)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        //打印接口地址
        Logger.i("M310", "M310 registered: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M310 + ".dom");

        // The token and the trade code, given twice as in the init call, are the only parameters;
        // the reply arrives as an OtherWallet holding the balances of every account type.
        ItheimaHttp.send(request, new HttpResponseListener<OtherWallet>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(OtherWallet results) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // A non-success code toasts RETURNCON and leaves the balance views unchanged.
                if (HttpCode.MCA00000.equals(results.getRETURNCODE())) {

                    try {

                        // Example: with ACC_FLG "1", POS_LAST_BAL goes to mTvTodatMoney and
                        // POS_BAL to mTvZhuanru; an unmatched code writes nothing, and any
                        // exception is caught and printed.
                        switch (ACC_FLG) {
                            case "1":
                                //POS
                                mTvTodatMoney.setText(TypeUtil.formatString(results.getPOS_LAST_BAL()));
                                mTvZhuanru.setText(TypeUtil.formatString(results.getPOS_BAL()));
                                break;
                            case "2":
                                //线上
                                mTvTodatMoney.setText(TypeUtil.formatString(results.getOL_LAST_BAL()));
                                mTvZhuanru.setText(TypeUtil.formatString(results.getONLINE_AC_BAL()));
                                break;
                            case "3"://奖励
                                mTvTodatMoney.setText(TypeUtil.formatString(results.getRW_LAST_BAL()));
                                mTvZhuanru.setText(TypeUtil.formatString(results.getREWARD_BAL()));
                                break;
                            case "4"://其他
                                mTvTodatMoney.setText(TypeUtil.formatString(results.getOTH_LAST_BAL()));
                                mTvZhuanru.setText(TypeUtil.formatString(results.getOTH_BAL()));
                                break;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    alertToast(results.getRETURNCON());
                }
            }
        });
    }

    /**
     * BILL_FLG is fixed at 1 here, the same value the details row passes on, so the summary sums
     * cover income bills.
     */
    private void getWalletData() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //请求数据
        // M306(账单明细查询), ACC_FLG 账户属性 1：POS ；2：线上 ；3：奖励 ；4：其他
        // BILL_FLG 账单属性 1：入账;-1:支出
        Request request = RetrofitUtils.init(OAPPMCA1.M306)
                .putParams("TRDE_CODE", OAPPMCA1.M306)
                .putParams("ACC_FLG", ACC_FLG)
                .putParams("BILL_FLG", "1")
                .putParams("STARTDATE", "")
                .putParams("ENDDATE", "")
                .putParams("PAG_NUM", "1")
                .putParams("PAG_SIZ", "10")
                .putParams("IS_ORDER", "1")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        //打印接口地址
        Logger.i("M306", "M306 registered: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M306 + ".dom");

        ItheimaHttp.send(request, new HttpResponseListener<MyIncome>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // The stack trace is printed before the generic network toast so the cause shows
                // in the log.
                error.printStackTrace();
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MyIncome results) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // There is no RETURNCODE check here; a non-empty SUM_IN_AMT is formatted and
                // written to both income views.
                if (!StringUtils.isEmpty(results.getSUM_IN_AMT())) {

                    mTvShouru.setText(TypeUtil.formatString(results.getSUM_IN_AMT()));

                    mTvSumMoney.setText(TypeUtil.formatString(results.getSUM_IN_AMT()));
                }
                if (!StringUtils.isEmpty(results.getSUM_OUT_AMT())) {
                    mTvZhaunchu.setText(TypeUtil.formatString(results.getSUM_OUT_AMT()));
                } else {
                    // With no outgoing sum, the server message is toasted unless it starts with
                    // 没有找到符合, so a no-match reply stays silent.
                    if (!results.getRETURNCON().startsWith("没有找到符合")) {
                        alertToast(results.getRETURNCON());
                    }

                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_details:
                // The details row opens the bill list with this screen's ACC_FLG and BILL_FLG 1.
                startActivity(new Intent(this, MyIncomeDatilActivity.class)
                        .putExtra("ACC_FLG", ACC_FLG)
                        .putExtra("BILL_FLG", "1"));
                break;
            case R.id.ll_into:
                // The into row opens the same list with BILL_FLG -1, the value the request comment
                // above gives for spending.
                startActivity(new Intent(this, MyIncomeDatilActivity.class)
                        .putExtra("ACC_FLG", ACC_FLG)
                        .putExtra("BILL_FLG", "-1")

                );
                break;
            case R.id.ll_get:

                break;
        }
    }

    private void setOnClick() {

    }
}
