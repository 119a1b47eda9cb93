/*
 * Shows the user's wallet: a total balance from the M400 request and four income balances from the
 * M300 request, both sent when the screen opens. The two requests share the base class's loading
 * dialog, and each response hides it, so it closes as soon as the first one returns. Tapping one
 * of the four balance rows opens MyIncomeAcitvity with that row's title, its last, total and
 * current amounts, and an index from 1 to 4. The rows are ignored until an M300 response has been
 * stored.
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
import com.garredor.exhibitioindustrynzb.data.MyWallet;
import com.garredor.exhibitioindustrynzb.data.OtherWallet;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener{
    private TextView mTvSum;
    private TextView mTvCz;
    private TextView mTvTx;
    private TextView mTvZd;
    private TextView mTvOne;
    private LinearLayout mLlOne;
    private TextView mTvTwo;
    private LinearLayout mLlTwo;
    private TextView mTvThree;
    private LinearLayout mLlThree;
    private TextView mTvFour;
    private LinearLayout mLlFour;
    private TextView mTvFive;
    private LinearLayout mLlFive;
    /**
     * The last M300 response, kept whatever its return code. The row taps read their amounts from
     * it.
     */
    private OtherWallet otherWalletBean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_wallet);
        setTitleText("我的钱包");
        initView();
        getData();
        setOnClick();
    }
    
    private void initView() {
        mTvSum = (TextView) findViewById(R.id.tv_sum);
        mTvCz = (TextView) findViewById(R.id.tv_cz);
        mTvCz.setOnClickListener(this);
        mTvTx = (TextView) findViewById(R.id.tv_tx);
        mTvTx.setOnClickListener(this);
        mTvZd = (TextView) findViewById(R.id.tv_zd);
        mTvZd.setOnClickListener(this);
        mTvOne = (TextView) findViewById(R.id.tv_one);
        mLlOne = (LinearLayout) findViewById(R.id.ll_one);
        mLlOne.setOnClickListener(this);
        mTvTwo = (TextView) findViewById(R.id.tv_two);
        mLlTwo = (LinearLayout) findViewById(R.id.ll_two);
        mLlTwo.setOnClickListener(this);
        mTvThree = (TextView) findViewById(R.id.tv_three);
        mLlThree = (LinearLayout) findViewById(R.id.ll_three);
        mLlThree.setOnClickListener(this);
        mTvFour = (TextView) findViewById(R.id.tv_four);
        mLlFour = (LinearLayout) findViewById(R.id.ll_four);
        mLlFour.setOnClickListener(this);
        mTvFive = (TextView) findViewById(R.id.tv_five);
        mLlFive = (LinearLayout) findViewById(R.id.ll_five);
        mLlFive.setOnClickListener(this);
    }
    
    private void getData() {
        // Both requests go out at once, and nothing orders their responses.
        getWalletData();
        getOtherData();
    }

    private void setOnClick() {
    }
    
    private void getWalletData() {
        // Shown here and again in getOtherData. Whichever callback runs first hides it, possibly
        // while the other request is still pending.
        loadingDialog.show();
        Request request = RetrofitUtils.init(OAPPMCA1.M400).putParams("TRDE_CODE", OAPPMCA1.M400).
                putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        {
            Logger.i("M400", "MM400 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M400 + ".dom");
        }
        ItheimaHttp.send(request, new HttpResponseListener<MyWallet>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MyWallet myWallet) {
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(myWallet.getRETURNCODE())){
                    // The total is the server value followed by the yuan suffix.
                    mTvSum.setText(myWallet.getCUR_AC_BAL()+"元");
                }else{
                    alertToast(myWallet.getRETURNCON());
                }
            }
        });
    }
    
    private void getOtherData() {
        loadingDialog.show();
        Request request = RetrofitUtils.init(OAPPMCA1.M300).putParams("TRDE_CODE", OAPPMCA1.M300).
                putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        {
            Logger.i("M300", "M300 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M300 + ".dom");
        }
        ItheimaHttp.send(request, new HttpResponseListener<OtherWallet>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(OtherWallet otherWallet) {
                // Stored before the return code is checked, so even an error response makes the
                // rows tappable.
                otherWalletBean = otherWallet;
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(otherWallet.getRETURNCODE())){
                    // If any setText throws, the rows after it keep their old text and the
                    // exception is only printed.
                    try {
                        mTvOne.setText(otherWallet.getPOS_BAL()+"元");
                        mTvTwo.setText(otherWallet.getONLINE_AC_BAL()+"元");
                        mTvThree.setText(otherWallet.getREWARD_BAL()+"元");
                        mTvFour.setText(otherWallet.getOTH_BAL()+"元");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    alertToast(otherWallet.getRETURNCON());
                }
            }
        });
    }
    
    private void startIntentPut(String title,String money,String sum,String yue,String index){
        // Passes the row's figures as string extras: money is the last amount, sum the total, yue
        // the current balance, and index the row number as text.
        startActivity(new Intent(this, MyIncomeAcitvity.class)
                .putExtra("title",title)
                .putExtra("money",money)
                .putExtra("sum",sum)
                .putExtra("yue",yue)
                .putExtra("index",index)
        );
    }

    @Override
    public void onClick(View v) {
        // Only the four balance rows depend on otherWalletBean. The three buttons act whether or
        // not M300 has answered.
        if (otherWalletBean == null && (v.getId() == R.id.ll_one || v.getId() == R.id.ll_two || v.getId() == R.id.ll_three || v.getId() == R.id.ll_four)) return;
        switch (v.getId()){
            case R.id.tv_cz:
                // Top-up only shows a notice that the feature is under maintenance.
                alertToast("此功能在维护中...");
                break;
            case R.id.tv_tx:
                startMyIntent(5);
                break;
            case R.id.tv_zd:
                startMyIntent(48);
                break;
            // A row tapped before M300 responds does nothing, because
            // otherWalletBean is still null.
            case R.id.ll_one:
                startIntentPut("POS收入",otherWalletBean.getPOS_LAST_BAL(),otherWalletBean.getPOS_SUM_BAL(),otherWalletBean.getPOS_BAL(),"1");
                break;
            case R.id.ll_two:
                // Example: the online row sends the online-income title, OL_LAST_BAL, OL_SUM_BAL,
                // ONLINE_AC_BAL as the current balance, and index 2.
                startIntentPut("线上收入",otherWalletBean.getOL_LAST_BAL(),otherWalletBean.getOL_SUM_BAL(),otherWalletBean.getONLINE_AC_BAL(),"2");
                break;
            case R.id.ll_three:
                startIntentPut("奖励收入",otherWalletBean.getRW_LAST_BAL(),otherWalletBean.getRW_SUM_BAL(),otherWalletBean.getREWARD_BAL(),"3");
                break;
            case R.id.ll_four:
                startIntentPut("其他收支",otherWalletBean.getOTH_LAST_BAL(),otherWalletBean.getOTH_SUM_BAL(),otherWalletBean.getOTH_BAL(),"4");
                break;
        }
    }
}
