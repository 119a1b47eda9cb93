/*
 * Loads a paged list of records with request M117 and shows it in a pull-to-refresh list. The
 * refresh listener resets to page 1 and clears the rows, and load-more asks for the next page.
 * Every successful response appends its records to the shared REC list, binds a new adapter over
 * that list and restores the previous scroll position. The "type" intent extra is sent as
 * QUERY_TYPE. When it is "2", tapping a row opens UpDataRateActivity with that row's phone, ID
 * number and rate.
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
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.QposUpData;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.QposUpDataAdapter;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class QposUpDataActivity extends BaseActivity {
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView mListView;
    private QposUpDataAdapter qposUpDataAdapter;
    /**
     * Rows from every page loaded so far, in arrival order. The adapter and the click handler both
     * read this one list, so a list position is also an index into it.
     */
    private List<QposUpData.RECBean> REC;
    /**
     * One-based page number sent as PAG_NUM. Refresh sets it back to 1 and load-more increments it
     * before sending.
     */
    private int pageNo = 1;
    /**
     * Read once from the launching intent. It is used both as the query filter and to decide
     * whether rows can be clicked.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview_pulltorefresh);
        setTitleText("\u8d39\u7387\u5ba1\u6838\u5217\u8868");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        pullToRefreshLayout = findViewById(R.id.pull_listview);
        mListView = findViewById(R.id.listView);
        // 刷新
        pullToRefreshLayout.autoRefresh();
    }

    private void getData() {
        // The list is created before the refresh listener is attached, so refresh, load-more and
        // onResponse always have a list to work on.
        REC = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // 刷新加载
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing before the page-1 request makes a refresh replace the rows instead of
                // appending to them.
                if (REC != null) {
                    REC.clear();
                    if (qposUpDataAdapter != null) {
                        qposUpDataAdapter.notifyDataSetChanged();
                    }
                }
                pageNo = 1;
                getM117(pageNo);
            }

            @Override
            public void loadMore() {
                pageNo++;
                getM117(pageNo);
            }
        });
    }

    private void setOnClick() {
        // Item clicks are wired only for type "2". For any other type, tapping a row does nothing.
        if ("2".equals(type)) {
            // 点击修改费率
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // REC.get(position) matches the tapped row because the adapter was built
                    // directly on REC.
                    startActivity(new Intent(QposUpDataActivity.this, UpDataRateActivity.class)
                            .putExtra("phone", REC.get(position).getMBL_NO())
                            .putExtra("idno", REC.get(position).getID_NO())
                            .putExtra("rate", REC.get(position).getC_RATE()));
                }
            });
        }
    }

    private void getM117(final int page) {
        // 记住当前位置
        final int index = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        final int top = (v == null) ? 0 : (v.getTop());
        // Page size is fixed at 10 rows and the date bounds are sent as empty strings. IS_ORDER is
        // always "1".
        Request request = RetrofitUtils.init(OAPPMCA1.M117)
                .putParams("TRDE_CODE", OAPPMCA1.M117)
                .putParams("QUERY_TYPE", type)
                .putParams("STARTDATE", "")
                .putParams("ENDDATE", "")
                .putParams("PAG_NUM", "" + page)
                .putParams("PAG_SIZ", "10")
                .putParams("IS_ORDER", "1");
        // 令牌在打印日志之后再加入,避免写入日志
        Logger.i("M117", "M117 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M117 + ".dom?" + DateUtil.mapToStr(request.getParamsMap()));
        request.putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        ItheimaHttp.send(request,
                new HttpResponseListener<QposUpData>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        super.onFailure(call, e);
                        // The same callback serves both refresh and load-more, so both indicators
                        // are stopped. The layout is then switched to view state 3.
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        pullToRefreshLayout.showView(3);
                        if (page > 1 && pageNo == page) {
                            pageNo--;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(QposUpData response) {
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        // Rows are appended only when the return code equals HttpCode.MCA00000.
                        // Any other code leaves REC as it was.
                        if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {// 成功返回
                            for (int i = 0; i < response.getREC().size(); i++) {
                                REC.add(response.getREC().get(i));
                            }
                            // 可能存在多个QposUpDataAdapter
                            qposUpDataAdapter = new QposUpDataAdapter(QposUpDataActivity.this, REC);
                            mListView.setAdapter(qposUpDataAdapter);
                            // 通知更新
                            qposUpDataAdapter.notifyDataSetChanged();
                            mListView.setSelectionFromTop(index, top);
                        } else{
                            // View state 2 is shown only when the first page fails. A failing
                            // later page keeps the rows already loaded.
                            if (page == 1) {
                                pullToRefreshLayout.showView(2);
                            } else if (pageNo == page) {
                                pageNo--;
                            }
                        }
                    }
                });
    }
}
