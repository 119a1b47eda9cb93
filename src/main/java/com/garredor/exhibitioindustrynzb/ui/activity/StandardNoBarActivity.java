/*
 * Detail screen that places a StandardFragment, built from the CORG_NO and POS_TYP extras, into
 * the R.id.fragment container of its layout.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.StandardFragment;

//奖励明细
public class StandardNoBarActivity extends BaseFragmentActivity {

    private FragmentTransaction transaction;
    private FragmentManager manager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.act_selectpos_no_bar_bottom);
            setTitleText("奖励明细");
            initView();
            getData();
            setOnClick();

    }

    private void getData() {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // replace removes whatever fragment is already in the container, so the screen holds one
        // StandardFragment; the extras are null if the caller left them out.
        transaction.replace(R.id.fragment, new StandardFragment(getIntent().getStringExtra("CORG_NO"),getIntent().getStringExtra("POS_TYP")));
        transaction.commit();
    }

    private void setOnClick() {
    }

    private void initView() {
    }
}
