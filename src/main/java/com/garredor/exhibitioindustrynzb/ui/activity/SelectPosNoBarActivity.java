/*
 * Hosts a SelectPosFragment for one CORG_NO and POS_TYP pair received as intent extras. Tapping
 * new_partner opens PosDivisionActivity with the same pair.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.SelectPosFragment;

public class SelectPosNoBarActivity extends BaseFragmentActivity implements View.OnClickListener {

    private FragmentTransaction transaction;
    private FragmentManager manager;
    private TextView mNewPartner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectpos_no_bar_add);
        setTitleText("我的机具");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mNewPartner = (TextView) findViewById(R.id.new_partner);
        mNewPartner.setOnClickListener(this);
    }

    private void getData() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // replace removes whatever fragment sits in the R.id.fragment container before adding the
        // new one. Extras missing from the intent reach the fragment as null.
        transaction.replace(R.id.fragment, new SelectPosFragment(getIntent().getStringExtra("CORG_NO"),getIntent().getStringExtra("POS_TYP")));
        // commit only schedules the transaction, so the fragment is attached on a later pass of
        // the main thread, not within this call.
        transaction.commit();
    }



    private void setOnClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.new_partner:
                // Passes the same two extras this screen received, so the next screen works on the
                // same entry.
                startActivity(new Intent(SelectPosNoBarActivity.this, PosDivisionActivity.class)
                .putExtra("CORG_NO",getIntent().getStringExtra("CORG_NO"))
                        .putExtra("POS_TYP",getIntent().getStringExtra("POS_TYP")));
                break;
        }
    }
}
