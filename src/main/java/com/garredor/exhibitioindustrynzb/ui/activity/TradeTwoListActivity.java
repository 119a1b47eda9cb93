/*
 * Shows a pull-to-refresh list of withdrawal records from the last thirty days, fetched ten rows
 * per page through InvokeHTTP. The refresh listener drives getM311: refresh starts again at page 1
 * with an empty list, and load-more asks for the next page. Rows from each reply are appended to
 * the terminals list, and the list view is rebound to that list. pageNum is the page cursor shared
 * by the listener and the reply callback.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.SelectPosBean;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyPosAdapter;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeTwoListActivity extends BaseActivity{

    private PullToRefreshLayout pullToRefreshLayout;
    private ListView mListView;
    /**
     * Holds rows from every page loaded so far. Refresh swaps it for a new empty list, so only an
     * adapter built after the next reply shows the new list.
     */
    private List<SelectPosBean.RECBean> terminals = new ArrayList<>();
    private MyPosAdapter myPosAdapter;
    /**
     * Page cursor starting at 1. It is sent to the server as PAG_NUM.
     */
    private int pageNum =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview_pulltorefresh);
        setTitleText("提现明细");
        init();
        setOnClick();
    }

    private void init() {
        pullToRefreshLayout = findViewById(R.id.pull_listview);
        mListView = findViewById(R.id.listView);
        terminals = new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if(terminals!=null)
                    terminals.clear();
                terminals = new ArrayList<>();
                // Paging restarts at page 1. If the page-1 request fails, the callback's i > 1
                // check keeps pageNum from dropping below 1.
                pageNum = 1;
                getM311(pageNum);

            }

            @Override
            public void loadMore() {
                // The page number rises before the request and is rolled back if the request
                // fails; it is not rolled back if the request returns no rows.
                pageNum++;
                getM311(pageNum);
            }
        });
    }

    /**
     * Requests page i of the withdrawal records from thirty days before now up to today, both
     * dates as yyyyMMdd strings. The callback keeps i so it can tell whether pageNum still refers
     * to this request.
     */
    private void getM311(final int i) {
        Date nowDate = new Date();
        Date beforeDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar cd = Calendar.getInstance();
        cd.setTime(beforeDate);
        cd.add(Calendar.DATE, -30);//往前三十天
        beforeDate = cd.getTime();
        Map<String, String> httpParam = new HashMap<String, String>();
        httpParam.put("DAT_TYP", "0");
        httpParam.put("TRDE_CODE", OAPPMCA1.M305);
        httpParam.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        httpParam.put("STARTDATE", df.format(beforeDate));
        httpParam.put("ENDDATE", df.format(nowDate));
        httpParam.put("PAG_NUM", i+"");
        httpParam.put("PAG_SIZ", "10");
        httpParam.put("IS_ORDER", "1");
        httpParam.put("WITHDRAWAL_STS", "");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M305, (Map<String, String>) httpParam, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // Both indicators are stopped on every reply, because the callback cannot tell
                // whether a refresh or a load-more started it.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if(result!=null) {
                    Map<String, Object> response = (Map<String, Object>) result;
                    if (!HttpCode.MCA00000.equals(response.get(HttpCode.RETURNCODE))) {
                        // Only a failed load-more is rolled back. i > 1 leaves page 1 alone, and
                        // pageNum == i skips the case where a refresh has reset the cursor since
                        // this request was sent. For example, a failed page 3 takes pageNum from 3
                        // back to 2.
                        if (i > 1 && pageNum == i)
                            pageNum--;
                        alertToast(response.get(HttpCode.RETURNCON).toString());
                        return;
                    }
                    if (response.containsKey("REC")) {
                        List<Map<String,String>> list = (List<Map<String,String>>) response.get("REC");
                        // Copies each record's WITHDRAWAL_TM, JNL_NO, WITHDRAWAL_ACC_DESC and
                        // WITHDRAWAL_AMT into the CRE_DT, TRM_SN, MERC_CNM and TRM_DESC fields of
                        // a RECBean, the bean type that MyPosAdapter takes.
                        for(int index=0;index<list.size();index++){
                            SelectPosBean.RECBean recBean = new SelectPosBean.RECBean();
                            recBean.setCRE_DT(list.get(index).get("WITHDRAWAL_TM"));
                            recBean.setTRM_SN(list.get(index).get("JNL_NO"));
                            recBean.setMERC_CNM(list.get(index).get("WITHDRAWAL_ACC_DESC"));
                            recBean.setTRM_DESC(list.get(index).get("WITHDRAWAL_AMT"));
                            terminals.add(recBean);
                        }
                    }
                    // A new adapter is set on each page; the rows add up in terminals, so the
                    // whole list is shown again from the top.
                    myPosAdapter = new MyPosAdapter(TradeTwoListActivity.this,terminals,"");
                    mListView.setAdapter(myPosAdapter);
                    myPosAdapter.notifyDataSetChanged();
                } else {
                    // A null result is treated as a network failure and gets the same load-more
                    // rollback as a server error code.
                    if (i > 1 && pageNum == i)
                        pageNum--;
                    alertToast("请检查当前网络");
                }
            }
        });
    }
}
