/*
 * Submits a new QPOS rate for the holder of a given mobile number and ID card number. The three
 * fields are prefilled from the starting intent's phone, idno and rate extras. An M134 request
 * fills a de-duplicated brand list for the picker opened by tapping sp_corg. Tapping commit runs
 * setRate, which validates the inputs and sends them with trade code M116, then shows a success
 * toast or the server's message.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M134Entity;
import com.garredor.exhibitioindustrynzb.data.MyWallet;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.IDnumDistinguish;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.pickerview.OptionsPickerView;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpDataRateActivity extends BaseActivity implements View.OnClickListener {
    private TextView mSpCorg, tv_commit;
    private OptionsPickerView pvOptions2;
    private EditText et_phone, et_idno, et_rate;
    /**
     * Brand chosen in the picker; it is only displayed in sp_corg, and setRate does not send it.
     */
    private String CORG_DESC;       //代理品牌
    /**
     * Distinct MOD_ALS values in first-seen order; the contains check keeps a value found in
     * several records from appearing twice, so X, Y, X becomes X, Y.
     */
    private List<String> brandNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_updata_feilv);
        setTitleText("QPOS费率修改");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_idno = (EditText) findViewById(R.id.et_idno);
        et_rate = (EditText) findViewById(R.id.et_rate);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        mSpCorg = (TextView) findViewById(R.id.sp_corg);


    }

    /**
     * An extra that is missing comes back as null, which setText shows as empty text.
     */
    private void getData() {
        if (getIntent() != null) {
            et_phone.setText(getIntent().getStringExtra("phone"));
            et_idno.setText(getIntent().getStringExtra("idno"));
            et_rate.setText(getIntent().getStringExtra("rate"));
        }

        getOtherData();
    }

    /**
     * The picker stays null until the M134 request succeeds, so taps before then do nothing.
     */
    private void setOnClick() {
        mSpCorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvOptions2 != null) {
                    pvOptions2.show();
                }
            }
        });
    }

    //获取下拉表单数据
    private void getOtherData() {
        // The loading dialog is hidden on both the response path and the failure path.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Request request = RetrofitUtils.init(OAPPMCA1.M134)
                .putParams("TRDE_CODE", OAPPMCA1.M134)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        Logger.i("M134", "M134 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M134 + ".dom");

        ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
            @Override
            public void onResponse(M134Entity response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }

                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {


                    for (M134Entity.RECBean bean : response.getREC()) {
                        if (!brandNames.contains(bean.getMOD_ALS())) {
                            brandNames.add(bean.getMOD_ALS());
                        }
                    }


                    // Built only after brandNames is filled, and the listener reads the brand at
                    // the selected index from that same list.
                    pvOptions2 = new OptionsPickerView.Builder(UpDataRateActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            CORG_DESC = brandNames.get(options1);
                            mSpCorg.setText(CORG_DESC);
                        }
                    })
                            .setSelectOptions(0, 1)
                            .setTitleText("代理品牌")
                            .setDividerColor(Color.BLUE)
                            .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                            .setContentTextSize(17)
                            .build();
                    pvOptions2.setPicker(brandNames);
                } else {
                    alertToast(response.getRETURNCON());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }
        });

    }

    /**
     * Validates in order: mobile format, the ID number via IDnumDistinguish.validate, then a
     * non-empty rate. The first failure shows a toast and returns before any request; the rate
     * text is sent as typed, with no numeric check.
     */
    private void setRate() {
        if (!StringUtils.isMobileNO(et_phone.getText().toString())) {
            alertToast("请输入正确的手机号");
            return;
        }
        IDnumDistinguish idnumDistinguish = new IDnumDistinguish(et_idno.getText().toString(), null);
        if (!idnumDistinguish.validate()) {
            alertToast("请输入正确的身份证");
            return;
        }

        if (StringUtils.isEmpty(et_rate.getText().toString())) {
            alertToast("请输入费率");
            return;
        }

        Request request = RetrofitUtils.init(OAPPMCA1.M116)
                .putParams("TRDE_CODE", OAPPMCA1.M116)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("MBL_NO", et_phone.getText().toString())
                .putParams("ID_NO", et_idno.getText().toString())
                .putParams("C_RATE", et_rate.getText().toString());

        Logger.i("M116", "M116 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M116 + ".dom");

        // Only the return code and message of the response are used; on success a toast is shown
        // and the screen stays open.
        ItheimaHttp.send(request, new HttpResponseListener<MyWallet>() {
            @Override
            public void onResponse(MyWallet response) {
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    alertToast("提交成功");
                } else {
                    alertToast(response.getRETURNCON());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                alertToast("请检查网络");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                setRate();
                break;
        }
    }
}
