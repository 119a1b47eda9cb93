/*
 * Lists the current merchant's orders from the M209 request in a pull-to-refresh RecyclerView,
 * filtered by the PAY_STS and SEND_STS values given at construction. onCreateView restores both
 * statuses, assigns loadingDialog, finds the views and makes models empty; setOnClick then calls
 * autoRefresh and installs the listener whose refresh and loadMore set the page counter p and call
 * getOtherData. A first page with rows builds a new adapter over the returned list and starts
 * OrderDActivity on row taps. Later pages are appended to models, and a failed later page rolls p
 * back so it can be asked for again.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M209Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderDActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.OrderDetialAdapter;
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

public class OrderDetialFragment extends BaseV4Fragment {
    /**
     * Kept in the arguments too, so a fragment that the system recreates through the no-argument
     * constructor gets both statuses back.
     */
    private String PAY_STS;
    private String SEND_STS;
    /**
     * Last page requested, starting at 1; the response callbacks compare it with their own page.
     */
    private int p = 1;

    private RecyclerView recyclerView;
    private OrderDetialAdapter orderDetialAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * After a first page with rows this is the list from that reply; later pages are appended to
     * it.
     */
    private List<M209Entity.RECBean> models;

    private View v;

    public OrderDetialFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public OrderDetialFragment(String PAY_STS, String SEND_STS) {
        this.PAY_STS = PAY_STS;
        this.SEND_STS = SEND_STS;
        Bundle args = new Bundle();
        args.putString("PAY_STS", PAY_STS);
        args.putString("SEND_STS", SEND_STS);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments as set by the two-argument constructor; a missing key gives null.
        PAY_STS = getArguments().getString("PAY_STS");
        SEND_STS = getArguments().getString("SEND_STS");
        v = inflater.inflate(R.layout.frag_recycler_notitle, container, false);
        loadingDialog = alertProgressDialog();
        initView();
        getData();
        setOnClick();
        return v;

    }

    private void initView() {
        recyclerView = v.findViewById(R.id.listView);
        pullToRefreshLayout = v.findViewById(R.id.pull_listview);
    }

    private void getData() {
        models = new ArrayList<>();
    }

    /**
     * Despite its name this wires loading: autoRefresh is called and the paging listener
     * installed, and no click handling is set up here.
     */
    private void setOnClick() {
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The adapter is not notified here; the list gets new data when page 1 returns
                // rows and a new adapter is set.
                models.clear();
                p = 1;
                getOtherData(p);
            }

            @Override
            public void loadMore() {
                // Advances first, e.g. from 1 to 2, so p names the page in flight.
                p = ++p;
                getOtherData(p);
            }
        });

    }

    /**
     * p is this call's page and shadows the field, so the callbacks can tell whether a refresh or
     * load-more moved the counter meanwhile.
     */
    private void getOtherData(final int p) {
        // A null status is sent as the text "null", since "" + null yields that word; each page
        // holds 10 rows.
        Request request = RetrofitUtils.init(OAPPMCA1.M209)
                .putParams("TRDE_CODE", OAPPMCA1.M209)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("MERC_ID", EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID())
                .putParams("PAY_STS", "" + PAY_STS)
                .putParams("SEND_STS", "" + SEND_STS)
                .putParams("PAG_NUM", "" + p)
                .putParams("PAG_SIZ", "10");//分页大小
        // The parameters carry the session token, so only the endpoint is logged
        Logger.i("M209", "M209" + " registered: " + "http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M209 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<M209Entity>() {
            @Override
            public void onResponse(final M209Entity response) {
                //完成刷新
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Calling equals on the constant sends a null return code to the failure branch.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {

                    // Page 1, or the first page with rows, replaces models with the server's list
                    // and builds the adapter. An empty first page leaves the previous adapter and
                    // data in place.
                    if ((p == 1 || orderDetialAdapter == null) && response.getREC().size() > 0) {
                        models = response.getREC();
                        orderDetialAdapter = new OrderDetialAdapter(models);
                        // Each new adapter gets its own layout manager, so a refresh that rebuilds
                        // the list sets both again.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(orderDetialAdapter);
                        orderDetialAdapter.setSetOnClickListenter(new OrderDetialAdapter.SetOnClickListenter() {
                            @Override
                            public void onClick(int position) {
                                // The position is looked up in the first page's response, not in
                                // models, so rows that came from later pages read from
                                // response.getREC() of page 1.
                                startActivity(new Intent(getActivity(), OrderDActivity.class)
                                .putExtra("DESCRIBE", response.getREC().get(position).getDESCRIBE())
                                .putExtra("ORDER_NO", response.getREC().get(position).getORDER_NO())
                                .putExtra("IMG_URL", response.getREC().get(position).getIMG_URL()));
                            }
                        });
                    } else {
                        // This branch is reached for pages after the first, and also for an empty
                        // page. A page with rows finds the adapter already made; an empty page
                        // does nothing.
                        if (response.getREC() != null && response.getREC().size() > 0) {
                            // E.g. 10 rows from page 1 become 20 after page 2. A later page with
                            // no rows leaves p advanced, so the next load-more asks for the page
                            // after.
                            models.addAll(response.getREC());
                            orderDetialAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // A failed page 1 calls showView(2); a failed later page rolls p back only
                    // while it still equals this page, so after a load-more to 3 fails the next
                    // one asks for 3 again.
                    if (p == 1) {
                        pullToRefreshLayout.showView(2);
                    } else if (OrderDetialFragment.this.p == p) {
                        OrderDetialFragment.this.p--;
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
                if (p > 1 && OrderDetialFragment.this.p == p) {
                    OrderDetialFragment.this.p--;
                }
                t.printStackTrace();
            }
        });
    }

}
