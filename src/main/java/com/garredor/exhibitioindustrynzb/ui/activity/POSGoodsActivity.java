/*
 * Lists products fetched from the M200 request in a ListView. init starts the request, then
 * attaches a POSGoodsAdapter that shares goodsList. The response callback adds one EntityGoods per
 * REC row and refreshes the adapter. Two adapter callbacks open either a web detail page or an
 * order page, each passing the whole list plus the tapped position.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.POSGoodsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品列表
 */
public class POSGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ListView mListView;
    /**
     * One list instance is shared with the adapter and passed to the detail and order screens, so
     * it must not be replaced after init.
     */
    private List<EntityGoods> goodsList;
    /**
     * Opens WebViewActivity with the full list, the tapped position and an extra "buy" string, so
     * the target reads the item by position.
     */
    private POSGoodsAdapter.Details details = new POSGoodsAdapter.Details() {
        @Override
        public void listViewItemClick(int postion, View v) {
            Bundle bundle = new Bundle();
            // The cast is valid because goodsList is an ArrayList, which is Serializable.
            bundle.putSerializable("list", (Serializable) goodsList);
            bundle.putInt("position", postion);
            startActivity(new Intent(POSGoodsActivity.this, WebViewActivity.class).putExtras(bundle).putExtra("buy", "str"));
        }
    };
    /**
     * Same bundle as details, but opens GoodOrderActivity without the "buy" extra.
     */
    private POSGoodsAdapter.Buy buy = new POSGoodsAdapter.Buy() {
        @Override
        public void listViewItemClick(int postion, View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) goodsList);
            bundle.putInt("position", postion);
            startActivity(new Intent(POSGoodsActivity.this, GoodOrderActivity.class).putExtras(bundle));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview);
        init();
    }

    private void init() {
        mListView = findViewById(R.id.listView);
        goodsList = new ArrayList<>();
        getM200();
        // The adapter holds goodsList itself; items added in the callback land in the same list.
        mListView.setAdapter(new POSGoodsAdapter(this, goodsList, details, buy, mListView));
        mListView.setOnItemClickListener(this);
    }

    private void getM200() {
        // Shown before the request. The callback hides it on every path, whether the call
        // succeeds, fails or returns null.
        loadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M200);
        // Assumes a current auth info exists. The token identifies the session to the M200
        // request.
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M200, map, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object obj) {
                if(loadingDialog.isShowing()) loadingDialog.hide();
                if(obj != null){
                    Map<String,Object> http = (Map<String,Object>) obj;
                    // equals is called on the constant, so a missing RETURNCODE counts as a
                    // failure and the server message is shown.
                    if(!HttpCode.MCA00000.equals(http.get(HttpCode.RETURNCODE))){
                        sureDialog(http.get(HttpCode.RETURNCON).toString(), null);
                    }else {
                        // Without a REC key the list stays empty and no refresh happens.
                        if(http.containsKey("REC")){
                            List<Map<String,Object>> object = (List<Map<String, Object>>) http.get("REC");
                            for (int i = 0; i < object.size(); i++) {
                                EntityGoods goods = new EntityGoods();
                                // Each field must be a String or null; any other type fails the
                                // cast. Fields are added in order: id, image URL, name,
                                // description, price and link URL.
                                goods.add((String) object.get(i).get("GOODS_ID"),
                                        (String)object.get(i).get("IMG_URL"),(String)object.get(i).get("GOODS_NM"),
                                        (String)object.get(i).get("DESCRIBE"),(String)object.get(i).get("PRICE"),
                                        (String)object.get(i).get("LINK_URL"));
                                // Rows are appended, so a second call to getM200 would add
                                // duplicates to the rows already loaded.
                                goodsList.add(goods);
                            }
                            ((POSGoodsAdapter) mListView.getAdapter()).notifyDataSetChanged();
                        }
                    }
                }else {
                    // A null result is treated as a network failure.
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
