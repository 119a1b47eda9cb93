/*
 * Shows the signed-in user's profile: merchant, owner, bank account and agent details from the
 * current EntityUserData, and the login user name from Database. setData runs in onCreate and
 * again in every onResume, so the text is reread each time the screen comes back to the front, for
 * example after returning from BankActivity, which the bank row opens.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

public class MyDataActivity extends BaseActivity {
    /**
     * Every view except mHtName is filled by setData; mHtName is set only once in initView, so
     * onResume does not refresh it.
     */
    private TextView username, mercid, name, name2, userid, cardnum, bankname, phone, dlsphone, dls, dlstjm, mHtName,AGT_MERC_ID;
    private LinearLayout ll_updata_bank;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mydata);
        setTitleText("我的资料");
        initView();
        setData();
        setOnClick();
    }

    private void initView() {
        phone = (TextView) findViewById(R.id.phone);
        AGT_MERC_ID = (TextView) findViewById(R.id.AGT_MERC_ID);
        username = (TextView) findViewById(R.id.username);
        mercid = (TextView) findViewById(R.id.mercid);
        name = (TextView) findViewById(R.id.name);
        name2 = (TextView) findViewById(R.id.name2);
        userid = (TextView) findViewById(R.id.userid);
        cardnum = (TextView) findViewById(R.id.cardnum);
        bankname = (TextView) findViewById(R.id.bankname);
        dls = (TextView) findViewById(R.id.dls);
        dlsphone = (TextView) findViewById(R.id.dlsphone);
        dlstjm = (TextView) findViewById(R.id.dlstjm);
        ll_updata_bank = (LinearLayout) findViewById(R.id.ll_updata_bank);
        mHtName = (TextView) findViewById(R.id.ht_name);
        mHtName.setText(EntityUserData.getCurrentAuthInfo().getAGT_MERC_EM());
    }

    private void setData() {
        username.setText(EntityUserData.getCurrentAuthInfo().getMERC_ABBR());
        AGT_MERC_ID.setText(EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID());
        // With no merchant id, the field shows a red notice that online trading is not possible
        // instead of an id.
        if (StringUtils.isEmpty(EntityUserData.getCurrentAuthInfo().getMERC_ID())) {
            mercid.setText("注:未绑定商户,不能进行线上交易");
            mercid.setTextColor(getResources().getColor(R.color.default_btn_red));
        } else {
            mercid.setText(EntityUserData.getCurrentAuthInfo().getMERC_ID());
        }
        name.setText(EntityUserData.getCurrentAuthInfo().getCRP_NM());
        // The phone row shows the stored login user name rather than a field of the profile.
        phone.setText(Database.getLoginUserName());
        // name and name2 both show the same CRP_NM value.
        name2.setText(EntityUserData.getCurrentAuthInfo().getCRP_NM());
        userid.setText(EntityUserData.getCurrentAuthInfo().getCRP_ID_NO());
        cardnum.setText(EntityUserData.getCurrentAuthInfo().getSTL_OAC());
        bankname.setText(EntityUserData.getCurrentAuthInfo().getLBNK_NM());
        dlsphone.setText(EntityUserData.getCurrentAuthInfo().getAGT_HOT_LIN());
        dls.setText(EntityUserData.getCurrentAuthInfo().getAGT_MERC_NM());
        dlstjm.setText(EntityUserData.getCurrentAuthInfo().getAGT_REC_CD());
    }

    private void setOnClick() {
        // Opens BankActivity without waiting for a result; on return, onResume rereads the
        // profile.
        ll_updata_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyDataActivity.this, BankActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // On first launch setData runs twice, once from onCreate and once here; each run only sets
        // text, so the repeat leaves the same values.
        super.onResume();
        setData();
    }
}
