/*
 * Lists M502 records in a pull-to-refresh ListView, filtered by style (sent as APPLY_STS) with
 * IS_ORDER set to 1. onCreateView restores style, finds the views and installs a listener whose
 * refresh resets the page counter p to 1 and whose loadMore advances it, each then calling
 * getOtherData. Each successful reply appends its rows to recBeanList and builds the style-aware
 * adapter once; a failed later page rolls p back so it is asked for again.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M502Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.OrderNewAdapter;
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

public class OrderNewFragment extends BaseV4Fragment {
    private int style;
    /**
     * Last page requested, starting at 1; the callbacks compare it with their own page to detect a
     * newer request.
     */
    private int p = 1;

    private PullToRefreshLayout pullToRefreshLayout;
    private View v;
    private ListView mListView;
    private OrderNewAdapter orderNewAdapter;
    /**
     * Rows of all pages since the last refresh, cleared and appended in place.
     */
    private List<M502Entity.RECBean> recBeanList;

    public OrderNewFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public OrderNewFragment(int style) {
        // Style is kept in the arguments too, so a fragment that the system recreates gets it back.
        this.style = style;
        Bundle args = new Bundle();
        args.putInt("style", style);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments as set by the one-argument constructor; a Bundle without "style" gives
        // 0.
        style = getArguments().getInt("style");
        v = inflater.inflate(R.layout.frag_pill_listview, container, false);
        initView();
        getData();
        setOnClick();
        return v;
    }

    private void initView() {
        mListView = v.findViewById(R.id.listView);
        pullToRefreshLayout = v.findViewById(R.id.pull_listview);
        // A divider height of 0 puts rows with no gap between them.
        mListView.setDividerHeight(0);
    }

    private void getData() {
        recBeanList = new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                recBeanList.clear();
                // Notifying after the clear empties the visible list while page 1 loads; the
                // adapter is null before the first successful reply.
                if (orderNewAdapter != null) orderNewAdapter.notifyDataSetChanged();
                p = 1;
                getOtherData(p);
            }

            @Override
            public void loadMore() {
                // Advances first, e.g. from 3 to 4, so p names the page in flight.
                p = ++p;
                getOtherData(p);
            }
        });
    }

    private void setOnClick() {

    }

    /**
     * p is this call's page and shadows the field, which refresh or loadMore may change before the
     * reply arrives.
     */
    private void getOtherData(final int p) {
        Request request = RetrofitUtils.init(OAPPMCA1.M502)
                .putParams("TRDE_CODE", OAPPMCA1.M502)
                .putParams("APPLY_STS", "" + style)
                .putParams("PAG_NUM", "" + p)
                .putParams("PAG_SIZ", "10")//分页大小
        .putParams("IS_ORDER", "1")
        .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // The parameters carry the session token, so only the endpoint is logged
        Logger.i("M502", "M502" + ": " + "http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M502 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<M502Entity>() {
            @Override
            public void onResponse(final M502Entity response) {
                //完成刷新
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                Log.i("M502", "onResponse: " + response);
                // Calling equals on the constant sends a null return code to the failure branch; a
                // success with no rows leaves p advanced.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {

                    for (int i = 0; i < response.getREC().size(); i++) {
                        recBeanList.add(response.getREC().get(i));
                    }
                    // The adapter is made once for each list view, so load-more keeps the list
                    // where it was, and setStyle must be called before setAdapter so that the
                    // first layout pass already uses the style.
                    if (mListView.getAdapter() == null) {
                        orderNewAdapter = new OrderNewAdapter(getActivity(), recBeanList);
                        orderNewAdapter.setStyle(style);
                        mListView.setAdapter(orderNewAdapter);
                    }
                    orderNewAdapter.notifyDataSetChanged();

                } else {
                    // A failed page 1 calls showView(2); a later page rolls p back only if it
                    // still equals this page, so a refresh that reset p to 1 meanwhile is not
                    // undone.
                    if (p == 1) {
                        pullToRefreshLayout.showView(2);
                    } else if (OrderNewFragment.this.p == p) {
                        OrderNewFragment.this.p--;
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                //完成刷新
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.showView(3);
                // Any failure calls showView(3); the p > 1 guard keeps the counter at 1 or above.
                if (p > 1 && OrderNewFragment.this.p == p) {
                    OrderNewFragment.this.p--;
                }
                t.printStackTrace();
            }
        });
    }
}
