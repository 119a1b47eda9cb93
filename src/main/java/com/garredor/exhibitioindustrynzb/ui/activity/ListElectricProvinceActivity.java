package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省市：先选省份，再选 M122 查到的城市；返回 146，Province/ProvinceNumber、City/CityNumber
 */
public class ListElectricProvinceActivity extends BaseActivity {

    private ListView listView;
    private List<ProvinceAndCity> list = ProvinceAndCity.getList();
    /** 已选的省份，为 null 时列表显示省份 */
    private ProvinceAndCity province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("选择省份");
        listView = (ListView) findViewById(R.id.listView);
        showList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (province == null) {
                    province = list.get(position);
                    queryCity();
                } else {
                    returnResult(province, list.get(position));
                }
            }
        });
    }

    private void showList() {
        List<String> names = new ArrayList<>();
        for (ProvinceAndCity item : list) {
            names.add(item.getNameString());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * 查询所选省份的城市
     */
    private void queryCity() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M122);
        map.put("MERC_ID", AuthInfo.getCurrentAuthInfo().getMERC_ID());
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("PROV_CD", province.getCodeString());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M122, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                loadingDialog.dismiss();
                if (response == null) {
                    province = null;
                    alertToast("请检查当前网络");
                    return;
                }
                Map<String, Object> result = (Map<String, Object>) response;
                if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE)) && result.get("REC") != null) {
                    List<Map<String, Object>> resList = (List<Map<String, Object>>) result.get("REC");
                    list = new ArrayList<>();
                    for (Map<String, Object> city : resList) {
                        list.add(new ProvinceAndCity((String) city.get("CITY_CD"), (String) city.get("CITY_NM")));
                    }
                    setTitleText("选择城市");
                    showList();
                } else {
                    province = null;
                    alertToast(String.valueOf(result.get(HttpCode.RETURNCON)));
                }
            }
        });
    }

    protected void returnResult(ProvinceAndCity province, ProvinceAndCity city) {
        Intent data = new Intent();
        data.putExtra("Province", province.getNameString());
        data.putExtra("ProvinceNumber", province.getCodeString());
        data.putExtra("City", city.getNameString());
        data.putExtra("CityNumber", city.getCodeString());
        setResult(146, data);
        finish();
    }
}
