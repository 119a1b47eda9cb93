/*
 * Shows the details of one terminal passed in the intent extras under "bean" as a serialized
 * SelectPosBean.RECBean. onCreate binds the six text views first, then getData copies the bean's
 * six values, TRM_SN through CUR_AGT_MERC_ID, into them. That order matters because getData writes
 * to the views that initView looks up.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.SelectPosBean;

public class PosDetailedActivity extends BaseActivity {


    private TextView mTvSn;
    private TextView mTvMfrNm;
    private TextView mTvModNm;
    private TextView mTvTrmDesc;
    private TextView mTvAgtNm;
    private TextView mTvAgtId;
    private SelectPosBean.RECBean recBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pos_detailed);
        setTitleText("机具详情");

        initView();
        getData();

        setOnClick();
    }

    private void initView() {

        mTvSn = (TextView) findViewById(R.id.tv_sn);
        mTvMfrNm = (TextView) findViewById(R.id.tv_mfr_nm);
        mTvModNm = (TextView) findViewById(R.id.tv_mod_nm);
        mTvTrmDesc = (TextView) findViewById(R.id.tv_trm_desc);
        mTvAgtNm = (TextView) findViewById(R.id.tv_agt_nm);
        mTvAgtId = (TextView) findViewById(R.id.tv_agt_id);
    }

    private void getData() {

        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing bean make this line or the setText calls below throw, as
        // nothing here checks for null.
        recBean = (SelectPosBean.RECBean) bundle.getSerializable("bean");

        mTvSn.setText(recBean.getTRM_SN());
        mTvMfrNm.setText(recBean.getMFR_NM());
        mTvModNm.setText(recBean.getMOD_NM());
        mTvTrmDesc.setText(recBean.getTRM_DESC());
        mTvAgtNm.setText(recBean.getCUR_AGT_MERC_NM());
        mTvAgtId.setText(recBean.getCUR_AGT_MERC_ID());

    }

    private void setOnClick() {

    }
}
