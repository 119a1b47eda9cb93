/*
 * My rewards screen that lists reward groups from the M134 request and opens a detail screen for
 * the one tapped. getOtherData shows the loading dialog, sends M134 with the login token, and on
 * success fills the ListView with PosIconAdapter over the REC list. A tapped row starts
 * StandardNoBarActivity with that row's CORG_NO and POS_TYP, and forwards STARTDATE from this
 * screen's own intent.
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
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;

//我的奖励
public class StandardMainActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;//act_listview

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("我的奖励");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    private void getData() {
        getOtherData();
    }

    private void getOtherData() {
        // The dialog is shown only if it is not already up, and each callback hides it before
        // anything else, so it never outlives the request.
        if (!loadingDialog.isShowing())loadingDialog.show();
        Request request = RetrofitUtils.init(OAPPMCA1.M134)
                .putParams("TRDE_CODE",OAPPMCA1.M134)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        Logger.i("M134","M134"
                + " registered: http://203.0.113.10:8380/mca/OPTSMCA1/"
                +OAPPMCA1.M134+".dom?"
                + DateUtil.mapToStr(request.getParamsMap()));
        ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing())loadingDialog.hide();
                alertToast("请检查网络");
            }
            @Override
            public void onResponse(final M134Entity dataEntity) {
                if (loadingDialog.isShowing())loadingDialog.hide();
                if (HttpCode.MCA00000.equals(dataEntity.getRETURNCODE())){
                    // The click listener is set only on success, together with the adapter, so
                    // rows exist and are clickable only once REC has loaded.
                    listView.setAdapter(new PosIconAdapter(StandardMainActivity.this, dataEntity.getREC()));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position i indexes the same REC list the adapter shows, so the
                            // extras always belong to the tapped row; STARTDATE is null if the
                            // caller of this screen did not pass one.
                            startActivity(new Intent(StandardMainActivity.this,StandardNoBarActivity.class)
                            .putExtra("CORG_NO",dataEntity.getREC().get(i).getCORG_NO())
                            .putExtra("POS_TYP",dataEntity.getREC().get(i).getPOS_TYP())
                            .putExtra("STARTDATE",getIntent().getStringExtra("STARTDATE")));
                        }
                    });
                }else {
                    // On any non-success code the server's message is toasted and the list is left
                    // without an adapter.
                    alertToast(dataEntity.getRETURNCON());
                }
            }
        });
    }


    private void setOnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
