/*
 * Shows the last 30 days of transactions in a pull-to-refresh list, optionally filtered by a
 * payment type chosen in a drop-down popup. onCreate finds the views and starts an automatic
 * refresh. The refresh listener resets to page 1 and calls getOnlineData, and loadMore increments
 * pageNum and calls it again. Each M142 response is appended to trades, and a fresh
 * GoodsAdapter is bound over the whole list. The popup's option buttons only set the shared
 * PAYMENTTYPE field; commit clears the list and reloads page 1 with it, so the filter also applies
 * to every later refresh and load.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.Trading;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineRecordActivity extends BaseActivity {

    private LinearLayout screening;
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView listView;
    private List<Trading> trades = new ArrayList<>();
    private GoodsAdapter goodadapter;
    /**
     * Page number sent as PAG_NUM; a refresh or commit sets it back to 1 and loadMore increments
     * it.
     */
    private int pageNum;
    private PopupWindow window;
    /**
     * Filter sent as CORG_NO. Empty means no filter; otherwise it holds "1", "2" or "3", set by
     * the wechar, zfb or nocard buttons. It outlives the popup, so later refreshes and loadMore
     * calls reuse it.
     */
    String PAYMENTTYPE="";
    TextView nocard, zfb, wechar, reset, commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview_screening);
        setTitleText("交易明细");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_listview);
        screening = (LinearLayout) findViewById(R.id.screening);
        listView = (ListView) findViewById(R.id.listView);
    }

    private void getData() {
        trades = new ArrayList<>();
        // Only starts the layout's refresh; the request itself is made by the refresh listener
        // registered in setOnClick.
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Drops the loaded rows and restarts at page 1, so the response replaces the list
                // instead of extending it.
                if (trades != null) {
                    trades.clear();
                    if (goodadapter != null) {
                        goodadapter.notifyDataSetChanged();
                    }
                    trades = new ArrayList<>();
                    pageNum = 1;
                    getOnlineData(pageNum, PAYMENTTYPE);
                }
            }

            @Override
            public void loadMore() {
                // Asks for the next page; getOnlineData appends its rows to the rows already in
                // trades.
                pageNum++;
                getOnlineData(pageNum, PAYMENTTYPE);
            }
        });

        screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
    }

    /**
     * Requests one page of 10 records from M142 for the window from 30 days before now up to now,
     * both sent as yyyyMMdd. It then appends the rows to trades and rebinds the list view.
     */
    private void getOnlineData(int page, String paymentType) {
        Date currentTime = new Date();
        Date date = new Date();
        Map<String, String> hashMap = new HashMap<String, String>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -30);//往前推30天作为开始日期
        date = calendar.getTime();
        hashMap.put("TRDE_CODE", OAPPMCA1.M142);
        hashMap.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        hashMap.put("STARTDATE", formatter.format(date));
        hashMap.put("ENDDATE", formatter.format(currentTime));
        hashMap.put("PAG_NUM", page + "");
        hashMap.put("PAG_SIZ", "10");
        hashMap.put("IS_ORDER", "1");
        // An empty paymentType sends an empty CORG_NO, which is the unfiltered case that reset
        // restores.
        hashMap.put("CORG_NO", paymentType+"");
        Log.i("开始日期--截止日期", "getOnlineData: " + formatter.format(date) + "---" + formatter.format(currentTime));
        final List<Trading> requestList = trades;
        final int requestPage = page;
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M142, hashMap, new InvokeHTTP.InvokeCallback() {
            public void execute(Object response) {
                if (requestList != trades) {
                    return;
                }
                // Both the refresh and load-more indicators are finished when a response
                // arrives; a null response also finishes them and shows a network toast.
                if (response != null) {
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                    Map resultMap = (Map) response;
                    if (HttpCode.MCA00000.equals(resultMap.get(HttpCode.RETURNCODE))) {
                        // Rows sit under REC, inside the first element's TRDELIST; only that first
                        // REC entry is read.
                        List temp = (List) resultMap.get("REC");
                        Log.i("M142", "execute: " + temp);
                        List<Map> list = (List<Map>) ((Map) temp.get(0)).get("TRDELIST");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Trading trading = new Trading();
                                Map trad = list.get(i);
                                // Server fields go into Trading setters with different names.
                                // PAY_TYP becomes BIZ_CODE, which the adapter uses to pick an
                                // icon; MERC_CNM becomes OUT_TRADE_NO, TIME_START becomes TXN_DT
                                // and RETURN_MSG becomes TXN_STS.
                                trading.setBIZ_CODE((String) trad.get("PAY_TYP"));
                                trading.setOUT_TRADE_NO((String) trad.get("MERC_CNM"));
                                trading.setTXN_AMT((String) trad.get("TXN_AMT"));
                                trading.setTXN_DT((String) trad.get("TIME_START"));
                                trading.setTXN_STS((String) trad.get("RETURN_MSG"));

                                trades.add(trading);

                            }
                            if (OnlineRecordActivity.this != null) {
                                // A new adapter is built over the whole accumulated trades for
                                // every page. After loading page 2, for example, the view shows
                                // the rows of pages 1 and 2 together.
                                goodadapter = new GoodsAdapter(OnlineRecordActivity.this, trades);
                                listView.setAdapter(goodadapter);
                                goodadapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // When the return code is not MCA00000, the server's RETURNCON text is
                        // shown as the toast.
                        OnlineRecordActivity.this.alertToast(resultMap.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    pullToRefreshLayout.finishRefresh();
                    pullToRefreshLayout.finishLoadMore();
                    if (requestPage > 1) {
                        pageNum = requestPage - 1;
                    }
                    OnlineRecordActivity.this.alertToast("请检查网络");
                }
            }
        });
    }


    /**
     * Builds a new popup each time it opens and drops it below the screening bar. Its buttons
     * change state on this activity, not on the popup.
     */
    private void showPopwindow() {
        //获得布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //弹出来的popwindow界面
        View view = inflater.inflate(R.layout.popwindow_online, null);
        // These fields are reassigned on every opening, so they always refer to the views of the
        // most recently shown popup.
        nocard = view.findViewById(R.id.nocard);
        zfb = view.findViewById(R.id.zfb);
        wechar = view.findViewById(R.id.wechar);
        reset = view.findViewById(R.id.reset);
        commit = view.findViewById(R.id.commit);
        //初始化window
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //获得焦点
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置pop透明效果
        window.setBackgroundDrawable(dw);
        //设置pop出入动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //向下弹窗
        window.showAsDropDown(screening);
        // Each option stores its code in PAYMENTTYPE, turns itself green and turns the other two
        // black. Nothing is requested until commit is pressed.
        nocard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PAYMENTTYPE = "3";
                setGreenTextBg(nocard);
                setBlackTextBg(zfb);
                setBlackTextBg(wechar);
            }
        });
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PAYMENTTYPE = "2";
                setBlackTextBg(nocard);
                setGreenTextBg(zfb);
                setBlackTextBg(wechar);
            }
        });
        wechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PAYMENTTYPE = "1";
                setBlackTextBg(nocard);
                setBlackTextBg(zfb);
                setGreenTextBg(wechar);
            }
        });
        // Clears the filter and un-highlights all options without reloading; the next commit or
        // refresh then requests unfiltered data.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PAYMENTTYPE="";
                setBlackTextBg(nocard);
                setBlackTextBg(zfb);
                setBlackTextBg(wechar);
            }
        });
        // The value passed here is the filter at the moment the popup opens.
        // CommitListener.onClick reads PAYMENTTYPE when it is clicked, so the option picked inside
        // the popup is the one applied.
        commit. setOnClickListener(new CommitListener(PAYMENTTYPE));
    }

    /**
     * Green text and the green_kuang frame mark the selected option; setBlackTextBg restores the
     * unselected look.
     */
    private void setGreenTextBg(TextView textBg){
        textBg.setTextColor(getResources().getColor(R.color.green));
        textBg.setBackgroundResource(R.drawable.green_kuang);
    }

    private void setBlackTextBg(TextView textBg){
        textBg.setTextColor(getResources().getColor(R.color.black));
        textBg.setBackgroundResource(R.drawable.black_kuang);
    }
    class CommitListener implements View.OnClickListener {
        String  paymentType;

        public CommitListener( String paymentType) {
            this.paymentType = paymentType;
        }

        @Override
        public void onClick(View v) {
            // Replaces the list, restarts at page 1 and reloads with the current filter, then
            // closes the popup.
            trades.clear();
            if (goodadapter != null) {
                goodadapter.notifyDataSetChanged();
            }
            trades = new ArrayList<>();
            pageNum = 1;
            getOnlineData(pageNum, PAYMENTTYPE);
            window.dismiss();
        }
    }

    /**
     * Binds Trading rows to item_online views. It keeps the very list object passed in, so appends
     * to that object show up once notifyDataSetChanged runs.
     */
    class GoodsAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Trading> list;

        public GoodsAdapter(Context context, List<Trading> list) {
            super();
            this.list = new ArrayList<Trading>();
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Appends one row to the shared list and redraws straight away.
         */
        public void addItemMap(Trading trading) {
            list.add(trading);
            GoodsAdapter.this.notifyDataSetChanged();
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            // The row position doubles as its id, since Trading rows carry no id here.
            return position;
        }

        /**
         * On first use it inflates a row and caches its views in a ViewHolder stored as the tag.
         * Recycled rows get their holder back from the tag instead of calling findViewById again.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_online, null);
                holder.BIZ_CODE = (TextView) convertView.findViewById(R.id.yewuv);
                holder.OUT_TRADE_NO = (TextView) convertView.findViewById(R.id.ddhv);
                holder.TXN_AMT = (TextView) convertView.findViewById(R.id.jev);
                holder.TXN_DT = (TextView) convertView.findViewById(R.id.timev);
                holder.TXN_STS = (TextView) convertView.findViewById(R.id.ztaiv);
                holder.BIZ_IMAGE = convertView.findViewById(R.id.imageView14);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.BIZ_CODE.setText(list.get(position).getBIZ_CODE());
            holder.OUT_TRADE_NO.setText(list.get(position).getOUT_TRADE_NO());
            // If StringUtils.formatMoney throws on the amount, the raw amount string is shown
            // after the currency sign instead.
            try {
                holder.TXN_AMT.setText("￥" + StringUtils.formatMoney(list.get(position).getTXN_AMT()));
            } catch (Exception e) {
                holder.TXN_AMT.setText("￥" + list.get(position).getTXN_AMT());
            }
            // Timestamps of 14 or more characters are reformatted by DateUtil.dayFormay; shorter
            // values are shown unchanged.
            if (list.get(position).getTXN_DT().length() >= 14) {
                holder.TXN_DT.setText(DateUtil.dayFormay(list.get(position).getTXN_DT()));
            } else {
                holder.TXN_DT.setText(list.get(position).getTXN_DT());
            }
            holder.TXN_STS.setText(list.get(position).getTXN_STS());
            // The icon is chosen by BIZ_CODE. "1", "1005", "1007" to "1010" and "1021" get
            // imageweixina; "2", "2002" to "2005" and "2021" get imagezhifubaoa; "3" and "3002"
            // get imagenocarda. For example, "2004" shows imagezhifubaoa.
            if (list.get(position).getBIZ_CODE().equals("1") || list.get(position).getBIZ_CODE().equals("1005") || list.get(position).getBIZ_CODE().equals("1007") || list.get(position).getBIZ_CODE().equals("1008") || list.get(position).getBIZ_CODE().equals("1009") || list.get(position).getBIZ_CODE().equals("1010") || list.get(position).getBIZ_CODE().equals("1021")) {
                holder.BIZ_IMAGE.setImageResource(R.drawable.imageweixina);
            } else if (list.get(position).getBIZ_CODE().equals("2") || list.get(position).getBIZ_CODE().equals("2002") || list.get(position).getBIZ_CODE().equals("2003") || list.get(position).getBIZ_CODE().equals("2004") || list.get(position).getBIZ_CODE().equals("2005") || list.get(position).getBIZ_CODE().equals("2021")) {
                holder.BIZ_IMAGE.setImageResource(R.drawable.imagezhifubaoa);
            } else if (list.get(position).getBIZ_CODE().equals("3") || list.get(position).getBIZ_CODE().equals("3002")) {
                holder.BIZ_IMAGE.setImageResource(R.drawable.imagenocarda);
            } else {
                // Any code not listed above falls back to the imageweixina icon.
                holder.BIZ_IMAGE.setImageResource(R.drawable.imageweixina);
            }

            return convertView;
        }

        /**
         * Holds the views found once per inflated row, so recycled rows skip the lookups.
         */
        public class ViewHolder {
            private TextView BIZ_CODE, OUT_TRADE_NO, TXN_AMT, TXN_DT, TXN_STS;
            private ImageView BIZ_IMAGE;
        }
    }

}
