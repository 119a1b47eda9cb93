/*
 * Shows a paged list of acquiring transactions between two dates passed in by Intent, under a
 * header of totals. onCreate reads the STARTDATE and ENDDATE extras, binds the header and list in
 * initView, wires the tap and pull listeners, then calls getTradeInfo for page 1. Each M141
 * response refreshes the header from REC[0], turns REC[0].TRDELIST into TradeInfoListItem objects
 * appended to tradeListAdapter, and toggles the empty-state layout. curPage and loadDataCount are
 * shared between the pull listener and the response callback: the listener moves them, and the
 * callback reads loadDataCount to decide whether to show the no-more-data toast.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.TradeInfoListItem;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.TradeListAdapter;
import com.garredor.exhibitioindustrynzb.untils.TextUtil;
import com.garredor.exhibitioindustrynzb.view.PullToRefreshBase;
import com.garredor.exhibitioindustrynzb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeListActivity extends BaseActivity {


    /**
     * Pull-to-refresh wrapper around the ListView; each successful response switches its mode
     * between PULL_FROM_END and DISABLED.
     */
    private PullToRefreshListView ptrlv_Update;

    /**
     * 结果集
     */
    private Map<String, Object> resultMap;

    /**
     * Built during field initialisation with the activity as context; in this class it only grows,
     * through addAll.
     */
    private TradeListAdapter tradeListAdapter = new TradeListAdapter(this);


    private TextView tv_TradeListBalance;
    private TextView tv_TradeListTradeCount;
    private TextView tv_TradeListCharge;
    /**
     * Raw TRDELIST of the latest successful response, replaced on every such call.
     */
    private List orderList = null;
    /**
     * REC list of the latest successful response; only its first element is ever read.
     */
    private ArrayList<Map<String, Object>> resultRec = null;

    /**
     * These names serve both as the Intent extra keys read in onCreate and as request parameter
     * names in getTradeInfo, so changing one changes both.
     */
    public static final String KEY_STARTDATE = "STARTDATE";
    public static final String KEY_ENDDATE = "ENDDATE";
    // 滚动时的页数
    private int curPage = 1;
    // 加载次数
    private int loadDataCount = 1;

    /**
     * Either date is null if the launching Intent lacks that extra, and it is then put into the
     * request map as is.
     */
    private String mStartDate = null;
    private String mEndtDate = null;
    private LinearLayout Ly_NoMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trade_list_withdrawal);
        // Registers this instance in the shared ActivityList, so code holding that list can reach
        // it.
        ActivityList.activityList.add(this);
        setTitleText("收单明细");
        // Inflated without a parent so it can be passed to addHeaderView; the header's TextViews
        // are looked up through this view, not through the activity.
        View mHeaderView = LayoutInflater.from(this).inflate(
                R.layout.act_trade_list_header, null);
        // 获取开始时间和结束时间
        mStartDate = getIntent().getStringExtra(KEY_STARTDATE);
        mEndtDate = getIntent().getStringExtra(KEY_ENDDATE);

        initView(mHeaderView);
        onClick();

        // 显示进度条
        loadingDialog.show();

        // First load runs with curPage 1 and loadDataCount 1, so an empty first page disables
        // pulling without the no-more-data toast.
        getTradeInfo();
    }

    private void initView(View mHeaderView) {

        tv_TradeListBalance = ((TextView) mHeaderView
                .findViewById(R.id.trade_list_balance));
        tv_TradeListTradeCount = ((TextView) mHeaderView
                .findViewById(R.id.trade_list_trade_count));

        tv_TradeListCharge = ((TextView) mHeaderView
                .findViewById(R.id.trade_list_charge));

        Ly_NoMsg =(LinearLayout)findViewById(R.id.noadapter);
        ptrlv_Update = (PullToRefreshListView) findViewById(R.id.trade_list_view);
        ptrlv_Update.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The header is added as non-selectable but still occupies list position 0, which is why
        // the click handler subtracts the header count.
        ptrlv_Update.getRefreshableView().addHeaderView(mHeaderView, null, false);// 设置header视图
        ptrlv_Update.getRefreshableView().setHeaderDividersEnabled(false);
        ptrlv_Update.setAdapter(tradeListAdapter);

    }
    private void onClick() {
        ptrlv_Update
                .setOnItemClickListener((AdapterView.OnItemClickListener) new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                        // Adapter index is the list position minus the header rows; with one
                        // header, tapping position 3 reads adapter item 2.
                        TradeInfoListItem item = (TradeInfoListItem) tradeListAdapter
                                .getItem((position- ((ListView) ptrlv_Update
                                        .getRefreshableView())
                                        .getHeaderViewsCount()));

                        // Both a non-null item and a tag on the row view are required; rows whose
                        // TRDETYP is "微信" get no response on tap.
                        if (item != null && view.getTag() != null) {
                            if (!item.getTRDETYP().toString().equals("微信")) {
                                alertToast("跳转到查看详情");
                            }
                        }

                    }
                });

        ptrlv_Update
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Restarts from page 1; loadDataCount is then set to 0, so if the response
                        // is handled after this assignment, an empty page shows the toast (0 !=
                        // 1).
                        curPage = 1;
                        getTradeInfo();
                        loadDataCount = 0;
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Advances the page before requesting; after the first load, curPage goes
                        // from 1 to 2 and loadDataCount from 1 to 2, so an empty page 2 shows the
                        // no-more-data toast.
                        curPage++;
                        getTradeInfo();
                        loadDataCount++;
                    }
                });
    }

    // M141 获取交易统计列表
    private void getTradeInfo() {

        // The refreshing indicator is shown for every request, including the first;
        // onRefreshComplete in the callback ends it.
        ptrlv_Update.setRefreshing(true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("TRDE_CODE", OAPPMCA1.M141);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo()
                .getTOKEN_ID());
        map.put(KEY_STARTDATE, mStartDate);
        map.put(KEY_ENDDATE, mEndtDate);
        // Paging is by page number with a fixed page size of 10, and curPage is sent as a decimal
        // string.
        map.put("PAG_NUM", String.valueOf(curPage));
        map.put("PAG_SIZ", "10");
        map.put("IS_ORDER", "1");


        InvokeHTTP.getInstance().invoke(OAPPMCA1.M141, map,
                new InvokeHTTP.InvokeCallback() {

                    @Override
                    public void execute(Object result) {
                        // 隐藏进度条
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();

                        }

                        // Refresh state is ended before any result check, so the indicator stops
                        // on success, failure and null result alike.
                        ptrlv_Update.onRefreshComplete();
                        if (result != null) {
                            resultMap = (Map) result;

                            if (HttpCode.MCA00000.equals(resultMap
                                    .get(HttpCode.RETURNCODE))) {
                                // 业务操作成功

                                resultRec = (ArrayList<Map<String, Object>>) resultMap.get("REC");
                                // The header totals come from REC[0], so a success response must
                                // hold at least one REC element carrying COUNT, FEE, AMOUNT and
                                // BELANCECOUNT.
                                String count = resultRec.get(0).get("COUNT").toString();
                                // Empty strings fall back to 0.0 before parsing: FEE "" gives 0.0
                                // and FEE "3.50" gives 3.5. The balance view shows BELANCECOUNT,
                                // and the count view shows the raw COUNT string.
                                double charge = TextUtils.isEmpty(resultRec.get(0).get("FEE").toString()) ? 0.0 : Double.valueOf(resultRec.get(0).get("FEE").toString());
                                double amount = TextUtils.isEmpty(resultRec.get(0).get("AMOUNT").toString()) ? 0.0 : Double.valueOf(resultRec.get(0).get("AMOUNT").toString());
                                double balance = TextUtils.isEmpty(resultRec.get(0).get("BELANCECOUNT").toString()) ? 0.0 : Double.valueOf(resultRec.get(0).get("BELANCECOUNT").toString());

                                tv_TradeListBalance.setText(TextUtil.toStandardMoneyFormat(balance));
                                tv_TradeListTradeCount.setText(count);
                                tv_TradeListCharge.setText(TextUtil.toStandardMoneyFormat(charge));


                                List<TradeInfoListItem> tradeInfoList = new ArrayList<TradeInfoListItem>();
                                orderList = (List) resultRec.get(0).get("TRDELIST");

                                // An empty page disables further pulling, and a non-empty one
                                // re-enables pull-up, so a later page with rows restores paging.
                                int count1 = orderList.size();
                                if (count1 == 0) {
                                    ptrlv_Update.setMode(PullToRefreshBase.Mode.DISABLED);
                                    if (loadDataCount != 1) {
                                        alertToast(getString(R.string.error_no_more_data));
                                    }
                                } else {
                                    ptrlv_Update.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                }


                                for (int i = 0; i < count1; i++) {
                                    Map<String, Object> tmpMap = (Map<String, Object>) orderList.get(i);
                                    TradeInfoListItem item = new TradeInfoListItem();
                                    item.setPID((String) tmpMap.get("PID"));
                                    item.setTRDETYP((String) tmpMap.get("TRDETYP"));
                                    // For TRDETYP "M282" the card-number slot is filled from LOGNO
                                    // instead of CRDNO, so CRDNO and LOGNO hold the same value on
                                    // those items.
                                    if (((String) tmpMap.get("TRDETYP")).equals("M282")) {
                                        item.setCRDNO((String) tmpMap.get("LOGNO"));
                                    } else {
                                        item.setCRDNO((String) tmpMap.get("CRDNO"));
                                    }
                                    item.setLOGNO((String) tmpMap.get("LOGNO"));
                                    // BLANCE must arrive as a numeric String for Double.valueOf to
                                    // parse it; for example, "100.00" becomes 100.0.
                                    item.setBLANCE(Double.valueOf((String) tmpMap.get("BLANCE")));
                                    tradeInfoList.add(item);
                                }

                                // Pages are appended, not replaced, so after pages 1 and 2 the
                                // adapter holds up to 20 items.
                                tradeListAdapter.addAll(tradeInfoList);
                                // The empty-state check uses the adapter's total count, not this
                                // page's size, so an empty later page keeps the rows already
                                // loaded visible.
                                if(tradeListAdapter.getCount()==0){
                                    Ly_NoMsg.setVisibility(View.VISIBLE);
                                }else {
                                    Ly_NoMsg.setVisibility(View.GONE);

                                    // Once the list has rows, it is given full-size layout params.
                                    ptrlv_Update.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT));
                                }
                            } else {
                                // On a business error, the RETURNCON message is shown as a toast,
                                // and the empty-state layout appears only if nothing has been
                                // loaded yet.
                                if(tradeListAdapter.getCount()==0){
                                    Ly_NoMsg.setVisibility(View.VISIBLE);
                                }
                                // 业务操作失败
                                alertToast(resultMap.get(HttpCode.RETURNCON)
                                        .toString());
                                if (curPage > 1) {
                                    curPage--;
                                }

                            }
                        } else {
                            // http返回为空
                            alertToast("请检查当前网络");
                            if (curPage > 1) {
                                curPage--;
                            }
                        }
                    }
                });
    }
}
