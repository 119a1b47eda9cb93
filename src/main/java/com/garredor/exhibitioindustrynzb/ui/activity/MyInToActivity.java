/*
 * Moves an amount into the wallet: the amount field is prefilled from the "money" extra, and
 * tapping commit checks it and sends trade code M402. The request carries the "index" extra as
 * AC_FLG, the amount as typed, and the current session token. A loading dialog covers the call,
 * and the result is shown as a toast: the server's message on a response, or a network hint on
 * failure.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BaseResponseEntity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyInToActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mEtMoney holds the amount to send; getOtherData reads its text again when the request is
     * built, so the value shown at tap time is what goes out.
     */
    private TextView mEtMoney, mTvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_into);
        setTitleText("转入钱包");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mEtMoney = findViewById(R.id.et_money);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(this);
    }

    private void getData() {
        mEtMoney.setText(getIntent().getStringExtra("money"));
    }

    /**
     * Empty text, text that does not parse as a double, and amounts of zero or less all show the
     * same toast and stop before any request: "0.00" parses to 0 and is refused, and "abc" throws
     * and is caught.
     */
    private void getOtherData() {
        if (StringUtils.isEmpty(mEtMoney.getText().toString())) {
            alertToast("无可转入金额");
            return;
        } else {
            try {
                if (Double.parseDouble(mEtMoney.getText().toString()) <= 0) {
                    alertToast("无可转入金额");
                    return;
                }
            } catch (Exception e) {
                alertToast("无可转入金额");
                return;
            }
        }

        loadingDialog.show();
        // TXN_AMT is the raw text, not the parsed double, so "10.50" is sent as "10.50" rather
        // than reformatted.
        final Request request = RetrofitUtils.init(OAPPMCA1.M402)
                .putParams("TRDE_CODE", OAPPMCA1.M402)
                .putParams("AC_FLG", getIntent().getStringExtra("index"))
                .putParams("TXN_AMT", mEtMoney.getText().toString())
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the parameters carry the session token, so only the address is logged
        Logger.i("M402", "M402 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M402 + ".dom");
        // Both callbacks hide the dialog first; onResponse shows RETURNCON whatever the return
        // code, so success and server errors both appear only as a toast.
        ItheimaHttp.send(request, new HttpResponseListener<BaseResponseEntity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing())
                    loadingDialog.hide();
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(BaseResponseEntity response) {
                if (loadingDialog.isShowing())
                    loadingDialog.hide();
                alertToast(response.getRETURNCON());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the commit view is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_commit:
                getOtherData();
                break;
        }
    }

    private void setOnClick() {

    }
}
