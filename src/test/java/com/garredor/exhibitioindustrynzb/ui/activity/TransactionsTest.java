package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.AppFlow.row;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.flyco.dialog.widget.NormalDialog;
import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Trade queries, the acquiring trade list, online records and the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** The screen's list once it holds the given number of rows (header rows included; -1: some). */
    private static ListView rows(Activity a, int count) {
        View v = a.findViewById(R.id.trade_list_view);
        ListView lv = v == null ? a.findViewById(R.id.listView) : ((PullToRefreshListView) v).getRefreshableView();
        AppFlow.await(() -> lv.getAdapter() != null
                && (count < 0 ? lv.getAdapter().getCount() > 0 : lv.getAdapter().getCount() == count));
        return lv;
    }

    /** Scrolls the list to its end and drags on up: load the next page. */
    private static void pullUp(ListView lv, View view) {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        AppFlow.await(() -> !lv.canScrollVertically(1));
        AppFlow.drag(view, 400, 100);
    }

    private static TradeQueryActivity tradeQuery() {
        TradeQueryActivity query = AppFlow.open(BusinessFragment.class, R.id.query);
        AppFlow.await(() -> !text(query, R.id.offlinesizej).isEmpty());
        return query;
    }

    @Test
    public void queryTradesShowsTodaysTotalsThenTheChosenModelsTrades() {
        AppFlow.loginToMain();
        TradeQueryActivity query = tradeQuery();
        // today: three card trades of the agent's merchants, 2680 + 300 + 560
        assertEquals("3540.00元", text(query, R.id.home_trade_frag_today_amount));
        assertEquals("3", text(query, R.id.offlinesizej));

        query.findViewById(R.id.home_trade_frag_today_detail).performClick();
        TrandactionDetailMainActivity models = AppFlow.next(query);
        ListView lv = rows(models, 4);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);  // 拉卡拉电签POS
        TrandactionDetailNoBarActivity detail = AppFlow.next(models);
        ListView trades = rows(detail, 2);
        assertEquals("浦东鲜果超市 2680.00 -16.08 T1",
                String.join(" ", row(trades, 0, R.id.tv_name, R.id.tv_money, R.id.tv_fenrun, R.id.style)));
        assertEquals("北京鑫隆便利店", row(trades, 1, R.id.tv_name).get(0));
    }

    @Test
    public void tradeListOpenedWithoutDatesPagesThroughEveryTrade() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(11);  // sends no dates: every trade
        TradeListActivity list = AppFlow.next(main);
        ListView lv = rows(list, 11);
        assertEquals("49", text(list, R.id.trade_list_trade_count));
        assertEquals("622848******7712 2680.00 消费", String.join(" ",
                row(lv, 1, R.id.trade_list_item_title, R.id.trade_list_item_amount, R.id.trade_list_item_type)));
        pullUp(lv, list.findViewById(R.id.trade_list_view));
        rows(list, 21);

        // the detail tabs screen nothing opens, as Android starts it
        Activity tabs = Robolectric.buildActivity(TransactionDetailsActivity.class, new Intent()).setup().get();
        assertTrue(AppFlow.find(tabs.getWindow().getDecorView(), "拉卡拉") != null
                && AppFlow.find(tabs.getWindow().getDecorView(), "海科融通") != null);
    }

    @Test
    public void tradeListOfADateRangeTotalsItsTradesAndEndsWithNoMoreData() {
        AppFlow.loginToMain();
        Intent yesterday = new Intent(RuntimeEnvironment.getApplication(), TradeListActivity.class)
                .putExtra("STARTDATE", day(-1)).putExtra("ENDDATE", day(-1));
        TradeListActivity list = Robolectric.buildActivity(TradeListActivity.class, yesterday).setup().get();
        ListView lv = rows(list, 4);
        assertEquals("3 3088.00 18.53", text(list, R.id.trade_list_trade_count) + " "
                + text(list, R.id.trade_list_balance) + " " + text(list, R.id.trade_list_charge));
        // a WeChat trade has no card: its serial number is shown instead
        assertEquals(day(-1) + "100046 微信", String.join(" ", row(lv, 1, R.id.trade_list_item_title, R.id.trade_list_item_type)));

        pullUp(lv, list.findViewById(R.id.trade_list_view));
        AppFlow.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(4, lv.getAdapter().getCount());
    }

    @Test
    public void onlineRecordsOfTheLast30DaysFilterByPaymentKind() {
        AppFlow.loginToMain();
        TradeQueryActivity query = tradeQuery();
        query.findViewById(R.id.online).performClick();
        OnlineRecordActivity online = AppFlow.next(MainActivity.mainActivity);
        rows(online, 8);

        online.findViewById(R.id.screening).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.wechar).performClick();
        popup.findViewById(R.id.commit).performClick();
        ListView lv = rows(online, 4);
        assertEquals("1005 北京鑫隆便利店 ￥58.00 支付成功",
                String.join(" ", row(lv, 0, R.id.yewuv, R.id.ddhv, R.id.jev, R.id.ztaiv)));
        assertEquals("待支付", row(lv, 3, R.id.ztaiv).get(0));
    }

    @Test
    public void withdrawalHistoryListsTheLast30DaysAndANewWithdrawal() {
        MainActivity main = AppFlow.loginToMain();
        WithdrawalActivity wallet = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        AppFlow.await(() -> text(wallet, R.id.tv_pos_ac_bal).endsWith("元"));
        wallet.findViewById(R.id.txmx).performClick();
        TradeTwoListActivity history = AppFlow.next(main);
        ListView lv = rows(history, -1);
        int shown = lv.getAdapter().getCount();
        List<String> serials = new ArrayList<>();
        for (int i = 0; i < shown; i++) {
            serials.add(String.join(" ", row(lv, i, R.id.sn, R.id.pinpai, R.id.buff)));
        }
        // seeded 4, 18, 25 and 40 days ago: the last is older than the 30 days shown
        assertTrue(serials.containsAll(Arrays.asList(day(-4) + "900004 钱包余额 150.00", day(-25) + "900025 钱包余额 250.00")));
        assertFalse(serials.toString().contains(day(-40) + "900040"));

        wallet.findViewById(R.id.lv_t1).performClick();
        WithdrawCashActivity cash = AppFlow.next(wallet);
        type(cash, R.id.editText2, "20");
        cash.findViewById(R.id.commit).performClick();
        AppFlow.await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);

        wallet.findViewById(R.id.txmx).performClick();
        history = AppFlow.next(main);
        lv = rows(history, Math.min(shown + 1, 10));  // one page
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 20.00",
                String.join(" ", row(lv, 0, R.id.date, R.id.buff)));
    }
}
