package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;

import java.util.List;

/**
 * 选择开户行：返回 148，BankName 为银行名称，BankNumber 为银行简码
 */
public class ListBankAccountActivity extends ListShopProvinceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择开户行");
    }

    @Override
    protected List<ProvinceAndCity> getList() {
        return ProvinceAndCity.getBankList();
    }

    @Override
    protected void returnResult(ProvinceAndCity item) {
        Intent data = new Intent();
        data.putExtra("BankName", item.getNameString());
        data.putExtra("BankNumber", item.getCodeString());
        setResult(148, data);
        finish();
    }
}
