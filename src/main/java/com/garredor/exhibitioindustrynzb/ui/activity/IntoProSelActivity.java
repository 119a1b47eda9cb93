package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.IntoPro;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.IntoProAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进件查询：M113 列出商户进件的审核进度；未通过（CHK_STS "2"）的一行先显示驳回原因，
 * 拉卡拉的进件确认后带 merc_id 进入 LKLPutInStorageActivity 重新提交
 */
public class IntoProSelActivity extends BaseActivity {

    private ListView listView;
    private List<IntoPro> intoProList = new ArrayList<>();
    private IntoPro refused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        setTitleText("进件查询");
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("2".equals(intoProList.get(position).getCHK_STS())) {
                    refused = intoProList.get(position);
                    startActivityForResult(new Intent(IntoProSelActivity.this, RefusedActivity.class)
                            .putExtra("content", "" + refused.getREJ_RESON()), 1);
                }
            }
        });
        getM113();
    }

    private void getM113() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M113);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M113, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                loadingDialog.dismiss();
                if (object == null) {
                    alertToast("请检查当前网络");
                    return;
                }
                Map<String, Object> result = (Map<String, Object>) object;
                if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE)) && result.get("REC") != null) {
                    intoProList = new ArrayList<>();
                    for (Map<String, Object> row : (List<Map<String, Object>>) result.get("REC")) {
                        IntoPro intoPro = new IntoPro();
                        intoPro.setMERC_ID((String) row.get("MERC_ID"));
                        intoPro.setJigou((String) row.get("CORG_NO"));
                        intoPro.setPhone((String) row.get("MBL_NO"));
                        intoPro.setName((String) row.get("MERC_CNM"));
                        intoPro.setSn((String) row.get("TRM_SN"));
                        intoPro.setCHK_STS((String) row.get("CHK_STS"));
                        intoPro.setZtai((String) row.get("CHK_DESC"));
                        intoPro.setREJ_RESON((String) row.get("REJ_RESON"));
                        intoProList.add(intoPro);
                    }
                    listView.setAdapter(new IntoProAdapter(IntoProSelActivity.this, intoProList));
                } else {
                    alertToast(String.valueOf(result.get(HttpCode.RETURNCON)));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && refused != null && "LKL".equals(refused.getJigou())) {
            startActivity(new Intent(this, LKLPutInStorageActivity.class).putExtra("merc_id", refused.getMERC_ID()));
        }
    }
}
