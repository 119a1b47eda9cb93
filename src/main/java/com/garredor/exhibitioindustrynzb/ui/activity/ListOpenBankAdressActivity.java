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
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询开户支行：按 bankShorthand、provinceNumber、cityNumber 和关键字 key_Categories 用 M123 查询；
 * 返回 149，Address 为支行名称，AddressNumber 为支行行号
 */
public class ListOpenBankAdressActivity extends BaseActivity {

    private ListView listView;
    private List<Map<String, Object>> resList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("选择开户支行");
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("Address", (String) resList.get(position).get("OPN_BNK_DESC"));
                data.putExtra("AddressNumber", (String) resList.get(position).get("WC_LBNK_NO"));
                setResult(149, data);
                finish();
            }
        });
        queryBranch();
    }

    private void queryBranch() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M123);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("BNK_CD", getIntent().getStringExtra("bankShorthand"));
        map.put("PROV_CD", getIntent().getStringExtra("provinceNumber"));
        map.put("CITY_CD", getIntent().getStringExtra("cityNumber"));
        map.put("KEY_WORD", getIntent().getStringExtra("key_Categories"));
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M123, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                loadingDialog.dismiss();
                if (response == null) {
                    alertToast("请检查当前网络");
                    return;
                }
                Map<String, Object> result = (Map<String, Object>) response;
                if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE)) && result.get("REC") != null) {
                    resList = (List<Map<String, Object>>) result.get("REC");
                    List<String> names = new ArrayList<>();
                    for (Map<String, Object> branch : resList) {
                        names.add((String) branch.get("OPN_BNK_DESC"));
                    }
                    listView.setAdapter(new ArrayAdapter<>(ListOpenBankAdressActivity.this, android.R.layout.simple_list_item_1, names));
                } else {
                    alertToast(String.valueOf(result.get(HttpCode.RETURNCON)));
                }
            }
        });
    }
}
