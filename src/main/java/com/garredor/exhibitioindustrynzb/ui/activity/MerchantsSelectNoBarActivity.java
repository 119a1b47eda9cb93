/*
 * Hosts MerchantSelectFragment in the R.id.fragment container and passes along the CORG_NO and
 * POS_TYP extras from the launching screen. Its click handler sends new_partner clicks to
 * startMyIntent with 13.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.MerchantSelectFragment;

public class MerchantsSelectNoBarActivity extends BaseFragmentActivity implements View.OnClickListener {

	
	private FragmentManager manager;
	private FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_selectpos_no_bar);
		setTitleText("我的商户");
		
		initView();
		getData();
		setOnClick();
	}
	
	private void getData() {
		manager = getSupportFragmentManager();
		transaction = manager.beginTransaction();
		// replace removes any fragment already in the container. Because it runs on each onCreate,
		// a recreated activity gets a new fragment built from the same intent extras.
		transaction.replace(R.id.fragment, new MerchantSelectFragment(
				getIntent().getStringExtra("CORG_NO"), getIntent().getStringExtra("POS_TYP")));// R.id.fragment为需要替换的区域
		transaction.commit();
	}

	private void initView() {
		
	}
	
	private void setOnClick() {

	}

	@Override
	public void onClick(View v) {
		// Only new_partner is acted on; any other id reaches default and is ignored.
		switch (v.getId()) {
		
		case R.id.new_partner:
			
			//进件入口
			startMyIntent(13);
			break;
		default:
			break;
		}
	}

	

}
