/*
 * Hosts a single TransactionDetailFragment in the R.id.fragment container and gives it the
 * CORG_NO, POS_TYP and STARTDATE extras from the intent that started this screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.TransactionDetailFragment;

public class TrandactionDetailNoBarActivity extends BaseFragmentActivity {

    private FragmentManager manager;
    private FragmentTransaction transaction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectpos_no_bar);
        setTitleText("交易明细");
        initView();
        getData();
        setOnClick();
    }

    private void getData() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so the screen holds only one
        // detail fragment. An extra the caller left out arrives as null.
        transaction.replace(R.id.fragment,new TransactionDetailFragment(getIntent().getStringExtra("CORG_NO"),getIntent().getStringExtra("POS_TYP"),getIntent().getStringExtra("STARTDATE")));
        transaction.commit();
    }

    private void initView() {

    }

    private void setOnClick() {

    }
}
