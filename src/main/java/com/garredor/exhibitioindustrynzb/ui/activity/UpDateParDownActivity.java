/*
 * Shows the fee settings of one agent and lets the user edit and save them. The agent id, name and
 * date come from the launching Intent; the id drives an M165 query whose records are kept in
 * dateParEntity and whose distinct machine-type and brand descriptions fill two pickers. The
 * chosen pair is matched against those records by getData(String, String), which fills the fields
 * and sets recBean1 to the matching record. The commit button first reveals the edit fields and,
 * once labelled 保存, sends an M166 request that mixes the edited values with the rest of recBean1,
 * closing the screen after a successful reply.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.DateParEntity;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.pickerview.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 费率详情，可修改后保存
 */
public class UpDateParDownActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvId;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvSn;
    private EditText mEditText;
    private TextView mTvCFeeRate;
    private ImageView mIvIv1;
    private EditText mEtEt1;
    private TextView mTvCFixAmt;
    private ImageView mIvIv2;
    private EditText mEtEt2;
    private TextView mTvFesPer;
    private ImageView mIvIv3;
    private EditText mEtEt3;
    private TextView mTvActFee;
    private ImageView mIvIv4;
    private EditText mEtEt4;
    private TextView mTvCommit;
    private TextView mSpPosStyle;

    private TextView mSpCorg;
    /**
     * Set true by the first commit tap and never reset in this class.
     */
    private boolean isUpData;
    /**
     * Distinct machine-type descriptions in the order first seen in the M165 records; picker
     * positions index into it.
     */
    private List<String> list1 = new ArrayList<>();
    /**
     * Distinct brand descriptions, built the same way as list1 and indexed by the brand picker.
     */
    private List<String> list2 = new ArrayList<>();


    private OptionsPickerView pvOptions;  //机器类型
    private OptionsPickerView pvOptions2;  //代理品牌
    /**
     * Record matching the current brand and machine type, or null when the last lookup found none;
     * getM162 reads its unedited fields and onClick refuses to save while it is null.
     */
    private DateParEntity.RECBean recBean1;
    private DateParEntity dateParEntity;
    /**
     * Currently selected brand and machine-type descriptions; each picker changes one of them and
     * keeps the other.
     */
    private String CORG_DESC;
    private String POS_DESC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_par);
        setTitleText("费率详情");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvId = (TextView) findViewById(R.id.tv_id);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvSn = (TextView) findViewById(R.id.tv_sn);
        mEditText = (EditText) findViewById(R.id.editText);
        mTvCFeeRate = (TextView) findViewById(R.id.tv_c_fee_rate);
        mIvIv1 = (ImageView) findViewById(R.id.iv_iv1);
        mEtEt1 = (EditText) findViewById(R.id.et_et1);
        mTvCFixAmt = (TextView) findViewById(R.id.tv_c_fix_amt);
        mIvIv2 = (ImageView) findViewById(R.id.iv_iv2);
        mEtEt2 = (EditText) findViewById(R.id.et_et2);
        mTvFesPer = (TextView) findViewById(R.id.tv_fes_per);
        mIvIv3 = (ImageView) findViewById(R.id.iv_iv3);
        mEtEt3 = (EditText) findViewById(R.id.et_et3);
        mTvActFee = (TextView) findViewById(R.id.tv_act_fee);
        mIvIv4 = (ImageView) findViewById(R.id.iv_iv4);
        mEtEt4 = (EditText) findViewById(R.id.et_et4);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(this);

        //选择机器类型
        mSpPosStyle = (TextView) findViewById(R.id.sp_pos_style);
        //代理品牌
        mSpCorg = (TextView) findViewById(R.id.sp_corg);
    }

    private void getData() {
        if (getIntent() != null) {
            mTvId.setText(getIntent().getStringExtra("Agt_id"));
            mTvName.setText(getIntent().getStringExtra("AGT_NAME"));
            mTvTime.setText(getIntent().getStringExtra("merc_time"));
        }
        // The id must already be shown before this call, because the request reads it back from
        // that view.
        getM161();
    }

    private void setOnClick() {
        mSpPosStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });
        mSpCorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择
                if (pvOptions2 != null) {
                    pvOptions2.show();
                }
            }
        });
    }

    /**
     * Icons are taken out of the layout with GONE, while the edit fields use INVISIBLE and so keep
     * their space when hidden. The shown code only ever calls this with true.
     */
    private void setViewVisibility(boolean isUpData) {
        mIvIv1.setVisibility(isUpData ? View.VISIBLE : View.GONE);
        mIvIv2.setVisibility(isUpData ? View.VISIBLE : View.GONE);
        mIvIv3.setVisibility(isUpData ? View.VISIBLE : View.GONE);
        mIvIv4.setVisibility(isUpData ? View.VISIBLE : View.GONE);
        mEtEt1.setVisibility(isUpData ? View.VISIBLE : View.INVISIBLE);
        mEtEt2.setVisibility(isUpData ? View.VISIBLE : View.INVISIBLE);
        mEtEt3.setVisibility(isUpData ? View.VISIBLE : View.INVISIBLE);
        mEtEt4.setVisibility(isUpData ? View.VISIBLE : View.INVISIBLE);
    }

    //请求费率数据
    private void getM161() {
        loadingDialog.show();
        // The agent id is read back from the id view; brand and machine type are sent empty.
        Request request = RetrofitUtils.init(OAPPMCA1.M165).putParams("TRDE_CODE", OAPPMCA1.M165)
                .putParams("QRY_AGT_MERC_ID", mTvId.getText().toString())
                .putParams("CORG_NO", "")
                .putParams("POS_TYP", "")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        Logger.i("M165", "M165 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M165 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<DateParEntity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // The loading dialog is hidden in both callbacks so it does not stay up after the
                // request ends.
                super.onFailure(call, error);
                error.printStackTrace();
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(DateParEntity response) {
                // The reply is stored before its code is checked, so getData(String, String) later
                // searches whatever REC it holds.
                dateParEntity = response;
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (!HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    alertToast(response.getRETURNCON());
                } else if (response.getREC().isEmpty()) {
                    alertToast("没有该品牌型号信息");
                } else {

                    //获取界面数据
                    getData(response.getREC().get(0).getCORG_DESC(), response.getREC().get(0).getPOS_DESC());
                    //收集选项列表
                    for (DateParEntity.RECBean bean : response.getREC()) {
                        // contains keeps each description once, in first-seen order; e.g. records
                        // (brand A, type X), (B, X), (A, Y) give list1 [X, Y] and list2 [A, B], so
                        // the pickers offer pairs that may not exist in REC.
                        if (!list1.contains(bean.getPOS_DESC())) {
                            list1.add(bean.getPOS_DESC());
                        }
                        if (!list2.contains(bean.getCORG_DESC())) {
                            list2.add(bean.getCORG_DESC());
                        }
                    }

                    CORG_DESC = response.getREC().get(0).getCORG_DESC();
                    POS_DESC = response.getREC().get(0).getPOS_DESC();

                    mSpPosStyle.setText(response.getREC().get(0).getPOS_DESC());
                    mSpCorg.setText(response.getREC().get(0).getCORG_DESC());

                    pvOptions = new OptionsPickerView.Builder(UpDateParDownActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            // options1 is the picked row, an index into list1; the brand stays as
                            // it was, so a combination absent from REC clears the fields and
                            // leaves recBean1 null.
                            POS_DESC = list1.get(options1);
                            mSpPosStyle.setText(POS_DESC);
                            getData(CORG_DESC, POS_DESC);
                        }
                    }).setSelectOptions(0, 1).setTitleText("机器类型").setDividerColor(Color.BLUE)
                            .setTextColorCenter(Color.BLACK)
                            .setContentTextSize(17).build();
                    pvOptions.setPicker(list1);

                    pvOptions2 = new OptionsPickerView.Builder(UpDateParDownActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            // Mirror of the machine-type picker: an index into list2, with the
                            // machine type kept.
                            CORG_DESC = list2.get(options1);
                            mSpCorg.setText(CORG_DESC);
                            getData(CORG_DESC, POS_DESC);
                        }
                    }).setSelectOptions(0, 1).setTitleText("代理品牌").setDividerColor(Color.BLUE)
                            .setTextColorCenter(Color.BLACK)
                            .setContentTextSize(17).build();
                    pvOptions2.setPicker(list2);
                }
            }
        });
    }

    private void getData(String CORG_DESC, String POS_DESC) {
        Logger.i("getData", "CORG_DESC： " + CORG_DESC + " POS_DESC:   " + POS_DESC);
        // Cleared first so a failed lookup cannot leave the previous match in place for saving.
        recBean1 = null;
        for (int i = 0; i < dateParEntity.getREC().size(); i++) {
            DateParEntity.RECBean bean = dateParEntity.getREC().get(i);
            // The first record whose brand and machine type both equal the arguments wins.
            if (bean.getCORG_DESC().equals(CORG_DESC) && bean.getPOS_DESC().equals(POS_DESC)) {
                recBean1 = bean;
                //刷出数据
                mEtEt1.setText(bean.getC_FEE_RATE());
                mEtEt2.setText(bean.getC_FIX_AMT());
                mEtEt3.setText(bean.getFES_PER());
                mEtEt4.setText(bean.getUTS_FEE());

                // Edit fields and read-only labels show the same values; only the edit fields feed
                // the save.
                mTvCFeeRate.setText(bean.getC_FEE_RATE());
                mTvCFixAmt.setText(bean.getC_FIX_AMT());
                mTvFesPer.setText(bean.getFES_PER());
                mTvActFee.setText(bean.getUTS_FEE());
                break;//跳出循环
            }

            // Reached only when no earlier index matched, because a match breaks out first; e.g.
            // with three records and no match the branch runs at i = 2, blanking all eight views.
            // An empty REC skips the loop with no message.
            if (i == dateParEntity.getREC().size() - 1) {
                Toast.makeText(this, "没有该品牌型号信息", Toast.LENGTH_SHORT).show();
                mEtEt1.setText("");
                mEtEt2.setText("");
                mEtEt3.setText("");
                mEtEt4.setText("");
                mTvCFeeRate.setText("");
                mTvCFixAmt.setText("");
                mTvFesPer.setText("");
                mTvActFee.setText("");
            }
        }
    }

    private void getM162() {
        // All four editable values must be non-empty; nothing else about them is checked here.
        if (StringUtils.isEmpty(mEtEt1.getText().toString()) ||
                StringUtils.isEmpty(mEtEt2.getText().toString()) ||
                StringUtils.isEmpty(mEtEt3.getText().toString()) ||
                StringUtils.isEmpty(mEtEt4.getText().toString())) {
            alertToast("请补全信息");
        }else {
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("TRDE_CODE", OAPPMCA1.M166);
            map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            map.put("QRY_AGT_MERC_ID", mTvId.getText().toString());
            // Values the user cannot edit are copied from recBean1, which the caller has checked
            // is non-null; the edit fields supply C_FEE_RATE, C_FIX_AMT, FES_PER and RWD_MONEY,
            // the last one holding the value first filled in from UTS_FEE.
            map.put("AGT_NUM", "1");
            map.put("CORG_NO", recBean1.getCORG_NO());
            map.put("POS_TYP", recBean1.getPOS_TYP());
            map.put("D_FEE_RATE", recBean1.getD_FEE_RATE());
            map.put("C_FEE_RATE", mEtEt1.getText().toString());
            map.put("D_MAX_AMT", recBean1.getD_MAX_AMT());
            map.put("C_ATTACH_FEE", recBean1.getC_ATTACH_FEE());
            map.put("C_FIX_AMT", mEtEt2.getText().toString());
            map.put("FES_PER", mEtEt3.getText().toString());
            map.put("RWD_MONEY", mEtEt4.getText().toString());
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M166, map, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object o) {
                    // The dialog is hidden before any branch, including a null reply.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                    }
                    if (o != null) {
                        Map<String, Object> item = (Map<String, Object>) o;
                        if (!HttpCode.MCA00000.equals(item.get(HttpCode.RETURNCODE))) {
                            // An error reply shows the server message with no button action, so
                            // the screen stays open for another try.
                            sureDialog(item.get(HttpCode.RETURNCON).toString(), null);
                            return;
                        }
                        // On success the dialog's button closes the screen.
                        sureDialog(item.get(HttpCode.RETURNCON).toString(), new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                            }
                        });

                    }else {
                        alertToast("请检查当前网络");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: //点击修改/保存
                // Every tap reveals the edit fields, including the one that saves.
                isUpData = true;
                setViewVisibility(isUpData);
                // The label is checked before it is set below, so a tap saves only if the label
                // already read 保存 before that tap; a tap from any other label just reveals the
                // fields.
                if (mTvCommit.getText().equals("保存")) {
                    if (recBean1 != null) {
                        getM162();
                    }else {
                        alertToast("缺少参数");
                    }
                }
                mTvCommit.setText("保存");
                break;
        }
    }
}
