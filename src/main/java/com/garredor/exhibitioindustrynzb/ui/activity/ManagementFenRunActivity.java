/*
 * Builds a three-row summary list from fixed string maps, shows it in a ListView through
 * MultiExpandAdapter, then sends an M304 request carrying the current token. onCreate sets the
 * layout and title before requestData runs, which matters because requestData looks up
 * R.id.listView in that layout. The M304 callback checks the return code and reads the overall,
 * month and day figures from the reply map into local strings.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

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

public class ManagementFenRunActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_management_fenrun);

        setTitleText("分润管理");
        requestData();

    }

    /**
     * Each row is a separate HashMap with the same eight keys (tv_Type, sum, fen_type, my_fenrun,
     * text_sum, add, lowerlevel, reduce). The list order is the display order, so the today row
     * comes first.
     */
    private void requestData(){
        ArrayList<HashMap<String, String>> list = new ArrayList<>();

        HashMap<String, String> map = new HashMap<>();
        map.put("tv_Type", "今日分润(元)：");

        map.put("sum", "31.42");//第一个String
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "0.00");
        map.put("text_sum", "总分润");
        map.put("add", "96.86");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "96.86");
        list.add(map);

        // A fresh map is needed for each row. Reusing the previous instance would make every list
        // entry point to one map, and the last row's values would show three times.
        map = new HashMap<>();
        map.put("tv_Type", "已审核分润(元)：");
        map.put("sum", "141.01");//第二个String
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "22.87");
        map.put("text_sum", "已审核分润");
        map.put("add", "141.01");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "118.14");
        list.add(map);

        map = new HashMap<>();
        map.put("tv_Type", "待审核分润(元)：");
        map.put("sum", "56.47");//第三个String
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "0.00");
        map.put("text_sum", "总分润");
        map.put("add", "96.86");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "96.86");
        list.add(map);


        ListView lv_list = (ListView) findViewById(R.id.listView);

        MultiExpandAdapter adapter = new MultiExpandAdapter(this, list);

        lv_list.setAdapter(adapter);
        // The request goes out only after the adapter is set, so the fixed rows are already on
        // screen while the M304 call is pending.
        getM304();
    }
    //查询我的分润
    private void getM304(){
        Map<String, String> map=new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M304);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M304, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object params) {
                // A null params means there is no reply map, and nothing happens. Any return code
                // other than MCA00000 is likewise passed over without a message.
                if (params != null) {
                    Map<String, String> map = (Map<String, String>) params;
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                        // Each get(...).toString() throws NullPointerException if its key is
                        // absent, so a successful reply must carry all nine fields.
                        String MY_BFT = map.get("MY_BFT").toString();//我携带的分润
                        String SUM_BFT = map.get("SUM_BFT").toString();//总分润
                        String SUM_DWBFT = map.get("SUM_DWBFT").toString();//下级分润

                        String MY_MTH_BFT = map.get("MY_MTH_BFT").toString();//本月携带的分润
                        String MTH_SUM_BFT = map.get("MTH_SUM_BFT").toString();//本月总分润
                        String MTH_SUM_DWBFT = map.get("MTH_SUM_DWBFT").toString();//本月下级分润

                        String MY_DAY_BFT = map.get("MY_DAY_BFT").toString();//今日携带的分润
                        String DAY_SUM_BFT = map.get("DAY_SUM_BFT").toString();//今日总分润
                        String DAY_SUM_DWBFT = map.get("DAY_SUM_DWBFT").toString();//今日下级分润
                    }

                }
            }
        });
    }

}
