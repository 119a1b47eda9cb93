/*
 * Lists the transactions of one CORG_NO and POS_TYP from a start date fixed at construction up to
 * today, ten per page, with pull-to-refresh and load-more. Refresh resets pageIndex to 1 and
 * starts a new transactions list, and load-more advances pageIndex; both call getM311. Its
 * callback appends the page's TRDELIST rows, binds a new TransactionAdapter over the whole list
 * and restores the scroll position. The callback also steps pageIndex back when a later page
 * fails.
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
import com.garredor.exhibitioindustrynzb.data.Transaction;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.TransactionAdapter;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailFragment extends BaseV4Fragment{
    private String CORG_NO,POS_TYP;

    public TransactionDetailFragment(){}
    @SuppressLint("ValidFragment")
    public TransactionDetailFragment(String CORG_NO, String POS_TYP, String Type){
        this.CORG_NO = CORG_NO;
        this.POS_TYP = POS_TYP;
        if(Type.equals("1")){
            mStartDate = DateUtil.toDateStr(DateUtil.getToDayOfCurMonth(),"yyyyMMdd");
        }else {
            mStartDate = DateUtil.toDateStr(DateUtil.getFirstDayOfCurMonth(),"yyyyMMdd");
        }
    }



    /**
     * Field initializers run before the constructor body, so this null is assigned first and the
     * date set in the constructor is kept even though the field is declared later.
     */
    private String mStartDate = null;
    /**
     * Page last requested; shared by the refresh listener and the request callback.
     */
    private int pageIndex = 1;
    private List<Transaction> transactions;

    private TransactionAdapter transactionAdapter;
    private ListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_pill_listview, container, false);
        initView();
        getData();
        setOnClick();
        return rootView;
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_listview);
        mListView = (ListView) rootView.findViewById(R.id.listView);
    }

    private void getData() {
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (transactions != null) transactions.clear();
                if (transactionAdapter != null) transactionAdapter.notifyDataSetChanged();
                // A new list is made after the old one is cleared; the current adapter still holds
                // the old list until the page-1 response binds a new adapter.
                transactions = new ArrayList<Transaction>();
                pageIndex = 1;
                getM311(pageIndex);
            }

            @Override
            public void loadMore() {
                pageIndex = pageIndex + 1;
                getM311(pageIndex);
                // transactions is null if loadMore runs before any refresh; this runs before the new
                // page arrives, so it uses the old size.
                mListView.setSelection(transactions.size()-1);
                mListView.setStackFromBottom(true);
            }
        });
    }

    /**
     * The callback keeps pageNum so a failure can be checked against pageIndex when the reply
     * comes.
     */
    private void getM311(int pageNum) {

        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M141);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("CORG_NO", CORG_NO);
        params.put("POS_TYP", POS_TYP);
        // The range runs from the start date chosen in the constructor to the date at request
        // time, both as yyyyMMdd.
        params.put("STARTDATE", mStartDate);
        params.put("ENDDATE", DateUtil.toDateStr(new Date(),"yyyyMMdd"));
        params.put("PAG_NUM", ""+pageNum);
        params.put("PAG_SIZ", "10");
        params.put("IS_ORDER","1");
        //网络请求
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M141, params, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object result) {

                // The scroll position is read before the adapter is replaced and restored with
                // setSelectionFromTop, so a new page does not jump the list back to the top; with
                // no child view the offset is 0.
                int currentPosition = mListView.getFirstVisiblePosition();
                View vi = mListView.getChildAt(0);
                int top = (vi == null) ? 0 : vi.getTop();

                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                 if (result != null) {
                     Map<String, Object> resultMap = (Map<String, Object>) result;
                     // On success, REC must hold at least one entry, whose TRDELIST gives the
                     // page's rows.
                     List<Map<String, Object>> resultList = (List<Map<String, Object>>) resultMap.get("REC");
                     if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                         List<Map<String,Object>> TRDELIST= (List<Map<String,Object>>) resultList.get(0).get("TRDELIST");
                         for (int i = 0; i < TRDELIST.size(); i++) {

                             Map<String,Object> tra=TRDELIST.get(i);

                             //交易记录处理
                             Transaction transaction = new Transaction();
                             // Every field except CRDNO must be present, since toString is called
                             // on each; a missing CRDNO leaves the card number unset.
                             transaction.setMerc_name(tra.get("MERC_CNM").toString());
                             if(tra.containsKey("CRDNO"))
                             transaction.setCardnumber(tra.get("CRDNO").toString());
                             transaction.setTime(tra.get("PID").toString());
                             transaction.setLiushui(tra.get("LOGNO").toString());
                             transaction.setMoney(tra.get("BLANCE").toString());
                             transaction.setSxf(tra.get("MERC_FEE_AMT").toString());
                             transaction.setStyle(tra.get("TRDETYP").toString());
                             transactions.add(transaction);

                         }
                         // A new adapter over the whole accumulated list is bound on every page,
                         // which is why the scroll position is saved first.
                         transactionAdapter = new TransactionAdapter(getActivity(), transactions);
                         mListView.setAdapter(transactionAdapter);
                         transactionAdapter.notifyDataSetChanged();
                         mListView.setSelectionFromTop(currentPosition,top);

                     } else {
                         // A failed first page calls showView(2); a failed later page returns
                         // pageIndex to the previous page as long as no newer request has changed
                         // it.
                         if (pageNum == 1)pullToRefreshLayout.showView(2);
                         else if (pageIndex == pageNum) pageIndex--;
                     }
                 } else {
                     // A null result steps back a failed later page in the same way, for example
                     // returning pageIndex from 4 to 3, and asks the user to check the network.
                     if (pageNum > 1 && pageIndex == pageNum) pageIndex--;
                     alertToast("请检查当前网络");
                 }
            }
        });
    }
}
