/*
 * Loads and shows the organization profile of the current user's agent merchant: name, phone,
 * address, description and a QR image. onCreate looks up the views first and then sends an M211
 * request carrying the current token and the AGT_MERC_ID from the current user data. The response
 * callback fills the views on success, or shows the server's message otherwise.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M211Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 机构简介
 */

public class InstitutionActivity extends BaseActivity {

    /**
     * These views are filled only in onResponse; until then they show the layout's defaults.
     */
    private TextView mTvTel, mTvAddress, mTvDesc, mTvName;
    private ImageView mIvZxing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_institution);
        setTitleText("机构简介");

        initView();
        getData();
        setOnClick();

    }

    private void initView() {
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mIvZxing = (ImageView) findViewById(R.id.iv_zxing);
        mTvName = (TextView) findViewById(R.id.tv_name);
    }

    private void getData() {

        // getData only delegates to getOtherData.
        getOtherData();
    }

    // 获取其他数据
    private void getOtherData() {
        // M211 serves both as the request path and as TRDE_CODE; the merchant id comes from the
        // current user data, and the token from the current auth info.
        Request request = RetrofitUtils.init(OAPPMCA1.M211)
                .putParams("TRDE_CODE", OAPPMCA1.M211)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo()
                        .getTOKEN_ID())
                .putParams("AGT_MERC_ID", EntityUserData.getCurrentAuthInfo()
                        .getAGT_MERC_ID());
        // 参数中含有 TOKEN_ID，不写入日志
        Logger.i("M211", "M211 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M211
                + ".dom");
        // On failure the base handling runs, the stack trace is printed, and the views stay
        // unfilled.
        ItheimaHttp.send(request, new HttpResponseListener<M211Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                t.printStackTrace();
            }

            @Override
            public void onResponse(M211Entity institution) {
                // Only the MCA00000 return code counts as success.
                if (HttpCode.MCA00000
                        .equals(institution.getRETURNCODE())) {

                    mTvName.setText(institution.getORG_NM());
                    mTvTel.setText(institution.getTEL());
                    // The address falls back to the city name when ORG_AD is empty according to
                    // StringUtils.isEmpty; for example, an empty ORG_AD with a city name set shows
                    // only the city name.
                    mTvAddress.setText(!StringUtils.isEmpty(institution.getORG_AD()) ? institution.getORG_AD():institution.getCITY_NM());
                    mTvDesc.setText(institution.getORG_DESC());
                    // The QR image URL is the API_IMAGE_URL prefix joined to the relative
                    // ORG_QRCOD path.
                    ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL
                            + institution.getORG_QRCOD(),mIvZxing);
                } else {
                    // Any other return code shows the server's RETURNCON text as a toast.
                    alertToast(institution.getRETURNCON());
                }
            }
        });



    }

    private void setOnClick() {

    }
}
