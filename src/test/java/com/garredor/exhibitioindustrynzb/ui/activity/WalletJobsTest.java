package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.AppFlow.row;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallet and income: balances, income accounts and their bills, moving income into the wallet,
 * withdrawing. Amounts are checked against what the screens showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** The tab screen of the given class, after logging in the seeded agent. */
    private static <T extends Activity> T tab(Class<T> type, String user, String password) {
        AppFlow.login(user, password);
        return AppFlow.tab(type);
    }

    private static BigDecimal yuan(Activity a, int id) {
        return new BigDecimal(text(a, id).replace("元", ""));
    }

    /** The texts of each row the list shows, one string a row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" ", row(list, i)).trim());
        }
        return out;
    }

    /** The cashier screen once M400 and M310 have answered (the layout shows 0.00元 before). */
    private static NewMoneyActivity loaded(NewMoneyActivity money) {
        AppFlow.await(() -> !"0.00元".equals(text(money, R.id.cur_ac_bal)) && !text(money, R.id.tv_acc_desc).isEmpty());
        return money;
    }

    private static MyWalletActivity myWallet(NewMoneyActivity money) {
        money.findViewById(R.id.putinstorage).performClick();
        MyWalletActivity my = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> text(my, R.id.tv_sum).endsWith("元") && text(my, R.id.tv_four).endsWith("元"));
        return my;
    }

    @Test
    public void walletShowsItsBalanceAndItsBillsInAndOut() {
        WalletFragment wallet = tab(WalletFragment.class, "13800000001", "abc12345");
        wallet.findViewById(R.id.putinstorage).performClick();
        NewMoneyActivity money = loaded(AppFlow.next(MainActivity.mainActivity));
        assertEquals("钱包余额 (日结)", text(money, R.id.tv_money_text));
        assertEquals("日结账户", text(money, R.id.tv_acc_desc));
        AppFlow.await(() -> !text(wallet, R.id.tv_withdrawal_amt).isEmpty());
        assertEquals(text(money, R.id.tv_withdrawal_amt), text(wallet, R.id.tv_withdrawal_amt));
        assertEquals(text(money, R.id.tv_uava_ac_bal), text(wallet, R.id.tv_uava_ac_bal));

        MyWalletActivity my = myWallet(money);
        assertEquals(text(money, R.id.cur_ac_bal), text(my, R.id.tv_sum));
        my.findViewById(R.id.ll_four).performClick();
        MyIncomeAcitvity other = AppFlow.next(my);
        assertEquals("其他收支", text(other, R.id.tv_item_title));
        assertEquals("288.00", text(other, R.id.tv_todat_money));
        assertEquals("288.00", text(other, R.id.tv_sum_money));

        my.findViewById(R.id.tv_zd).performClick();
        MyWalletDetailActivity detail = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> detail.getSupportFragmentManager().getFragments().size() == 2);
        List<ListView> tabs = new ArrayList<>();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            tabs.add((ListView) f.getView().findViewById(R.id.listView));
        }
        AppFlow.await(() -> tabs.get(0).getAdapter() != null && tabs.get(1).getAdapter() != null);
        List<String> in = rows(tabs.get(0));
        List<String> out = rows(tabs.get(1));
        assertTrue(in.toString(), in.stream().anyMatch(r -> r.endsWith("08:30:00 10.00 POS分润(D0)转入 转入")));
        assertTrue(in.toString(), in.stream().allMatch(r -> r.endsWith("转入")));
        assertTrue(out.toString(), out.stream().anyMatch(r -> r.endsWith("09:30:00 10.00 提现到银行卡 支出")));
        assertTrue(out.toString(), out.stream().allMatch(r -> r.endsWith("支出")));
    }

    @Test
    public void incomeAccountsShowTheirTotalsAndBills() {
        WalletFragment wallet = tab(WalletFragment.class, "13800000001", "abc12345");
        wallet.findViewById(R.id.collection).performClick();
        NewMyIncomeAAcitvity all = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> !text(all, R.id.tv_zhaunchu).isEmpty());
        assertEquals("收入晒单", text(all, R.id.title_content));
        assertEquals("联系电话 / 13800000001", text(all, R.id.tv_phone));
        assertEquals(text(all, R.id.tv_shouru), text(all, R.id.tv_sum_money));

        wallet.findViewById(R.id.ll_icome_3).performClick();
        NewMyIncomeAcitvity rewards = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> !text(rewards, R.id.tv_shouru).isEmpty() && !text(rewards, R.id.tv_zhuanru).isEmpty());
        assertEquals("奖励收入", text(rewards, R.id.tv_item_title));
        // the four booked rewards; the one not yet booked counts in no total
        assertEquals("180.00", text(rewards, R.id.tv_shouru));

        rewards.findViewById(R.id.ll_details).performClick();
        MyIncomeDatilActivity bills = AppFlow.next(rewards);
        ListView list = bills.findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null);
        assertEquals("收入明细", text(bills, R.id.title_content));
        List<String> rows = rows(list);
        assertEquals(7, rows.size());
        assertTrue(rows.toString(), rows.get(0).endsWith("12:00:00 奖励金额:100.00 LKL0000000001 未入账"));
        assertTrue(rows.toString(), rows.get(6).endsWith("12:00:00 奖励金额:50.00 LKL0000000001 已入账"));

        rewards.findViewById(R.id.ll_into).performClick();
        MyIncomeDatilActivity outs = AppFlow.next(rewards);
        ListView outList = outs.findViewById(R.id.listView);
        AppFlow.await(() -> outList.getAdapter() != null);
        assertEquals("转出明细", text(outs, R.id.title_content));
        assertTrue(rows(outList).toString(), rows(outList).stream().anyMatch(r -> r.endsWith("15:00:00 交易金额:90.00 转入钱包 交易成功")));
    }

    @Test
    public void anAccountWithNoBillsShowsTheEmptyPageWithoutAnError() {
        NewMoneyActivity money = tab(NewMoneyActivity.class, "13900000002", "test1234");
        money.findViewById(R.id.ll_icome_2).performClick();
        NewMyIncomeAcitvity online = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> !text(online, R.id.tv_zhuanru).isEmpty());
        online.findViewById(R.id.ll_details).performClick();
        MyIncomeDatilActivity bills = AppFlow.next(online);
        AppFlow.await(() -> bills.findViewById(R.id.listView).getVisibility() == View.GONE);
        assertTrue(String.join(" ", AppFlow.texts(bills.findViewById(R.id.pull_listview))).contains("暂无数据"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void incomeMovesIntoTheWalletByTheAmountEntered() {
        NewMoneyActivity money = tab(NewMoneyActivity.class, "13800000001", "abc12345");
        MyWalletActivity my = myWallet(money);
        BigDecimal wallet = yuan(my, R.id.tv_sum);
        BigDecimal online = yuan(my, R.id.tv_two);

        my.findViewById(R.id.ll_two).performClick();
        MyIncomeAcitvity income = AppFlow.next(my);
        assertEquals("线上收入", text(income, R.id.tv_item_title));
        income.findViewById(R.id.ll_into).performClick();
        MyInToActivity into = AppFlow.next(income);
        assertEquals(online.toPlainString(), text(into, R.id.et_money));
        type(into, R.id.et_money, "0.50");
        into.findViewById(R.id.tv_commit).performClick();
        AppFlow.awaitToast("已转入钱包0.50元");

        MyWalletActivity after = myWallet(money);
        assertEquals(wallet.add(new BigDecimal("0.50")), yuan(after, R.id.tv_sum));
        assertEquals(online.subtract(new BigDecimal("0.50")), yuan(after, R.id.tv_two));
    }

    @Test
    public void transferRefusesAnEmptyAmountAndOneAboveTheBalance() {
        NewMoneyActivity money = tab(NewMoneyActivity.class, "13800000001", "abc12345");
        MyWalletActivity my = myWallet(money);
        String rewards = text(my, R.id.tv_three);
        my.findViewById(R.id.ll_three).performClick();
        MyIncomeAcitvity income = AppFlow.next(my);
        income.findViewById(R.id.ll_into).performClick();
        MyInToActivity into = AppFlow.next(income);

        type(into, R.id.et_money, "");
        into.findViewById(R.id.tv_commit).performClick();
        assertEquals("无可转入金额", ShadowToast.getTextOfLatestToast());

        type(into, R.id.et_money, "100000");
        into.findViewById(R.id.tv_commit).performClick();
        AppFlow.awaitToast("余额不足,可转入" + rewards);
        assertEquals(rewards, text(myWallet(money), R.id.tv_three));
    }

    @Test
    public void withdrawingLowersTheBalanceAndShowsInTheHistory() {
        NewMoneyActivity money = loaded(tab(NewMoneyActivity.class, "13800000001", "abc12345"));
        MyWalletActivity my = myWallet(money);
        my.findViewById(R.id.tv_tx).performClick();
        WithdrawalActivity accounts = AppFlow.next(MainActivity.mainActivity);
        AppFlow.await(() -> text(accounts, R.id.money).endsWith("元"));
        BigDecimal rewards = yuan(accounts, R.id.tv_reward_bal);
        assertEquals(text(my, R.id.tv_sum), text(accounts, R.id.money));

        // from a sub-account (M301)
        accounts.findViewById(R.id.lv_jiangli).performClick();
        WithdrawCashActivity cash = AppFlow.next(accounts);
        assertEquals("622202******445", text(cash, R.id.cardnum));
        type(cash, R.id.editText2, "10");
        cash.findViewById(R.id.commit).performClick();
        AppFlow.dialog("提现申请已提交,将转入尾号3445的银行卡");
        AppFlow.press("确定");
        assertTrue(cash.isFinishing());
        assertEquals(rewards.subtract(BigDecimal.TEN), yuan(myWallet(money), R.id.tv_three));

        // from the wallet (M403)
        BigDecimal wallet = yuan(money, R.id.cur_ac_bal);
        money.findViewById(R.id.iv_tix).performClick();
        WithdrawCashActivity fromWallet = AppFlow.next(money);
        assertEquals("可提余额 " + wallet.doubleValue() + "元", text(fromWallet, R.id.text_sum));
        type(fromWallet, R.id.editText2, "5");
        fromWallet.findViewById(R.id.commit).performClick();
        AppFlow.dialog("提现申请已提交");
        AppFlow.press("确定");
        assertTrue(fromWallet.isFinishing());
        assertEquals(wallet.subtract(new BigDecimal("5")) + "元", text(myWallet(money), R.id.tv_sum));

        accounts.findViewById(R.id.txmx).performClick();
        TradeTwoListActivity history = AppFlow.next(MainActivity.mainActivity);
        List<String> rows = rows(AppFlow.filledList(history, R.id.listView));
        // newest first (today's seeded withdrawal may be later in the day): the wallet's 5, then the account's 10
        int last = rows.get(0).endsWith(" 5.00") ? 0 : 1;
        assertTrue(rows.toString(), rows.get(last).endsWith(" 5.00") && rows.get(last + 1).endsWith(" 10.00"));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndTheScreenStays() {
        NewMoneyActivity money = loaded(tab(NewMoneyActivity.class, "13800000001", "abc12345"));
        String wallet = text(money, R.id.cur_ac_bal);
        money.findViewById(R.id.iv_tix).performClick();
        WithdrawCashActivity cash = AppFlow.next(money);
        type(cash, R.id.editText2, "100000");
        cash.findViewById(R.id.commit).performClick();
        AppFlow.dialog("余额不足,可提现" + wallet);
        assertFalse(cash.isFinishing());
    }
}
