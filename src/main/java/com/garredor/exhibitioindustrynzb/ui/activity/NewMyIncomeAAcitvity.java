/*
 * Shows a merchant's income summary. onCreate binds the layout's views, writes the merchant
 * abbreviation and login user name into the header, and then getSun sends the M307 query with the
 * session token. When the return code equals MCA00000, getSun writes the last balance, the income
 * total and the outgoing total into the summary TextViews. Every request helper shows the shared
 * loading dialog first and hides it at the start of both its failure and its response callback.
 * getOtherData (M310) and getWalletData (M306) use the ACC_FLG field to choose which balances or
 * bills they request or show.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyIncome;
import com.garredor.exhibitioindustrynzb.data.OtherWallet;
import com.garredor.exhibitioindustrynzb.data.SunIncomeEntity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewMyIncomeAAcitvity extends BaseActivity implements View.OnClickListener {


    /**
     * Account type code; getOtherData switches on it and getWalletData sends it as the M306
     * ACC_FLG parameter, with 1 POS, 2 online, 3 reward and 4 other.
     */
    private String ACC_FLG;
    /**
     * Last-balance view, written by getSun from SUM_LAST_AMT and by getOtherData from the last
     * balance of the selected account type.
     */
    private TextView mTvTodatMoney;
    private TextView mTvItemTitle;
    /**
     * mTvSumMoney and mTvShouru always receive the same income total, whichever request fills
     * them.
     */
    private TextView mTvSumMoney;
    private TextView mTvShouru;
    private LinearLayout mLlDetails;
    private TextView mTvZhaunchu;
    private LinearLayout mLlInto;
    /**
     * Balance view filled only by getOtherData, from the current balance of the account type
     * chosen by ACC_FLG.
     */
    private TextView mTvZhuanru;
    private LinearLayout mLlGet;
    private TextView tv_name;
    private TextView tv_phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_income_a);
        setTitleText("收入晒单");
        initView();
        getData();
        setOnClick();
    }

    /**
     * Only the three LinearLayout rows are registered with this activity as their click listener;
     * the TextViews are display-only.
     */
    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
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

    /**
     * The header uses the merchant abbreviation from the current auth info and the login user name
     * behind a fixed phone label, and then the M307 summary request starts.
     */
    private void getData() {
        tv_name.setText(EntityUserData.getCurrentAuthInfo().getMERC_ABBR());
        tv_phone.setText("联系电话 / " + Database.getLoginUserName());
        getSun();

    }
    // 1 POS 2在线 3奖励 4其他
    private void setSecTitile(String acc_flg) {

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
                mTvItemTitle.setText("其他收入");
                break;
        }
    }

    // M307: SUM_IN_AMT 收入, SUM_OUT_AMT 转出, SUM_LAST_AMT 上次余额
    private void getSun() {
        // The dialog is shown only if it is not already visible, so overlapping requests do not
        // call show twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //请求数据
        Request request = RetrofitUtils.init(OAPPMCA1.M307)
                .putParams("TRDE_CODE", OAPPMCA1.M307)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        //打印接口地址
        Logger.i("M307", "M307 registered: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M307 + ".dom");

        // The trade code is given both to RetrofitUtils.init and as the TRDE_CODE parameter,
        // together with the token, and the reply arrives in onResponse as a SunIncomeEntity.
        ItheimaHttp.send(request, new HttpResponseListener<SunIncomeEntity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                // The dialog is hidden on failure as well, so a network error does not leave the
                // screen blocked.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(SunIncomeEntity results) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // Only the success code MCA00000 updates the views; any other code toasts the
                // server's RETURNCON text and leaves the earlier values on screen.
                if (HttpCode.MCA00000.equals(results.getRETURNCODE())) {

                    // The calls run in order, so if formatting one value throws, the exception is
                    // printed and the fields after it keep their old text; for example, a failure
                    // on SUM_IN_AMT leaves the total, income and outgoing views unchanged.
                    try {
                        mTvTodatMoney.setText(TypeUtil.formatString(results.getSUM_LAST_AMT()));
                        mTvSumMoney.setText(TypeUtil.formatString(results.getSUM_IN_AMT()));
                        mTvShouru.setText(TypeUtil.formatString(results.getSUM_IN_AMT()));
                        mTvZhaunchu.setText(TypeUtil.formatString(results.getSUM_OUT_AMT()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    alertToast(results.getRETURNCON());
                }
            }
        });
    }

    // M310(钱包余额类型查询)
    private void getOtherData() {
        // Shares the dialog and its show-once check with getSun.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //请求数据
        Request request = RetrofitUtils.init(OAPPMCA1.M310)
                .putParams("TRDE_CODE", OAPPMCA1.M310)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        //打印接口地址
        Logger.i("M310", "M310 registered: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M310 + ".dom");

        // M310 returns the balances of all four account types in one OtherWallet, and ACC_FLG
        // picks which pair is shown.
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
                if (HttpCode.MCA00000.equals(results.getRETURNCODE())) {

                    try {

                        // Example: with ACC_FLG "2", OL_LAST_BAL goes to the last-balance view and
                        // ONLINE_AC_BAL to mTvZhuanru; a code outside 1 to 4 writes nothing, and
                        // any exception thrown here is caught and printed.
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
     * Requests the first page of at most 10 income bills (BILL_FLG 1, IS_ORDER 1, empty start and
     * end dates) for ACC_FLG and uses only the sums in the reply.
     */
    private void getWalletData() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //请求数据
        // M306(账单明细查询), ACC_FLG 账户属性 1：POS ；2：线上 ；3：奖励 ；4：其他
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
                // The stack trace is printed before the generic network toast, so the cause can be
                // seen in the log.
                error.printStackTrace();
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MyIncome results) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // No RETURNCODE check is made here, and the sums are shown exactly as returned,
                // without TypeUtil.formatString; a non-empty SUM_IN_AMT fills both income views.
                if (!StringUtils.isEmpty(results.getSUM_IN_AMT())) {

                    mTvShouru.setText(results.getSUM_IN_AMT());

                    mTvSumMoney.setText(results.getSUM_IN_AMT());
                }
                if (!StringUtils.isEmpty(results.getSUM_OUT_AMT())) {
                    mTvZhaunchu.setText(results.getSUM_OUT_AMT());
                } else {
                    // An empty SUM_OUT_AMT falls through to the server message, which is toasted
                    // unless it starts with 没有找到符合, so a no-match reply stays silent.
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

                break;
            case R.id.ll_into:

                break;
            case R.id.ll_get:

                break;
        }
    }

    private void setOnClick() {

    }
}
