/*
 * Shows one profit-share transaction record passed in by the calling screen. getData reads a
 * Serializable FenRunBean.RECBean from the intent extras under the key "bean". It then copies nine
 * of the record's fields into the TextViews bound by initView, one field per view.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.FenRunBean;

// 分润借记
public class FenRunDebitActivity extends BaseActivity {
    private TextView mTvStyle;
    private TextView mTvName;
    private TextView mTvName2;
    private TextView mTvName3;
    private TextView mTvName4;
    private TextView mTvName5;
    private TextView mTvName6;
    private TextView mTvName7;
    private TextView mTvName8;
    /**
     * Holds the record delivered under the "bean" extra; it is filled in getData before any view
     * is written.
     */
    FenRunBean.RECBean recBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fenrun_record);
        setTitleText("明细详情");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvStyle = (TextView) findViewById(R.id.tv_style);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvName2 = (TextView) findViewById(R.id.tv_name2);
        mTvName3 = (TextView) findViewById(R.id.tv_name3);
        mTvName4 = (TextView) findViewById(R.id.tv_name4);
        mTvName5 = (TextView) findViewById(R.id.tv_name5);
        mTvName6 = (TextView) findViewById(R.id.tv_name6);
        mTvName7 = (TextView) findViewById(R.id.tv_name7);
        mTvName8 = (TextView) findViewById(R.id.tv_name8);
    }

    private void getData() {
        // Callers must start this activity with the record in the extras under "bean"; if there
        // are no extras, recBean stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recBean = (FenRunBean.RECBean) bundle.getSerializable("bean");
        }

        // mTvStyle takes TXN_DESC, then mTvName through mTvName8 take MERC_NM, AGT_MERC_NM,
        // JNL_NO, AC_DT, TXN_TM, TXN_AMT, MERC_FEE_AMT and BFT_AMT, in that order.
        mTvStyle.setText(recBean.getTXN_DESC());
        mTvName.setText(recBean.getMERC_NM());
        mTvName2.setText(recBean.getAGT_MERC_NM());
        mTvName3.setText(recBean.getJNL_NO());
        mTvName4.setText(recBean.getAC_DT());
        mTvName5.setText(recBean.getTXN_TM());
        mTvName6.setText(recBean.getTXN_AMT());
        mTvName7.setText(recBean.getMERC_FEE_AMT());
        mTvName8.setText(recBean.getBFT_AMT());

    }

    private void setOnClick() {

    }
}
