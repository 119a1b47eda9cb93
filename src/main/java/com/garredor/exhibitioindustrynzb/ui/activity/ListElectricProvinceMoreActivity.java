package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择细分行业：key 为所选行业的四位 MCC，返回 148，Province 为细分行业名
 */
public class ListElectricProvinceMoreActivity extends BaseActivity {

    private List<ProvinceAndCity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("选择行业");
        list = ProvinceAndCity.getListMorsShop(getIntent().getStringExtra("key"));
        ListView listView = (ListView) findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (ProvinceAndCity item : list) {
            names.add(item.getNameString());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("Province", list.get(position).getNameString());
                setResult(148, data);
                finish();
            }
        });
    }
}
