/*
 * Lists wallet detail records from the M401 request in a pull-to-refresh ListView, filtered by
 * style (sent as BILL_FLG) and dated from the first day of the current month through today.
 * onCreateView restores style, finds the views and installs a listener whose refresh resets the
 * page counter p to 1 and whose loadMore advances it, each then calling getOtherData. Each
 * successful reply appends rows to recBeanList and builds the adapter the first time; a failed
 * later page rolls p back so the next load-more asks for it again.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.WalletDetail;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyWalletDetailAdapter;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyWalletDetailFragment extends BaseV4Fragment {
    private int style;
    /**
     * Last page requested, starting at 1; the callbacks compare it with their own page to see
     * whether a newer request moved it.
     */
    private int p = 1;

    private PullToRefreshLayout pullToRefreshLayout;
    private View v;
    private ListView mListView;
    private MyWalletDetailAdapter myWalletDetailAdapter;
    /**
     * Rows of all pages since the last refresh, in request order, cleared and appended in place.
     */
    private List<WalletDetail.RECBean> recBeanList;

    public MyWalletDetailFragment() {
        super();
    }

    /**
     * Style is kept in the arguments too, so a fragment that the system recreates gets it back.
     */
    @SuppressLint("ValidFragment")
    public MyWalletDetailFragment(int style) {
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
    }

    private void getData() {
        recBeanList = new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                recBeanList.clear();
                // The adapter is null until the first successful reply; notifying here empties the
                // visible list while page 1 loads.
                if (myWalletDetailAdapter != null) myWalletDetailAdapter.notifyDataSetChanged();
                p = 1;
                getOtherData(p);
            }

            @Override
            public void loadMore() {
                // Advances first, e.g. from 2 to 3, so p names the page in flight.
                p = ++p;
                getOtherData(p);
            }
        });
    }

    private void setOnClick() {

    }

    /**
     * The parameter p is this call's page and shadows the field, which refresh or loadMore may
     * change before the reply arrives.
     */
    private void getOtherData(final int p) {
        Request request = RetrofitUtils.init(OAPPMCA1.M401)
                .putParams("TRDE_CODE", OAPPMCA1.M401)
                .putParams("BILL_FLG", "" + style)
                .putParams("STARTDATE", DateUtil.toDateStr(DateUtil.getFirstDayOfCurMonth(), "yyyyMMdd"))
                .putParams("ENDDATE", DateUtil.toDateStr(new Date(), "yyyyMMdd"))
                .putParams("PAG_NUM", "" + p)
                .putParams("PAG_SIZ", "10")//分页大小
                .putParams("IS_ORDER", "1")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // The parameters carry the session token, so only the endpoint is logged
        Logger.i("M401", "M401" + " registered: " + "http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M401 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<WalletDetail>() {
            @Override
            public void onResponse(final WalletDetail walletDetail) {
                //完成刷新
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (HttpCode.MCA00000.equals(walletDetail.getRETURNCODE())) {

                    // A success with no rows leaves p advanced, so the next load-more asks for the
                    // page after it.
                    for (int i = 0; i < walletDetail.getREC().size(); i++) {
                        recBeanList.add(walletDetail.getREC().get(i));
                    }
                    // The adapter is made once. The list grows, for example to 20 rows after page
                    // 2, and stays where it was.
                    if (mListView.getAdapter() == null) {
                        myWalletDetailAdapter = new MyWalletDetailAdapter(getActivity(), recBeanList);
                        mListView.setAdapter(myWalletDetailAdapter);
                    }
                    myWalletDetailAdapter.notifyDataSetChanged();

                } else {
                    // A failed page 1 calls showView(2). For a later page p is rolled back only if
                    // it still equals this page: after a load-more to 3 fails, p returns to 2; if
                    // a refresh reset p to 1 meanwhile, it stays 1.
                    if (p == 1) {
                        pullToRefreshLayout.showView(2);
                    } else if (MyWalletDetailFragment.this.p == p) {
                        MyWalletDetailFragment.this.p--;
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
                if (p > 1 && MyWalletDetailFragment.this.p == p) {
                    MyWalletDetailFragment.this.p--;
                }
                t.printStackTrace();
            }
        });
    }
}
