/*
 * Shows a paged, pull-to-refresh list of POS records filtered by one CORG_NO and POS_TYP, and
 * opens a detail screen for a tapped row. onCreateView binds the views, wires the refresh layout
 * so its refresh and load-more callbacks request pages, and sets the row click handler. Each page
 * request sends the page number, a fixed page size of 10 and the current token. A success response
 * appends its rows to the shared recBeanList, rebuilds the adapter on that list and restores the
 * scroll offset taken before the request.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.SelectPosBean;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.PosDetailedActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyPosAdapter;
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

public class SelectPosFragment extends BaseV4Fragment {
    private ListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private TextView mTvSum;
    private View view;
    private MyPosAdapter myPosAdapter;
    private View rootView;
    /**
     * Next page to request, counted from 1; refresh resets it to 1 and load-more increments it
     * before sending.
     */
    private int pageNum = 1;
    /**
     * Holds the rows of every loaded page in order; the adapter is built on this same list and
     * item clicks index into it, so a row's list position is its index here.
     */
    private List<SelectPosBean.RECBean> recBeanList;
    /**
     * Set only by the two-argument constructor; with the no-argument constructor both stay null
     * and are sent that way in every request.
     */
    private String CORG_NO;
    private String POS_TYP;

    public SelectPosFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectPosFragment(String CORG_NO, String POS_TYP) {
        this.CORG_NO = CORG_NO;
        this.POS_TYP = POS_TYP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_sum_pill_listview, container,
                false);
        // initView must run first, because getData and setOnClick use the views it binds.
        initView();
        getData();
        setOnClick();
        return rootView;
    }

    private void initView() {
        mListView = (ListView) rootView.findViewById(R.id.listView);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_listview);
        mTvSum = (TextView) rootView.findViewById(R.id.tv_sum);
    }

    private void getData() {
        // The list is created before the refresh listener is set, so page callbacks always have a
        // list to append to.
        recBeanList = new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing before the request means a refresh starts from an empty list and page 1
                // rows replace everything.
                recBeanList.clear();
                if (myPosAdapter != null) {
                    myPosAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                getOtherData(pageNum);
            }

            @Override
            public void loadMore() {
                pageNum++;
                getOtherData(pageNum);
            }
        });
    }


    private void setOnClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped row goes under the key "bean".
                bundle.putSerializable("bean", recBeanList.get(position));
                startActivity(new Intent(getActivity(), PosDetailedActivity.class).putExtras(bundle));
            }
        });
    }


    /**
     * 查询POS列表（分页）
     */
    private void getOtherData(int pageNum) {
        // The first visible row and its pixel offset are saved before the request so the list can
        // return to them after the adapter is replaced; for example, row 7 at top -30 is restored
        // to row 7 at -30 rather than jumping to the top.
        int index = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        // With PAG_SIZ fixed at 10, pageNum 3 asks for the third block of ten records; QRY_TYP and
        // both dates go as empty strings.
        Request request = RetrofitUtils.init(OAPPMCA1.M109)
                .putParams("TRDE_CODE", OAPPMCA1.M109)
                .putParams("QRY_TYP", "")
                .putParams("STARTDATE", "")
                .putParams("ENDDATE", "")
                .putParams("PAG_NUM", pageNum + "")
                .putParams("PAG_SIZ", "10")
                .putParams("IS_ORDER", "1")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("CORG_NO", CORG_NO)
                .putParams("POS_TYP", POS_TYP);
        Logger.i("M109", "M109 registered2: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M109 + ".dom");
        Logger.i("M109", "M109 registered2: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M109 + ".dom");

        ItheimaHttp.send(request, new HttpResponseListener<SelectPosBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                // One callback serves both refresh and load-more, so both indicators are finished
                // whichever started the request.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                pullToRefreshLayout.showView(3);
                if (pageNum > 1 && SelectPosFragment.this.pageNum == pageNum) {
                    SelectPosFragment.this.pageNum--;
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(SelectPosBean response) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Rows are appended only on the success code; on any other code the list and
                // adapter are left as they were.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    for (int i = 0; i < response.getREC().size(); i++) {
                        recBeanList.add(response.getREC().get(i));
                    }
                    myPosAdapter = new MyPosAdapter(getActivity(), recBeanList, CORG_NO);
                    mListView.setAdapter(myPosAdapter);
                    myPosAdapter.notifyDataSetChanged();
                    mListView.setSelectionFromTop(index, top);
                    // The label shows the server's TOT_REC_NUM, not the number of rows loaded so
                    // far.
                    mTvSum.setText(response.getTOT_REC_NUM());
                } else if (pageNum == 1) {
                    pullToRefreshLayout.showView(2);
                } else if (SelectPosFragment.this.pageNum == pageNum) {
                    SelectPosFragment.this.pageNum--;
                }
            }
        });
    }
}
