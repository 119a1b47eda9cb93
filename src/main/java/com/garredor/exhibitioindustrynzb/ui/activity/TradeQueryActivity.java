/*
 * Shows trade counts and amounts for today, the current month and the online current month, each
 * filled by its own request. onCreate binds the views, then getData starts the three requests
 * through getM303 and attaches the tap handlers. getM141T and getM141 both send M141 and differ
 * only in STARTDATE, while getM142 sends M142 over the month range. Every request shows the shared
 * loadingDialog and every callback hides it, so the dialog closes when the first of the three
 * responses is handled. Each callback writes only its own pair of views.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 交易查询
public class TradeQueryActivity extends BaseActivity {

    private  LinearLayout home_trade_frag_cur_month;
    private  LinearLayout home_trade_frag_today_detail;
    //今日交易金额
    private  TextView home_trade_frag_today_amount;
    //  本月交易金额
    private  TextView home_trade_frag_cur_month_amount;

    /**
     * Row whose tap is handled by BaseActivity's MyOnClickListener rather than a handler in this
     * class.
     */
    private LinearLayout online;
    private TextView offlinesize;//本月
    private TextView offlinesizej;//今日
    private TextView onlinesize;
    private TextView textView24;//当月
    private Double DAYTRDE;//今日的
    private Double MONTHTRDE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tradequery);
        setTitleText("交易查询");
        initView();
        // initView must come first because the callbacks and listeners set up in getData use the
        // bound views.
        getData();
    }

    private void initView() {
        home_trade_frag_today_detail= (LinearLayout) findViewById(R.id.home_trade_frag_today_detail);
        home_trade_frag_cur_month= (LinearLayout) findViewById(R.id.home_trade_frag_cur_month);
        home_trade_frag_today_amount=(TextView) findViewById(R.id.home_trade_frag_today_amount);
        home_trade_frag_cur_month_amount=(TextView) findViewById(R.id.home_trade_frag_cur_month_amount);

        online = (LinearLayout) findViewById(R.id.online);
        offlinesizej = (TextView) findViewById(R.id.offlinesizej);
        textView24 = (TextView) findViewById(R.id.textView24);
        offlinesize = (TextView) findViewById(R.id.offlinesize);
        onlinesize = (TextView) findViewById(R.id.onlinesize);
    }

    private void getData(){
        //查询当月和当天的交易
        getM303();


        // Routing for this row is delegated to BaseActivity.MyOnClickListener, which receives the
        // shown argument.
        online.setOnClickListener(new BaseActivity.MyOnClickListener(17));
        home_trade_frag_today_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ENDDATE is formatted as yyyyMMdd at tap time, so it is the day of the tap, not
                // the day the screen opened; STARTDATE carries the literal "1" as sent.
                Intent intent=new Intent(TradeQueryActivity.this,TrandactionDetailMainActivity.class);
                intent.putExtra("STARTDATE","1");
                intent.putExtra("ENDDATE",DateUtil.toDateStr(new Date(),"yyyyMMdd"));
                startActivity(intent);


            }
        });


        home_trade_frag_cur_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target screen as the today row; only the STARTDATE extra differs, here "2".
                Intent intent=new Intent(TradeQueryActivity.this,TrandactionDetailMainActivity.class);
                intent.putExtra("STARTDATE","2");
                intent.putExtra("ENDDATE",DateUtil.toDateStr(new Date(),"yyyyMMdd"));
                startActivity(intent);


            }
        });


    }


    /**
     * Sends three requests back to back without waiting for any reply; no callback reads another's
     * result, and each writes separate views.
     */
    private void getM303() {
        // 查询当天、当月和在线当月的交易
        getM141T();
        getM141();
        getM142();
    }

    //查询今日
    private void getM141T() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<String, String>();

        map.put("TRDE_CODE", OAPPMCA1.M141);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // The range runs from DateUtil.getToDayOfCurMonth() to today, both as yyyyMMdd. Only page
        // 1 of size 10 is requested, because only the totals in REC[0] are used.
        map.put("STARTDATE", DateUtil.toDateStr(DateUtil.getToDayOfCurMonth(), "yyyyMMdd"));
        map.put("ENDDATE", DateUtil.toDateStr(new Date(), "yyyyMMdd"));
        map.put("PAG_NUM", "1");
        map.put("PAG_SIZ", "10");
        map.put("IS_ORDER", "1");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M141, map,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object result) {
                        // hide() rather than dismiss() keeps the dialog for the next show(); any
                        // of the three callbacks may hide it while the other requests are still
                        // pending.
                        if (loadingDialog.isShowing()) {

                            loadingDialog.hide();
                        }
                        if (result != null) {
                            Map<String, Object> getResultMap = (Map<String, Object>) result;
                            List orderList = (List) getResultMap.get("REC");

                            // REC is read before the return code is checked. On success its first
                            // entry must supply BELANCECOUNT, shown with "元" appended (a value of
                            // 250.5 reads "250.5元"), and COUNT.
                            if (HttpCode.MCA00000.equals(getResultMap.get(HttpCode.RETURNCODE))) {

                                // 业务操作成功

                                home_trade_frag_today_amount.setText(((Map) orderList.get(0)).get("BELANCECOUNT")+"元");

                                offlinesizej.setText(((Map) orderList.get(0)).get("COUNT").toString());

                            }
                        }
                    }
                });


    }

    //查询本月
    private void getM141() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<String, String>();

        map.put("TRDE_CODE", OAPPMCA1.M141);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // Same request as getM141T except that STARTDATE is DateUtil.getFirstDayOfCurMonth(),
        // which gives a month-to-date range.
        map.put("STARTDATE", DateUtil.toDateStr(DateUtil.getFirstDayOfCurMonth(), "yyyyMMdd"));
        map.put("ENDDATE", DateUtil.toDateStr(new Date(), "yyyyMMdd"));
        map.put("PAG_NUM", "1");
        map.put("PAG_SIZ", "10");
        map.put("IS_ORDER", "1");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M141, map,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object result) {
                        if (loadingDialog.isShowing()) {

                            loadingDialog.hide();
                        }
                        if (result != null) {
                            Map<String, Object> getResultMap = (Map<String, Object>) result;
                            List orderList = (List) getResultMap.get("REC");


                            if (HttpCode.MCA00000.equals(getResultMap.get(HttpCode.RETURNCODE))) {
                                // 业务操作成功
                                home_trade_frag_cur_month_amount.setText(((Map) orderList.get(0)).get("BELANCECOUNT")+"元");
                                // Month count comes from REC[0].COUNT, matching the format used
                                // for today's count.
                                offlinesize.setText(((Map) orderList.get(0)).get("COUNT").toString());


                            }
                        }
                    }
                });

    }


    //查询在线当月
    private void getM142() {
        loadingDialog.show();
        // A raw Map, so any value type could be put into it; every value put here is a String.
        Map map = new HashMap();

        map.put("TRDE_CODE", OAPPMCA1.M142);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("STARTDATE", DateUtil.toDateStr(DateUtil.getFirstDayOfCurMonth(), "yyyyMMdd"));
        map.put("ENDDATE", DateUtil.toDateStr(new Date(), "yyyyMMdd"));
        map.put("PAG_NUM", "1");
        map.put("PAG_SIZ", "10");
        map.put("IS_ORDER", "1");
        map.put("CORG_NO", "");
        // 日志中不输出令牌
        Map logMap = new HashMap(map);
        logMap.remove("TOKEN_ID");
        Logger.i("M142","M142 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M142 + ".dom?" + DateUtil.mapToStr2(logMap));

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M142, map,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object result) {
                        if (loadingDialog.isShowing()) {

                            loadingDialog.hide();
                        }
                        if (result != null) {
                            Map<String, Object> getResultMap = (Map<String, Object>) result;
                            List orderList = (List) getResultMap.get("REC");


                            if (HttpCode.MCA00000.equals(getResultMap.get(HttpCode.RETURNCODE))) {
                                // 业务操作成功
                                textView24.setText(((Map) orderList.get(0)).get("BELANCECOUNT")+"元");
                                // Online month totals go to textView24 and onlinesize, in the same
                                // amount-plus-"元" and raw-count format as the other two requests.
                                onlinesize.setText(((Map) orderList.get(0)).get("COUNT").toString());


                            }
                        }
                    }
                });

    }


    /**
     * Returns "0" for null or empty text, since TextUtils.isEmpty treats both as empty, and
     * otherwise returns the input unchanged.
     */
    private String isStringNull(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

}
