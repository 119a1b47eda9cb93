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
 * 选择经营行业：返回 147，Province 为以四位 MCC 开头的行业名
 */
public class ListShopProvinceActivity extends BaseActivity {

    private List<ProvinceAndCity> list;

    /** 可选的行业 */
    protected List<ProvinceAndCity> getList() {
        return ProvinceAndCity.getListShop();
    }

    /** 返回给调用方的结果码 */
    protected int getResultCode() {
        return 147;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("选择行业");
        list = getList();
        ListView listView = (ListView) findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (ProvinceAndCity item : list) {
            names.add(item.getNameString());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnResult(list.get(position));
            }
        });
    }

    /** 把选中的一项交回调用方 */
    protected void returnResult(ProvinceAndCity item) {
        Intent data = new Intent();
        data.putExtra("Province", item.getNameString());
        setResult(getResultCode(), data);
        finish();
    }
}
