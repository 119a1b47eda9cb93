/*
 * Loads a list from the M134 service using the session token and shows it through PosIconAdapter,
 * with a loading dialog on screen while the request runs. Tapping a row opens
 * TrandactionDetailNoBarActivity with that row's CORG_NO and POS_TYP, plus the STARTDATE extra
 * this screen was itself started with. A failed call or a non-success return code shows a toast
 * instead of a list.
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

public class TrandactionDetailMainActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("交易记录");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        listView = findViewById(R.id.listView);
    }

    private void getData() {
        getOtherData();
    }

    private void getOtherData() {
        // The isShowing check avoids calling show on a dialog that is already on screen.
        if(!loadingDialog.isShowing())
            loadingDialog.show();
        final Request request = RetrofitUtils.init(OAPPMCA1.M134)
                .putParams("TRDE_CODE", OAPPMCA1.M134)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        // the request parameters carry the session token, so they are not logged
        Logger.i("M134","M134 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M134 + ".dom");
        // Both callbacks hide the dialog before anything else, so it does not stay up after the
        // request ends.
        ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // The base listener's onFailure runs before the dialog and toast handling here.
                super.onFailure(call, error);
                if(loadingDialog.isShowing())
                    loadingDialog.hide();
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(final M134Entity posTypes) {
                if(loadingDialog.isShowing())
                    loadingDialog.hide();
                // Only MCA00000 counts as success. Any other code shows the server's RETURNCON
                // text.
                if(HttpCode.MCA00000.equals(posTypes.getRETURNCODE())){
                    listView.setAdapter(new PosIconAdapter(TrandactionDetailMainActivity.this,posTypes.getREC()));
                    // The listener reads from the same REC list the adapter was built on, so
                    // position points to the row the user tapped.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startActivity(new Intent(TrandactionDetailMainActivity.this,TrandactionDetailNoBarActivity.class).putExtra("CORG_NO",posTypes.getREC().get(position).getCORG_NO())
                                    .putExtra("POS_TYP",posTypes.getREC().get(position).getPOS_TYP())
                                    .putExtra("STARTDATE",getIntent().getStringExtra("STARTDATE")));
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
        switch (v.getId()){

        }
    }
}
