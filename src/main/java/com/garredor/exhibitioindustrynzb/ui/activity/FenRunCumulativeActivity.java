/*
 * Shows cumulative profit-share totals fetched from the server with the M304 trade code. onCreate
 * binds four TextViews, and then requestData sends the request while a loading dialog is shown.
 * The asynchronous callback hides the dialog and then does one of three things: it fills the three
 * total fields and builds a one-row list for MultiExpandAdapter, or it shows the server's message,
 * or it shows a network prompt. Tapping the first field opens FenRunRecordActivity.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MultiExpandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 累计分润
 */

public class FenRunCumulativeActivity extends BaseActivity {

    private TextView fenrun;                 //分润
    private TextView cumulative_fenrun;      //累计分润
    private TextView my_fenrun;              //我的分润
    private TextView lv_fenrun;              //下级分润

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cumulative_fenrun);
        setTitleText("分润详情");
        initView();
        requestData();
        setOnclick();
    }

    /**
     * Must run before requestData, because the reply callback writes into these fields.
     */
    private void initView(){
        fenrun = (TextView) findViewById(R.id.fenrun);
        cumulative_fenrun = (TextView) findViewById(R.id.cumulative_fenrun);
        my_fenrun = (TextView) findViewById(R.id.my_fenrun);
        lv_fenrun = (TextView) findViewById(R.id.lv_fenrun);
    }


    private void requestData(){
        getM304();

    }

    private void setOnclick(){
        fenrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FenRunCumulativeActivity.this,FenRunRecordActivity.class));

            }
        });



    }


    private void getM304(){
        // Checked so that repeated calls don't call show on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The trade code goes both to invoke and into TRDE_CODE, together with the current session
        // token from AuthInfo.
        Map<String, String> di = new HashMap<String, String>();  //入参
        di.put("TRDE_CODE", OAPPMCA1.M304);
        di.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M304, di, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object args) {
                // The dialog is hidden before the reply is inspected, so it closes on success, on
                // an error code and on a null reply alike.
                if (loadingDialog.isShowing())
                    loadingDialog.hide();

                // A null reply is treated as a network failure and produces the check-network
                // prompt.
                if (args != null) {
                    Map dataBack = (Map) args;

                    // Success means the return code equals MCA00000; any other code shows the
                    // RETURNCON text from the reply instead.
                    if (HttpCode.MCA00000.equals(dataBack.get(HttpCode.RETURNCODE))) {  //结果成功
                        // Each field is read with toString(), so a missing key in a success
                        // response throws NullPointerException.
                        cumulative_fenrun.setText(dataBack.get("SUM_BFT").toString());
                        my_fenrun.setText(dataBack.get("MY_BFT").toString());
                        lv_fenrun.setText(dataBack.get("SUM_DWBFT").toString());
                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                        // Uses the same eight keys that FenRunManagementActivity builds for
                        // MultiExpandAdapter; here both sum and add take DAY_SUM_BFT, my_fenrun
                        // takes MY_DAY_BFT and reduce takes DAY_SUM_DWBFT.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("tv_Type", "今日分润(元)");
                        map.put("sum", dataBack.get("DAY_SUM_BFT").toString());
                        map.put("fen_type", "我的分润");
                        map.put("my_fenrun", dataBack.get("MY_DAY_BFT").toString());
                        map.put("text_sum", "总分润");
                        map.put("add", dataBack.get("DAY_SUM_BFT").toString());
                        map.put("lowerlevel", "下级分润");
                        map.put("reduce", dataBack.get("DAY_SUM_DWBFT").toString());

                        list.add(map);


                        // Looked up inside the callback, so the layout set in onCreate must still
                        // be the content view when the reply arrives.
                        ListView listView = (ListView) findViewById(R.id.listView);
                        listView.setAdapter(new MultiExpandAdapter(FenRunCumulativeActivity.this, list));
                    }else{
                        // RETURNCON is read with toString, so a non-success reply is expected to
                        // carry that key.
                        sureDialog(dataBack.get(HttpCode.RETURNCON).toString(), null);  //返回的描述
                    }
                }else {
                    sureDialog("请检查网络",null);
                }


            }
        });
    }

    private void getM303(){

        // Same parameter shape as getM304, but with the M303 code and no loading dialog.
        Map<String, String> di = new HashMap<>();  //入参
        di.put("TRDE_CODE", OAPPMCA1.M303);
        di.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M303, di, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object args) {

                if (args != null) {
                    Map dataBack = (Map) args;

                    if (HttpCode.MCA00000.equals(dataBack.get(HttpCode.RETURNCODE))) {  //结果成功

                    }else{
                        sureDialog(dataBack.get(HttpCode.RETURNCON).toString(), null);  //返回的描述
                    }
                }
            }
        });
    }



}
