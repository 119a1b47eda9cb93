package com.garredor.exhibitioindustrynzb.ui.activity;

import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;

import java.util.List;

/**
 * 选择细分行业：key 为所选行业的四位 MCC，返回 148，Province 为细分行业名
 */
public class ListElectricProvinceMoreActivity extends ListShopProvinceActivity {

    @Override
    protected List<ProvinceAndCity> getList() {
        return ProvinceAndCity.getListMorsShop(getIntent().getStringExtra("key"));
    }

    @Override
    protected int getResultCode() {
        return 148;
    }
}
