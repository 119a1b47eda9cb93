/*
 * Lists agents page by page with pull-to-refresh and load-more, and opens a rate-detail screen for
 * a tapped row. Both gestures go through getM131, which sends an M131 request for one page of ten
 * rows. Its callback appends the returned rows to the shared partners list, rebuilds the adapter
 * over that list and restores the scroll position taken before the request. The page field is
 * shared between the gestures and the callback: refresh resets it to 1 with a fresh list,
 * load-more advances it, and a failed request rolls it back.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyPartner;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyPartnerAdapter;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpDateParActivity extends BaseActivity {



    private TextView new_partner;
    private ListView mListView;
    private MyPartnerAdapter myPartnerAdapter;
    /**
     * Page last requested, starting at 1; a failed load-more steps it back so the next load-more
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Holds every row loaded since the last refresh, in server order; the adapter and the
     * item-click handler both index into it.
     */
    private List<MyPartner> partners;

    private PullToRefreshLayout pullToRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_partner);
        setTitleText("代理商管理");
        init();
        setOnClick();
    }


    private void init() {
        new_partner = (TextView) findViewById(R.id.new_partner);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_listview);
        mListView = (ListView) findViewById(R.id.listView);
        partners = new ArrayList<>();
        //请求数据
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        new_partner.setOnClickListener(new MyOnClickListener(44));
        //刷新监听
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (null != partners){
                    partners.clear();
                }
                // A new list is assigned so page 1 results start from no rows; the adapter still
                // built on the old list keeps showing it until the reply rebuilds the adapter.
                partners = new ArrayList<MyPartner>();
                page = 1;
                getM131(page);
            }

            @Override
            public void loadMore() {
                // The field is advanced before the request; the callback compares it with the page
                // it asked for to decide on rollback.
                page++;
                getM131(page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes partners directly, so the adapter must always be built on
                // this same list instance.
                startActivity(new Intent(UpDateParActivity.this, UpDateParDownActivity.class)
                        .putExtra("title", "费率详情")
                        .putExtra("Agt_id", partners.get(position).getAgt_id())
                        .putExtra("AGT_NAME", partners.get(position).getAgt_name())
                        .putExtra("merc_time", partners.get(position).getDate())
                        .putExtra("CRP_NAME", partners.get(position).getCrp_name())
                        .putExtra("token_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID()));
            }
        });

    }

    private void getM131(int page) {
        // The scroll position is captured when the request is sent, not when the reply arrives,
        // and reapplied after the adapter is replaced, since a new adapter returns the list to the
        // top.
        int index = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        //top是第一个可见item的top与ListView顶部之间的距离；可能是负数。
        int top = (v == null) ? 0 : v.getTop();

        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M131);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // PAG_NUM is the 1-based page number and PAG_SIZ fixes each page at ten rows.
        map.put("PAG_NUM", page + "");
        map.put("PAG_SIZ", "10");
        map.put("KEY_WORD", "");
        map.put("IS_ORDER", "1");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M131, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object o) {
                if (o != null) {
                    // Both spinners are stopped whichever gesture started the request. This
                    // happens before the return-code check so that an error reply still ends them.
                    // A null reply stops them in the else branch below.
                    UpDateParActivity.this.pullToRefreshLayout.finishRefresh();
                    UpDateParActivity.this.pullToRefreshLayout.finishLoadMore();
                    Map<String, Object> item = (Map<String, Object>) o;
                    if (!HttpCode.MCA00000.equals(item.get(HttpCode.RETURNCODE))) {
                        // Rolls back only a load-more page (page above 1), and only if no newer
                        // gesture has moved the field since; e.g. field 2, load-more sets 3, the
                        // reply fails, the field returns to 2 and the next load-more asks for 3
                        // again. A failed page 1 request never lowers the field to 0.
                        if (page > 1 && UpDateParActivity.this.page == page) UpDateParActivity.this.page--;
                        UpDateParActivity.this.alertToast(item.get(HttpCode.RETURNCON).toString());
                        return;
                    }
                    // A reply without REC adds no rows but still rebuilds the adapter below.
                    if (item.containsKey("REC")) {
                        List<Map<String, String>> list = (List<Map<String, String>>) item.get("REC");
                        MyPartner partner;
                        // Each record is mapped field by field into a MyPartner and appended, so
                        // load-more pages accumulate after the earlier ones.
                        for (int i = 0; i < list.size(); i++) {
                            partner = new MyPartner();
                            partner.setPhone(list.get(i).get("AGT_HOT_LIN"));
                            partner.setDate(list.get(i).get("EFF_DT"));
                            partner.setAgt_name(list.get(i).get("AGT_MERC_NM"));
                            partner.setAgt_id(list.get(i).get("AGT_MERC_ID"));
                            partner.setCrp_name(list.get(i).get("CRP_NM"));
                            partners.add(partner);
                        }
                    }
                    // The adapter is recreated over the whole list on every successful reply
                    // rather than updated in place.
                    myPartnerAdapter = new MyPartnerAdapter(UpDateParActivity.this, partners);
                    mListView.setAdapter(myPartnerAdapter);
                    myPartnerAdapter.notifyDataSetChanged();
                    mListView.setSelectionFromTop(index, top);
                }else {
                    UpDateParActivity.this.pullToRefreshLayout.finishRefresh();
                    UpDateParActivity.this.pullToRefreshLayout.finishLoadMore();
                    // Same rollback rule as for an error code.
                    if (page > 1 && UpDateParActivity.this.page == page) UpDateParActivity.this.page--;
                    UpDateParActivity.this.alertToast("请检查当前网络");
                }
            }
        });
    }
}
