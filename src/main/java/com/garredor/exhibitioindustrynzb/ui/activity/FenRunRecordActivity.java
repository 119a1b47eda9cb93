/*
 * Loads records page by page over a date span that runs from the first day of the current month to
 * today, and offers a drop-down filter whose options come from a separate request. On creation the
 * filter options are fetched with M134 and a pull-to-refresh is started. Each refresh, reset or
 * commit clears the shared records list, sets pageNum back to 1 and requests page 1 with M302.
 * Loading more raises pageNum and asks for the next page. Responses are appended to records, which
 * GoodsAdapter shows without copying. The filter fields CORG_NO and POS_TYP are sent with every
 * M302 page request, and tapping a row opens FenRunDebitActivity with that record.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.FenRunBean;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M134Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.PopPosIconAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FenRunRecordActivity extends BaseActivity {

    /**
     * This list is shared by the adapter, the row click handler and the response callbacks. Each
     * reload replaces it with a new list instead of only clearing it.
     */
    private List<FenRunBean.RECBean> records = new ArrayList<>();
    private GoodsAdapter goodadapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private LinearLayout screening;
    private PopupWindow window;
    /**
     * This is the 1-based page last requested. loadMore raises it before the request is sent, and
     * onFailure may lower it again.
     */
    private int pageNum = 1;
    private ListView listView;
    TextView reset;
    TextView commit;
    /**
     * This is the position in the popup list whose item is flagged on. It starts at 0, so the
     * first tap clears the flag on item 0 before it sets the new one.
     */
    private int selectedIndex;
    ListView listView2;
    PopPosIconAdapter popPosIconAdapter;
    /**
     * Empty until an item is picked in the popup, and set back to empty by reset. It is sent as-is
     * with each M302 request.
     */
    private String CORG_NO = "";
    private String POS_TYP = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview_screening);

        setTitleText("分润明细");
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
        getOtherData();
        // The list is replaced before the refresh, so the first page response sees a list
        // different from any adapter's and builds a new adapter for it.
        records = new ArrayList<>();
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The old list is cleared before it is replaced, because the adapter on screen
                // still holds it. Clearing it and notifying empties the rows at once, before the
                // new page arrives.
                if (records != null) {
                    records.clear();
                    if (goodadapter != null) {
                        goodadapter.notifyDataSetChanged();
                    }
                }
                records = new ArrayList<>();
                pageNum = 1;
                getOtherData(pageNum);
            }

            @Override
            public void loadMore() {
                // For example, after pages 1 and 2 this asks for page 3. If that request fails,
                // onFailure returns pageNum to 2, so the next pull asks for page 3 again.
                pageNum++;
                getOtherData(pageNum);
            }
        });
        screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window stays null until M134 succeeds, so taps here do nothing before that.
                if (window != null) {
                    window.showAsDropDown(screening);
                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The position indexes records directly. This relies on the adapter showing this
                // same list in the same order.
                bundle.putSerializable("bean",records.get(i));
                Intent intent = new Intent(FenRunRecordActivity.this, FenRunDebitActivity.class);
                intent.putExtras(bundle);
				startActivity(intent);
			}
		});
    }

    private void getOtherData(final int p) {
        // The dialog is shown only if it is not already up, because M134 and M302 can run at the
        // same time. Whichever callback arrives first hides it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Each request sends TXN_TYP empty and a page size of 10. Both dates are formatted as
        // yyyyMMdd, covering the first day of this month through today.
        Request request = RetrofitUtils.init(OAPPMCA1.M302)
                .putParams("TRDE_CODE", OAPPMCA1.M302)
                .putParams("TXN_TYP","")
                .putParams("CORG_NO",CORG_NO+"")
                .putParams("POS_TYP",POS_TYP+"")
                .putParams("STARTDATE", DateUtil.toDateStr(DateUtil.getFirstDayOfCurMonth(),"yyyyMMdd"))
                .putParams("ENDDATE", DateUtil.toDateStr(new Date(),"yyyyMMdd"))
                .putParams("PAG_NUM",p + "")
                .putParams("PAG_SIZ", "10")
                .putParams("IS_ORDER", "1")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the session token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(request.getParamsMap());
        // The token is removed from the copy only, so the request itself still carries TOKEN_ID.
        logParams.remove("TOKEN_ID");
        Logger.i("M302", "M302 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M302 + ".dom?"
                + DateUtil.mapToStr(logParams));
        ItheimaHttp.send(request, new HttpResponseListener<FenRunBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                //关闭对话框
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // A failure on any page, not only the first, switches the layout to view 3.
                pullToRefreshLayout.showView(3);
                // pageNum is rolled back only for a later page that is still the latest request.
                // For example, if a refresh has already set pageNum to 1, a late failure for p = 3
                // leaves it alone.
                if (p > 1 && p == pageNum) {
                    pageNum--;
                }
                error.printStackTrace();
            }

            @Override
            public void onResponse(FenRunBean response) {
                //关闭对话框
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Records are appended in server order after the rows already loaded. Row
                // positions therefore match indices in records, which the row click handler relies
                // on.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    for (int i = 0; i < response.getREC().size(); i++) {
                        records.add(response.getREC().get(i));
                    }
                    // The adapter is built once over the whole accumulated list and only notified
                    // for later pages, so the list shows every page loaded since the last
                    // refresh, not just the newest one.
                    if (goodadapter == null || goodadapter.list != records) {
                        goodadapter = new GoodsAdapter(FenRunRecordActivity.this, records);
                        listView.setAdapter(goodadapter);
                    }
                    goodadapter.notifyDataSetChanged();
                } else if (p == 1) {
                    pullToRefreshLayout.showView(2);
                }
            }
        });
    }

    /**
     * Fetches the filter options. Success builds the popup, and failure shows a toast instead.
     */
    private void getOtherData() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Request request = RetrofitUtils.init(OAPPMCA1.M134)
                .putParams("TRDE_CODE", OAPPMCA1.M134)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the session token is kept out of the log
        Map<String, Object> logParams = new HashMap<>(request.getParamsMap());
        logParams.remove("TOKEN_ID");
        Logger.i("M134", "M134 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M134 + ".dom?"
                + DateUtil.mapToStr(logParams));
        ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                //关闭对话框
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(M134Entity response) {
                //关闭对话框
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    showPopwindow(response.getREC());
                } else {
                    alertToast(response.getRETURNCON());
                }
            }
        });
    }

    /**
     * 弹出筛选条件界面
     */
    private void showPopwindow(final List<M134Entity.RECBean> list) {

        // A new popup, adapter and set of listeners is built on each call, replacing any earlier
        // window.
        View popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_fenrun_listview, null);
        reset = (TextView) popupWindowView.findViewById(R.id.reset);
        commit = (TextView) popupWindowView.findViewById(R.id.commit);
        listView2 = (ListView) popupWindowView.findViewById(R.id.listView);
        popPosIconAdapter = new PopPosIconAdapter(this,list);
        listView2.setAdapter(popPosIconAdapter);
        window = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // The backdrop is semi-transparent black in ARGB form.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only one item is flagged on at a time. The previous one is turned off before the
                // tapped one is turned on.
                list.get(selectedIndex).setOn(false);
                selectedIndex = position;
                list.get(position).setOn(true);
                popPosIconAdapter.notifyDataSetChanged();
                // The chosen values take effect on the next M302 request of any kind. Commit
                // starts that request at once.
                CORG_NO = list.get(position).getCORG_NO();
                POS_TYP = list.get(position).getPOS_TYP();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This clears the filter and reloads from page 1 in the same way a pull-to-refresh
                // does, then closes the popup.
                CORG_NO = "";
                POS_TYP = "";
                if (records != null) {
                    records.clear();
                    if (goodadapter != null) {
                        goodadapter.notifyDataSetChanged();
                    }
                }
                records = new ArrayList<>();
                pageNum = 1;
                getOtherData(pageNum);
                window.dismiss();
            }
        });
        commit.setOnClickListener(new CommitListener(CORG_NO));

    }
    /**
     * 筛选弹框提交按钮
     */
    class CommitListener implements View.OnClickListener {
        String corgNo;

        public CommitListener(String corgNo) {
            this.corgNo = corgNo;
        }

        @Override
        public void onClick(View view) {
            // This reloads from page 1. The request reads CORG_NO and POS_TYP from the activity
            // fields, as set by the last tap in the popup.
            if (records != null) {
                records.clear();
                if (goodadapter != null) {
                    goodadapter.notifyDataSetChanged();
                }
            }
            records = new ArrayList<>();
            pageNum = 1;
            getOtherData(pageNum);
            window.dismiss();
        }
    }

    /**
     * 弹出框选中样式
     *
     * @param textView
     */
    private void setGreenTextBg(TextView textView) {
        // Marks a popup text as selected with green text and a green frame. setBlackTextBg is its
        // unselected counterpart.
        textView.setTextColor(getResources().getColor(R.color.green));
        textView.setBackgroundResource(R.drawable.green_kuang);
    }

    /**
     * 弹出框未选中样式
     *
     * @param textView
     */
    private void setBlackTextBg(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.black_kuang);
    }
    /**
     * Shows the list it is given without copying it, so changes made to records appear after
     * notifyDataSetChanged.
     */
    class GoodsAdapter extends BaseAdapter {
        private List<FenRunBean.RECBean> list = new ArrayList<>();
        private LayoutInflater inflater;

        public GoodsAdapter(Context context, List<FenRunBean.RECBean> list) {
            // The activity passes records itself here. The identity check in onResponse compares
            // this reference with records to decide whether a new adapter is needed.
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        public void addItemMap(FenRunBean.RECBean map) {
            // Because list is the activity's records, this also adds the item to records and keeps
            // row clicks in line with it.
            list.add(map);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever rows are cleared or reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Its TextViews are
            // cached in a ViewHolder on the tag so reuse skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_my_pos, null);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.sn = (TextView) convertView.findViewById(R.id.sn);
                holder.pinpai = (TextView) convertView.findViewById(R.id.pinpai);
                holder.buff = (TextView) convertView.findViewById(R.id.buff);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // TXN_TM must have at least 14 characters, or substring throws. A value shaped
            // YYYYMMDDhhmmss is split into "YYYY-MM-DD" here and "hh:mm:ss" on the next line.
            holder.date.setText(list.get(position).getTXN_TM().substring(0, 4) + "-" +
                    list.get(position).getTXN_TM().substring(4, 6) + "-" + list.get(position).getTXN_TM().substring(6, 8));
            holder.time.setText(list.get(position).getTXN_TM().substring(8, 10) + ":" +
                    list.get(position).getTXN_TM().substring(10, 12) + ":" + list.get(position).getTXN_TM().substring(12, 14));
            holder.sn.setText(list.get(position).getMERC_NM());
            holder.pinpai.setText(list.get(position).getTXN_DESC());
            // The amount is shown as returned, with a "+" put in front of it.
            holder.buff.setText("+" + list.get(position).getBFT_AMT());
            return convertView;
        }

        public class ViewHolder {
            private TextView date;
            private TextView time;
            private TextView sn;
            private TextView pinpai;
            private TextView buff;
        }
    }
}
