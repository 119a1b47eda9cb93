/*
 * Shows a paged, pull-to-refresh list of merchants loaded with the M108 request, plus a total
 * record count. onCreateView inflates the layout, binds the views, starts an automatic refresh and
 * registers the refresh listener. refresh resets pageNum to 1 and loadMore increments it, and both
 * call getM108. getM108 builds the request from the CORG_NO and POS_TYP given to the two-argument
 * constructor. Its callback appends the returned records to the shared merchants, rebuilds the
 * adapter over that list and restores the scroll position captured before the request.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MerchantsSelect;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MerchantsSelectAdapter;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择商户
public class MerchantSelectFragment extends BaseV4Fragment {
    private View rootView;
    private ListView mListView;
    private TextView mTvSum;//总条数
    private TextView mTvText;//总条数标题

    /**
     * Holds merchants from every page loaded so far; refresh swaps in a new empty list and each
     * successful response appends one page of entries.
     */
    private List<MerchantsSelect> merchants;
    private MerchantsSelectAdapter merchantsSelectAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Sent as PAG_NUM; refresh sets it back to 1 and loadMore increments it before each request.
     */
    private int pageNum = 1; //加载的页码,默认从第一页开始

    private View view;
    /**
     * Sent as CORG_NO only when POS_TYP is not "0".
     */
    private String CORG_NO;
    /**
     * Chooses the query type in getM108; it is compared with equals, so it must be set through the
     * two-argument constructor before any request.
     */
    private String POS_TYP;


    /**
     * A public no-argument constructor is what the framework uses to recreate a fragment; it
     * leaves CORG_NO and POS_TYP unset.
     */
    public MerchantSelectFragment() {

    }

    /**
     * The lint suppression covers a fragment constructor with arguments, whose values are not
     * restored if the system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public MerchantSelectFragment(String CORG_NO, String POS_TYP) {
        this.CORG_NO = CORG_NO;
        this.POS_TYP = POS_TYP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before getData, because getData calls autoRefresh on the layout that
        // initView binds.
        rootView = inflater.inflate(R.layout.frag_sum_pill_listview, container, false);
        initView();
        getData();
        setOnClick();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_listview);
        mListView = (ListView) rootView.findViewById(R.id.listView);
        mTvText = (TextView) rootView.findViewById(R.id.tv_text);
        mTvSum = (TextView) rootView.findViewById(R.id.tv_sum);
        mTvText.setText("商户总数");
    }

    /**
     * Creates merchants before any response can arrive, then starts the refresh animation so the
     * first page loads without user action.
     */
    private void getData() {
        //初始化数据,刚进来时需加载的数据
        merchants = new ArrayList<>();//merchants初始赋值
        //自动刷新
        pullToRefreshLayout.autoRefresh();

    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 刷新操作：清空数据并从第一页重新加载
                if (merchants != null) {
                    merchants.clear();
                }
                if (merchantsSelectAdapter != null) {
                    merchantsSelectAdapter.notifyDataSetChanged();
                }
                // After the old list is cleared a fresh one is assigned, and the next response
                // fills it and wraps it in a new adapter.
                merchants = new ArrayList<MerchantsSelect>();
                pageNum = 1;
                getM108(pageNum);
            }

            @Override
            public void loadMore() {
                // 加载操作
                ++pageNum;
                // Later pages go through the same request path; their records are appended to
                // merchants rather than replacing it.
                getM108(pageNum);
            }
        });
    }

    //分页查询商户列表
    private void getM108(int page) {
        //获取ListView对应的item的position
        int index = mListView.getFirstVisiblePosition();

        //获取子项View视图
        View v = mListView.getChildAt(0);

        //获取子项top获得相对偏移量
        int top = (v == null) ? 0 : v.getTop();

        // When POS_TYP is "0", QRY_TYP is "3" and no CORG_NO is sent; otherwise QRY_TYP is "1" and
        // CORG_NO is added as text.
        Map<String, String> map = new HashMap<>();

        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M108);
        if (POS_TYP.equals("0")) {
            map.put("QRY_TYP", "3");
        } else {
            map.put("QRY_TYP", "1");

            map.put("CORG_NO", "" + CORG_NO);
        }

        map.put("STARTDATE","");
        map.put("ENDDATE","");
        map.put("PAG_NUM", "" + page);

        // The page size is fixed at ten and sent as the string "10"; the date and keyword filters
        // are sent empty.
        map.put("PAG_SIZ", 10 + "");
        map.put("KEY_WORD", "");
        map.put("IS_ORDER", "1");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M108, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                // Both loading indicators are stopped first whatever the outcome, because either a
                // refresh or a load-more may have started this request.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (response != null) {
                    final Map m = (Map) response;
                    if (HttpCode.MCA00000.equals(m.get(HttpCode.RETURNCODE))) {
                        // The total comes from TOT_REC_NUM and does not depend on how many records
                        // this page holds.
                        mTvSum.setText(m.get("TOT_REC_NUM").toString());
                        if (m.containsKey("REC")) {
                            List<Map<String, String>> rec = (List<Map<String, String>>) m.get("REC");
                            for (int i = 0; i < rec.size(); i++) {

                                String POS_TYPS = "";
                                try {
                                    // POS_TYP is treated as optional per record; if it cannot be
                                    // read, the empty string is kept.
                                    POS_TYPS = rec.get(i).get("POS_TYP").toString();
                                } catch (Exception e) {
                                }
                                MerchantsSelect merchantsSelect = new MerchantsSelect();
                                merchantsSelect.add(rec.get(i).get("MERC_NM").toString(),
                                        rec.get(i).get("MERC_ID").toString(),
                                        POS_TYPS,
                                        rec.get(i).get("CRP_NM").toString(),
                                        rec.get(i).get("MOBILE").toString()
                                );
                                try {
                                    // CORG_NO likewise falls back to an empty string when it
                                    // cannot be read.
                                    merchantsSelect.setCORG_NO(rec.get(i).get("CORG_NO").toString());
                                } catch (Exception e) {
                                    merchantsSelect.setCORG_NO("");
                                }
                                merchants.add(merchantsSelect);
                            }

                            try {
                                if (getActivity() != null) {
                                    // A new adapter over the whole accumulated list is set on each
                                    // response. setSelectionFromTop then puts back the first
                                    // visible row and its pixel offset captured before the
                                    // request, for example row 7 at -20 px. The getActivity check
                                    // skips this when the fragment is no longer attached.
                                    merchantsSelectAdapter = new MerchantsSelectAdapter(getActivity(), merchants);
                                    mListView.setAdapter(merchantsSelectAdapter);
                                    merchantsSelectAdapter.notifyDataSetChanged();
                                    //重新跳到刷新前的位置
                                    mListView.setSelectionFromTop(index, top);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (page == 1) {
                        //第一页请求失败时显示空页面并清空列表
                        pullToRefreshLayout.showView(2);
                        // A non-success code on page 1 shows the empty view and, if an adapter
                        // exists, clears its list so no old rows remain. Non-success codes on
                        // later pages only step the page number back.
                        if (merchantsSelectAdapter != null) {
                            if (merchants != null) {
                                merchants.clear();
                            }
                            mListView.setAdapter(merchantsSelectAdapter);
                            merchantsSelectAdapter.notifyDataSetChanged();
                        }
                    } else if (pageNum == page) {
                        pageNum--;
                    }

                } else {
                    // A null response is reported to the user as a network problem.
                    if (page > 1 && pageNum == page) pageNum--;
                    alertToast("请检查当前网络");
                }
            }
        });
    }




}
