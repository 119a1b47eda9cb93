/*
 * Fetches the POS types for the signed-in user through the M134 request and lists them with
 * PosIconAdapter. A loading dialog is shown before sending and hidden in both the failure and the
 * response callback. Tapping a row opens MerchantsSelectNoBarActivity with that row's CORG_NO and
 * POS_TYP. It also forwards the STARTDATE extra this activity was started with.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M134Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.PosIconAdapter;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MercahantsSelectMainActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wallet_detail_main);
		setTitleText("我的商户");
		
		initView();
		getData();
		setOnClick();
	}
	
	private void initView() {
		listView=(ListView)findViewById(R.id.listView);
	}

	private void getData() {
		getOtherData();
	}
	private void getOtherData() {
		// show is called only while the dialog is hidden, so calling getOtherData again while a
		// request is loading leaves the dialog as is.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		Request request = RetrofitUtils.init(OAPPMCA1.M134)
				.putParams("TRDE_CODE", OAPPMCA1.M134)
				.putParams("TOKEN_ID",
						AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
		// The log text is assembled only for the log line; the request itself comes from
		// RetrofitUtils.init above.
		Logger.i("M134", "M134 registered: http://" + "203.0.113.14:8380"+ "/mca/OPTSMCA1/"+ OAPPMCA1.M134
									+ ".dom");
		
		ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable error) {
				super.onFailure(call, error);
				// hide keeps the dialog instance, so later calls can show the same loadingDialog
				// again.
				if (loadingDialog.isShowing()) {
					loadingDialog.hide();
				}
				alertToast("请检查网络");
			}

			@Override
			public void onResponse(final M134Entity posTypes) {
				if (loadingDialog.isShowing()) {
					loadingDialog.hide();
				}
				// Only MCA00000 fills the list. Any other code shows the server's RETURNCON text
				// as a toast and leaves the list unchanged.
				if (HttpCode.MCA00000.equals(posTypes.getRETURNCODE())) {
					listView.setAdapter(new PosIconAdapter(MercahantsSelectMainActivity.this, posTypes.getREC()));
					// The listener reads from the captured posTypes, so each position indexes the
					// same REC list the adapter was given. A later reply replaces the adapter and
					// the listener together.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							startActivity(new Intent(MercahantsSelectMainActivity.this, MerchantsSelectNoBarActivity.class)
									.putExtra("CORG_NO", posTypes.getREC().get(position).getCORG_NO())
									.putExtra("POS_TYP", posTypes.getREC().get(position).getPOS_TYP())
									.putExtra("STARTDATE", getIntent().getStringExtra("STARTDATE")));
						}
					});
				} else {
					alertToast(posTypes.getRETURNCON());
				}
			}
		});
	
	}

	private void setOnClick() {

	}

	@Override
	public void onClick(View v) {
		// Only the default branch exists, so every click ends there and does nothing.
		switch (v.getId()) {

		default:
			break;
		}
	}

}
