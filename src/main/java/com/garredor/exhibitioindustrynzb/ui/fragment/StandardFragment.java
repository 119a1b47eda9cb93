/*
 * Lists reward records for one CORG_NO and POS_TYP over the last 30 days, ten per page, with
 * pull-to-refresh and load-more. The refresh listener resets pageIndex to 1 and starts a new
 * listbrand, and load-more advances pageIndex; both then call getM150. Its callback appends the
 * parsed rows to listbrand and binds or refreshes the StandardAdapter. pageIndex is shared between
 * the listener and the callback, which steps it back when a later page fails so that the same page
 * is requested again.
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
import com.garredor.exhibitioindustrynzb.data.Brand;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.StandardAdapter;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardFragment extends BaseV4Fragment{

    /**
     * Set only by the two-argument constructor and not kept in arguments, so both stay null when
     * the fragment is built any other way.
     */
    private String CORG_NO;
    private String POS_TYP;
    public StandardFragment(){}
    @SuppressLint("ValidFragment")
    public StandardFragment(String CORG_NO,String POS_TYP){
        this.CORG_NO = CORG_NO;
        this.POS_TYP = POS_TYP;
    }


    private StandardAdapter standardAdapter;
    private List<Brand> listbrand;
    private ListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private View rootView;
    /**
     * Page last requested; refresh sets it to 1, and the callback lowers it when a page beyond the
     * first fails.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_pill_listview, container, false);
        init();
        setOnClick();
        return rootView;
    }

    private void init() {
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_listview);
        mListView = (ListView) rootView.findViewById(R.id.listView);
        // Starts empty so the callback can append even before any refresh has run.
        listbrand= new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clears the old rows and notifies the current adapter at once, then swaps in a
                // new list; the page-1 response binds a new adapter to it.
                if (listbrand != null) listbrand.clear();
                if (standardAdapter != null) standardAdapter.notifyDataSetChanged();
                listbrand = new ArrayList<Brand>();
                pageIndex = 1;
                getM150 (pageIndex);
            }

            @Override
            public void loadMore() {
                // The page number advances before the request; a failed page steps it back.
                pageIndex ++;
                getM150(pageIndex);
            }
        });
    }

    /**
     * The callback keeps pageNum, so a response is checked against the page it asked for rather
     * than against whatever pageIndex holds when the reply comes.
     */
    private void getM150(int pageNum) {
        Map<String,String> params = new HashMap<>();
        Date date = new Date();
        Date curDate = new Date();
        // Both dates are formatted as yyyyMMdd, and Calendar carries the 30-day step back across
        // month and year boundaries.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        //起始时间30天之前
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -30);
        date = calendar.getTime();
        params.put("TRDE_CODE", OAPPMCA1.M150);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("STARTDATE", simpleDateFormat.format(date));
        params.put("ENDDATE", simpleDateFormat.format(curDate));
        params.put("CORG_NO", ""+CORG_NO);
        params.put("POS_TYP", POS_TYP);
        // PAG_NUM is the 1-based page taken from pageIndex, and PAG_SIZ fixes ten rows per page.
        params.put("PAG_NUM", ""+pageNum);
        params.put("PAG_SIZ", "10");
        params.put("IS_ORDER","1");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M150, params, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object result) {
                // A null result closes the spinners in the else branch below.
                if(result != null){

                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                    Map<String, Object> resultMap = (Map<String, Object>) result;
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        if (resultMap.containsKey("REC")){
                            List<Map<String,String>> resultList = (List<Map<String, String>>) resultMap.get("REC");
                            // Rows are appended to listbrand, so load-more pages follow the
                            // earlier ones; any key missing from a row leaves that field null.
                            for (int i = 0; i < resultList.size(); i++) {
                                Brand brand = new Brand();
                                brand.setMerc_name(resultList.get(i).get("MERC_CNM"));
                                brand.setMerc_id(resultList.get(i).get("MERC_ID"));
                                brand.setTime(resultList.get(i).get("TM_SMP"));
                                brand.setNumber(resultList.get(i).get("RWD_NO"));
                                brand.setMoney(resultList.get(i).get("RWD_MONEY"));
                                brand.setACCIN_DESC(resultList.get(i).get("ACCIN_DESC"));
                                brand.setRWD_NM(resultList.get(i).get("RWD_NM"));
                                listbrand.add(brand);
                            }
                            try {
                                // A new adapter is set on the first page only, so load-more keeps
                                // the list where it was.
                                if (pageNum == 1 || standardAdapter == null) {
                                    standardAdapter = new  StandardAdapter(getActivity(), listbrand);
                                    mListView.setAdapter(standardAdapter);
                                }
                                standardAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        pullToRefreshLayout.showView(2);
                        // The step back runs only while pageIndex still equals this page, so a
                        // refresh or newer request made in the meantime is not undone; for
                        // example, a failed page 3 returns pageIndex to 2 and the next load-more
                        // asks for page 3 again.
                        if (pageNum > 1 && pageIndex == pageNum) pageIndex--;
                    }

                } else {
                    // A null result still ends both spinners and steps back a failed later page in
                    // the same way.
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                    if (pageNum > 1 && pageIndex == pageNum) pageIndex--;
                }

            }
        });

    }

}
