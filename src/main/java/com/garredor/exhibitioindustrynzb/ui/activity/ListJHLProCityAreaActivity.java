package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;

import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;

/**
 * 选择装机地址：与 ListElectricProvinceActivity 同样先选省再选市；返回 144，JHL_PROV_*、JHL_CITY_*，
 * 区县没有带编号的数据，JHL_AREA_* 为空
 */
public class ListJHLProCityAreaActivity extends ListElectricProvinceActivity {

    @Override
    protected void returnResult(ProvinceAndCity province, ProvinceAndCity city) {
        Intent data = new Intent();
        data.putExtra("JHL_PROV_NAME", province.getNameString());
        data.putExtra("JHL_PROV_CODE", province.getCodeString());
        data.putExtra("JHL_CITY_NAME", city.getNameString());
        data.putExtra("JHL_CITY_CODE", city.getCodeString());
        data.putExtra("JHL_AREA_NAME", "");
        data.putExtra("JHL_AREA_CODE", "");
        setResult(144, data);
        finish();
    }
}
