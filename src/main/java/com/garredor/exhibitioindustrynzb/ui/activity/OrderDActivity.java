/*
 * Shows one order's details, where the order number arrives as the ORDER_NO intent extra. onCreate
 * binds the views and registers this activity as the click listener. getOtherData then sends a
 * request built by RetrofitUtils through ItheimaHttp; when RETURNCODE equals HttpCode.MCA00000, it
 * fills the image, name, description, formatted PRICE and PAY_MONEY, time, order number and two
 * shipping labels from an M210Entity. Any other code shows RETURNCON in a toast, while a transport
 * failure only prints the error and dismisses the loading dialog.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M210Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 订单详情
 */
public class OrderDActivity extends BaseActivity implements View.OnClickListener {

    private Button mCommit;
    private ImageView mIvIcon;
    private TextView mTvName, mTvDesc, mTvMoney, mTvPayMoney, mTvTime, mTvOrderid;
    private TextView mTvRcv, mTvAddress;
    private TextView mTvCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_d);
        setTitleText("订单详情");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mCommit = (Button) findViewById(R.id.commit);
        // Both clickable views share this activity's onClick, which dispatches on the view id;
        // that is why setOnClick has nothing to do.
        mCommit.setOnClickListener(this);

        mTvCall = (TextView) findViewById(R.id.tv_call);
        mTvCall.setOnClickListener(this);

        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvOrderid = (TextView) findViewById(R.id.tv_orderid);
        mTvRcv = (TextView) findViewById(R.id.tv_rcv);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
    }

    /**
     * Only delegates; the views are filled later, when the asynchronous response arrives.
     */
    private void getData() {
        getOtherData();
    }

    private void getOtherData() {
        // Dismissed in both onFailure and onResponse, so the dialog does not stay on screen after
        // either outcome.
        loadingDialog.show();
        // getStringExtra yields null when the launching intent lacks ORDER_NO.
        Request request = RetrofitUtils.init(OAPPMCA1.M210)
                .putParams("TRDE_CODE", OAPPMCA1.M210)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("ORDER_NO", getIntent().getStringExtra("ORDER_NO"));
        // 请求参数含登录令牌，不写入日志
        Logger.i("M210", "M210 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M210 + ".dom");

        ItheimaHttp.send(request, new HttpResponseListener<M210Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable exc) {
                super.onFailure(call, exc);
                exc.printStackTrace();

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(M210Entity entity) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (HttpCode.MCA00000.equals(entity.getRETURNCODE())) {
                    // The image address is API_IMAGE_URL with IMG_URL appended; ImageLoader loads
                    // it into mIvIcon asynchronously.
                    ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + entity.getIMG_URL(), mIvIcon);

                    mTvName.setText(entity.getGOODS_NM());
                    mTvDesc.setText(entity.getDESCRIBE());
                    mTvMoney.setText(TypeUtil.formatString(entity.getPRICE()));
                    mTvPayMoney.setText(TypeUtil.formatString(entity.getPAY_MONEY()));
                    mTvTime.setText(entity.getORDER_DT());
                    mTvOrderid.setText(entity.getORDER_NO());
                    // tv_rcv receives EXPRESS_NO and tv_address receives EXPRESS_BRAND.
                    mTvRcv.setText(entity.getEXPRESS_NO());
                    mTvAddress.setText(entity.getEXPRESS_BRAND());
                } else {
                    alertToast(entity.getRETURNCON());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // An implicit VIEW intent for a fixed web address lets the system pick the app
                // that opens it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.kuaidi100.com/?from=openv");
                intent.setData(content_url);
                startActivity(intent);
                break;

            case R.id.tv_call:
                // ConsultSource takes a source address, a title and extra info;
                // openServiceActivity uses the inherited context and the same title.
                ConsultSource source = new ConsultSource("https://8.163.com/", "示例商城客服", "咨询问题");
                Unicorn.openServiceActivity(context, "示例商城客服", source);
                break;
        }
    }

    /**
     * Empty because initView already registered both click listeners.
     */
    private void setOnClick() {
    }

}
