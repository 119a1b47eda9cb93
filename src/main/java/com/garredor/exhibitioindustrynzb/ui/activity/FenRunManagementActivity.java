/*
 * Shows a profit-share management list built from three hard-coded rows, each a map of labels and
 * amounts passed to MultiExpandAdapter. No request is made; requestData only builds the maps and
 * sets the adapter on the layout's list view.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.MultiExpandAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FenRunManagementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_management_fenrun);
        setTitleText("分润管理");
        requestData();
    }

    private void requestData() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // Every row sets the same eight keys: four hold label text (tv_Type, fen_type, text_sum,
        // lowerlevel) and four hold amounts (sum, my_fenrun, add, reduce).
        HashMap<String, String> map = new HashMap<>();
        map.put("tv_Type", "今日分润(元)：");
        map.put("sum", "31.42");
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "0.00");
        map.put("text_sum", "总分润");
        map.put("add", "96.86");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "96.86");
        list.add(map);

        // A fresh map is created for each row; reusing the first map would make all entries share
        // one object showing the last values put.
        map = new HashMap<>();
        map.put("tv_Type", "已审核分润(元)：");
        // This row follows the rule my share = total minus lower-level share: 141.01 - 118.14 =
        // 22.87, just as the first row gives 96.86 - 96.86 = 0.00.
        map.put("sum", "141.01");
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "22.87");
        map.put("text_sum", "已审核分润");
        map.put("add", "141.01");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "118.14");
        list.add(map);

        map = new HashMap<>();
        map.put("tv_Type", "待审核分润(元)：");
        map.put("sum", "56.47");
        map.put("fen_type", "我的分润");
        map.put("my_fenrun", "0.00");
        map.put("text_sum", "总分润");
        map.put("add", "96.86");
        map.put("lowerlevel", "下级分润");
        map.put("reduce", "96.86");
        list.add(map);

        // Requires act_management_fenrun, set by setContentView in onCreate before this runs, to
        // contain R.id.listView.
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new MultiExpandAdapter(this, list));


    }
}
