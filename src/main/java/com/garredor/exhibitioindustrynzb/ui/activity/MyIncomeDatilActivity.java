/*
 * Shows a paged, pull-to-refresh list of income records fetched with the M306 request. A dropdown
 * popup filters the list, and its options come from the M134 request. onCreate starts the M134
 * fetch and an automatic refresh. Each refresh resets the page counter p to 1 and empties
 * recBeanList, and each load-more moves p ahead and appends the next page of ten rows. Tapping a
 * popup row sets CORG_NO and POS_TYP, which are read only when a page request is built, so a new
 * filter takes effect on the reload started by the popup's reset or commit button.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M134Entity;
import com.garredor.exhibitioindustrynzb.data.MyIncome;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyIncomeAdapter;
import com.garredor.exhibitioindustrynzb.ui.adapter.PopPosIconAdapter;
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

public class MyIncomeDatilActivity extends BaseActivity {
    private PullToRefreshLayout pullToRefreshLayout;
    private ListView mListView;
    /**
     * Rows shown so far across all loaded pages. Each successful M306 response appends to it, and
     * every refresh, reset or commit replaces it with a fresh list.
     */
    private List<MyIncome.RECBean> recBeanList;
    private MyIncomeAdapter myIncomeAdapter;
    /**
     * Filter dropdown. It stays null until an M134 request succeeds, so taps on the filter bar do
     * nothing before then.
     */
    private PopupWindow window;
    private LinearLayout screening;
    /**
     * Page number of the latest page request, starting at 1. Load-more increments it before
     * sending, and a failed page decrements it again.
     */
    private int p = 1;
    /**
     * Read from the intent in getData and sent unchanged in every M306 request.
     */
    private String ACC_FLG;
    private String BILL_FLG;
    /**
     * Filter values picked in the popup. They are sent as empty strings when no row has been
     * picked or after reset.
     */
    private String CORG_NO = "";
    private String POS_TYP = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_listview_pulltorefresh);
        setTitleText("收入明细");
        initView();
        getData();
        setOnClick();
    }
    
    private void initView() {
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_listview);
        mListView = (ListView) findViewById(R.id.listView);
        screening = (LinearLayout) findViewById(R.id.screening);
    }
    
    private void getData() {
        // Runs first so the shared loading dialog is showing while both requests are in flight.
        // The first page response hides that dialog too.
        getOtherData();
        recBeanList = new ArrayList<>();
        // The intent must carry ACC_FLG, because equals is called on it below. BILL_FLG may be
        // absent, since it is only compared with a constant on the left.
        ACC_FLG = getIntent().getStringExtra("ACC_FLG");
        BILL_FLG = getIntent().getStringExtra("BILL_FLG");
        // The filter bar is hidden when ACC_FLG is not "1", unless BILL_FLG selects the
        // transfer-out view.
        if (!ACC_FLG.equals("1") && !"-1".equals(BILL_FLG)) {
            screening.setVisibility(View.GONE);
        }
        if ("-1".equals(BILL_FLG)) {
            setTitleText("转出明细");
        }
        pullToRefreshLayout.autoRefresh();
    }
    
    private void setOnClick() {
        screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.showAsDropDown(screening);
                }
            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Empties the list the current adapter still holds and redraws it, so old rows
                // vanish before page 1 arrives. A new list then collects the incoming rows.
                if (recBeanList != null) {
                    recBeanList.clear();
                }
                if (myIncomeAdapter != null) myIncomeAdapter.notifyDataSetChanged();
                recBeanList = new ArrayList<MyIncome.RECBean>();
                p = 1;
                getWalletData(p);
            }
            
            @Override
            public void loadMore() {
                // Example: at page 2, load-more asks for page 3. If page 3 fails, the callbacks
                // put the field back to 2, so the next load-more asks for 3 again.
                p += 1;
                getWalletData(p);
            }
        });
    }
    
    /**
     * The parameter p shadows the field p: the callbacks read the page this request asked for, and
     * MyIncomeDatilActivity.this.p is the field.
     */
    private void getWalletData(int p) {
        // Each request carries the current filters and the requested page, with ten rows per page
        // and empty start and end dates. PAG_NUM comes from the parameter, not the field.
        Request request = RetrofitUtils.init(OAPPMCA1.M306).putParams("TRDE_CODE", OAPPMCA1.M306).
                putParams("ACC_FLG", ACC_FLG).putParams("BILL_FLG", BILL_FLG).putParams("STARTDATE", "").
                        putParams("ENDDATE", "").putParams("CORG_NO", "" + CORG_NO).putParams("POS_TYP", "" + POS_TYP).
                        putParams("PAG_NUM", "" + p).putParams("PAG_SIZ", "10").
                        putParams("IS_ORDER", "1").putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        {
            Logger.i("M306", "M306 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M306 + ".dom");
        }
        ItheimaHttp.send(request, new HttpResponseListener<MyIncome>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                error.printStackTrace();
                // Rolls back only if no newer request has moved the field. After a refresh has
                // reset it to 1, a late failure of page 3 leaves it alone.
                if (p > 1 && MyIncomeDatilActivity.this.p == p)
                    MyIncomeDatilActivity.this.p = p - 1;
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MyIncome myIncome) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(myIncome.getRETURNCODE())){
                    // Appends this page's rows to the accumulated list, so pages pile up in the
                    // order their responses arrive.
                    for (int i = 0; i< myIncome.getREC().size();i++){
                        recBeanList.add(myIncome.getREC().get(i));
                    }
                    // Builds a new adapter over the whole accumulated list on every successful
                    // page, not only the first.
                    myIncomeAdapter = new MyIncomeAdapter(MyIncomeDatilActivity.this, recBeanList,BILL_FLG,ACC_FLG);
                    mListView.setAdapter(myIncomeAdapter);
                    myIncomeAdapter.notifyDataSetChanged();
                }else{
                    // The empty or error view is shown only when the requested page p is the first.
                    // Later pages that fail leave the rows already loaded in place.
                    if (p == 1)
                        pullToRefreshLayout.showView(2);
                    else if (MyIncomeDatilActivity.this.p == p)
                        MyIncomeDatilActivity.this.p = p - 1;
                }
            }
        });
    }
    
    private void getOtherData() {
        // Shows the shared loading dialog unless it is already visible. Both this request's
        // callbacks and the page callbacks hide it.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        Request request = RetrofitUtils.init(OAPPMCA1.M134).putParams("TRDE_CODE", OAPPMCA1.M134).
                putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        {
            Logger.i("M134", "M134 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M134 + ".dom");
        }
        ItheimaHttp.send(request, new HttpResponseListener<M134Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(M134Entity posTypes) {
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(posTypes.getRETURNCODE())){
                    // Only a successful M134 response builds the popup. On an error code or a
                    // network failure, window stays null.
                    showPopwindow(posTypes.getREC());
                }else{
                    alertToast(posTypes.getRETURNCON());
                }
            }
        });
    }
    
    private void showPopwindow(final List<M134Entity.RECBean> list) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popwindow_fenrun_listview, null);
        reset = (TextView) popupView.findViewById(R.id.reset);
        commit = (TextView) popupView.findViewById(R.id.commit);
        listView2 = (ListView) popupView.findViewById(R.id.listView);
        popPosIconAdapter = new PopPosIconAdapter(this, list);
        listView2.setAdapter(popPosIconAdapter);
        // Full-width popup sized to its content and shown under the filter bar. Making it
        // focusable lets it take input while it is open.
        window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // Translucent black background, with alpha 0xb0 in ARGB form.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(colorDrawable);
        //添加退出动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //添加item的点击事件
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // up holds the previously marked index, which is 0 at first. Example: tapping row
                // 2 after row 0 clears row 0's flag and sets row 2's. A tap only stores the filter
                // values; nothing reloads until reset or commit.
                list.get(up).setOn(false);
                up = position;
                list.get(position).setOn(true);
                popPosIconAdapter.notifyDataSetChanged();
                CORG_NO = list.get(position).getCORG_NO();
                POS_TYP = list.get(position).getPOS_TYP();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both filters, drops the loaded rows, closes the popup and reloads
                // from page 1 with no filter.
                CORG_NO = "";
                POS_TYP = "";
                if (recBeanList != null) {
                    recBeanList.clear();
                }
                recBeanList = new ArrayList<MyIncome.RECBean>();
                window.dismiss();
                pullToRefreshLayout.autoRefresh();
            }
        });
        // Commit reloads with whatever CORG_NO and POS_TYP the last row tap set, because the page
        // request reads the fields when it is built.
        commit.setOnClickListener(new CommitListener(CORG_NO));
    }
    
    /**
     * Handles the commit button. It drops the loaded rows, closes the popup and triggers the
     * refresh that reloads page 1.
     */
    class CommitListener implements View.OnClickListener {
        private String corgNo;
        
        public CommitListener(String corgNo) {
            this.corgNo = corgNo;
        }
        @Override
        public void onClick(View view) {
            if (recBeanList != null) {
                recBeanList.clear();
            }
            recBeanList = new ArrayList<MyIncome.RECBean>();
            window.dismiss();
            pullToRefreshLayout.autoRefresh();
        }
    }
    
    /**
     * Marks a text view as chosen, with green text and a green border drawable.
     */
    private void setGreenTextBg(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.green));
        textView.setBackgroundResource(R.drawable.green_kuang);
    }
    
    /**
     * Marks a text view as not chosen, with black text and a black border drawable.
     */
    private void setBlackTextBg(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.black_kuang);
    }
    
    PopPosIconAdapter popPosIconAdapter;
    ListView listView2;
    /**
     * Index of the popup row last marked as selected, starting at 0.
     */
    private int up;
    TextView reset, commit;
}
