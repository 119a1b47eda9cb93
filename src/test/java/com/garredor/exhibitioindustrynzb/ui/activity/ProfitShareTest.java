package com.garredor.exhibitioindustrynzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.garredor.exhibitioindustrynzb.AppFlow.dialogText;
import static com.garredor.exhibitioindustrynzb.AppFlow.filledList;
import static com.garredor.exhibitioindustrynzb.AppFlow.row;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Profit totals, records and today's profit of the seeded agent 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class ProfitShareTest {

    @Test
    public void profitTotalsRecordsFilterAndOneRecord() {
        AppFlow.loginToMain();
        FenRunCumulativeActivity cumulative = AppFlow.open(WalletFragment.class, R.id.ll_fenrun);
        AppFlow.await(() -> text(cumulative, R.id.cumulative_fenrun).length() > 0);
        // all of the agent's profit rows: its own merchants' and its sub-agents' merchants'
        assertEquals(Arrays.asList("343.11", "313.60", "29.51"), Arrays.asList(text(cumulative, R.id.cumulative_fenrun),
                text(cumulative, R.id.my_fenrun), text(cumulative, R.id.lv_fenrun)));
        // today: 总分润 = 我的 + 下级
        assertEquals(Arrays.asList("3.12", "1.78", "3.12", "1.34"),
                row(filledList(cumulative, R.id.listView), 0, R.id.sum, R.id.my_fenrun, R.id.add, R.id.reduce));

        cumulative.findViewById(R.id.fenrun).performClick();
        FenRunRecordActivity records = AppFlow.next(cumulative);
        ListView list = filledList(records, R.id.listView);
        // this month's rows, newest first: today's come first
        assertEquals(Arrays.asList("浦东鲜果超市", "刷卡消费(T1)", "+1.34"), row(list, 0, R.id.sn, R.id.pinpai, R.id.buff));
        assertEquals(Arrays.asList("北京鑫隆便利店", "线上收款", "+0.06"), row(list, 2, R.id.sn, R.id.pinpai, R.id.buff));

        // the model filter (M134): 海科电签POS
        AppFlow.await(() -> records.listView2 != null);
        records.findViewById(R.id.screening).performClick();
        records.listView2.performItemClick(null, 1, 1);
        records.commit.performClick();
        AppFlow.await(() -> list.getAdapter().getCount() > 0 && row(list, 0, R.id.buff).get(0).equals("+0.60"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(Arrays.asList("朝阳区老王烟酒行", "天河数码通讯店").contains(row(list, i, R.id.sn).get(0)));
        }

        list.performItemClick(null, 0, 0);
        FenRunDebitActivity one = AppFlow.next(records);
        assertEquals(Arrays.asList("刷卡消费(D0)", "朝阳区老王烟酒行", "华信达商务服务部", "300.00", "4.80", "0.60"),
                Arrays.asList(text(one, R.id.tv_style), text(one, R.id.tv_name), text(one, R.id.tv_name2),
                        text(one, R.id.tv_name6), text(one, R.id.tv_name7), text(one, R.id.tv_name8)));
    }

    @Test
    public void todaysProfitByKind() {
        AppFlow.loginToMain();
        TodayFenRunActivity today = AppFlow.open(WalletFragment.class, R.id.lv_d0_data);
        AppFlow.await(() -> text(today, R.id.sum_bishu).matches("\\d+"));
        assertEquals(Arrays.asList("3598.00", "4", "1.78", "1.34"), Arrays.asList(text(today, R.id.sum_jine),
                text(today, R.id.sum_bishu), text(today, R.id.sum_fenrun), text(today, R.id.sum_lv_fenrun)));
        assertEquals(Arrays.asList("1", "300.00", "0.60", "0.00"), Arrays.asList(text(today, R.id.tv_d_sum_cnt),
                text(today, R.id.tv_d_sum_amt), text(today, R.id.tv_d_sum_bft), text(today, R.id.tv_d_sum_dwbft)));
        assertEquals(Arrays.asList("2", "3240.00", "1.12", "1.34"), Arrays.asList(text(today, R.id.tv_t_sum_cnt),
                text(today, R.id.tv_t_sum_amt), text(today, R.id.tv_t_sum_bft), text(today, R.id.tv_t_sum_dwbft)));
        assertEquals(Arrays.asList("1", "58.00", "0.06", "0.00"), Arrays.asList(text(today, R.id.tv_ol_sum_cnt),
                text(today, R.id.tv_ol_sum_amt), text(today, R.id.tv_ol_sum_bft), text(today, R.id.tv_ol_sum_dwbft)));
    }

    @Test
    public void profitScreensWithTheirOwnRows() {
        MainActivity main = AppFlow.loginToMain();
        // nothing opens FenRunActivity: Android starts it by an Intent
        FenRunActivity fenRun = Robolectric.buildActivity(FenRunActivity.class, new Intent()).setup().get();
        ListView list = filledList(fenRun, R.id.listView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(Arrays.asList("唯恐天下不乱", "+1.99"), row(list, 4, R.id.username, R.id.fenrun));
        list.performItemClick(null, 0, 0);
        FenRunDetailsActivity details = AppFlow.next(fenRun);
        details.findViewById(R.id.prompt).performClick();
        assertTrue(dialogText().contains("3:我的分润 = 总分润 - 其中下级分润"));

        for (int index : new int[]{10, 31}) {
            main.startIntent(index);
            Activity management = AppFlow.next(main);
            assertEquals("分润管理", text(management, R.id.title_content));
            assertEquals(Arrays.asList("已审核分润(元)：", "141.01", "22.87", "118.14"),
                    row(filledList(management, R.id.listView), 1, R.id.tv_Type, R.id.sum, R.id.my_fenrun, R.id.reduce));
        }
    }
}
