package com.garredor.exhibitioindustrynzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Db;

/** Issue 11: my terminals, their transfer to a partner, merchant rates, activation rewards. */
@RunWith(RobolectricTestRunner.class)
public class PosTerminalsTest {

    /** The latest tab screen of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tab(Class<T> type) {
        for (int i = ActivityList.activityList.size() - 1; i >= 0; i--) {
            if (type.isInstance(ActivityList.activityList.get(i))) {
                return (T) ActivityList.activityList.get(i);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The text of a view of the list's row. */
    static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The texts of one view of every row. */
    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(row(list, i, id));
        }
        return out;
    }

    static ListView loaded(View root, int listId) {
        ListView list = root.findViewById(listId);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static ListView loaded(Activity a, int listId) {
        return loaded(a.getWindow().getDecorView(), listId);
    }

    /** Taps the shown view with the text under the root. */
    static boolean tap(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void toast(String text) {
        AppFlow.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The agent's terminal list of one model: M134 row → SelectPosNoBarActivity. */
    static SelectPosNoBarActivity myTerminals(MainActivity main, int model) {
        tab(BusinessFragment.class).findViewById(R.id.querytrade2).performClick();
        SelectPosMainActivity models = AppFlow.next(main);
        shadowOf(loaded(models, R.id.listView)).performItemClick(model);
        return AppFlow.next(models);
    }

    /** Picks the partner on PosDivisionSureActivity and confirms the transfer. */
    static void transferTo(PosDivisionSureActivity sure, String partner) {
        ListView partners = loaded(sure, R.id.list_main);
        shadowOf(partners).performItemClick(column(partners, R.id.company).indexOf(partner));
        sure.findViewById(R.id.sure).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        toast("操作成功");
        assertTrue(sure.isFinishing());
    }

    /** The serials PosDivisionActivity (startIntent 13) lists for the agent logged in. */
    static List<String> heldBy(MainActivity main) {
        main.startIntent(13);
        return column(loaded(AppFlow.<PosDivisionActivity>next(main), R.id.list_main), R.id.text_title);
    }

    @After
    public void giveBackTransferred() {
        for (String sn : new String[]{"LKL0000000003", "HK00000000003"}) {
            Map<String, Object> t = Db.find("terminals", "TRM_SN", sn);
            t.put("CUR_AGT_MERC_ID", "A10000001");
            t.put("UP_AGT_MERC_ID", "");
            t.put("DW_AGT_MERC_ID", "");
        }
    }

    @Test
    public void myTerminalsByModelOpenOnesDetails() {
        MainActivity main = AppFlow.loginToMain();
        SelectPosNoBarActivity mine = myTerminals(main, 0);
        ListView pos = loaded(mine, R.id.listView);
        assertEquals("6", ((TextView) mine.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("LKL0000000005", row(pos, 0, R.id.sn));
        assertEquals("北京鑫隆便利店", row(pos, 5, R.id.pinpai));
        shadowOf(pos).performItemClick(5);
        PosDetailedActivity detail = AppFlow.next(mine);
        assertEquals("LKL0000000001", ((TextView) detail.findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("LKL-A8", ((TextView) detail.findViewById(R.id.tv_mod_nm)).getText().toString());
        assertEquals("华信达商务服务部", ((TextView) detail.findViewById(R.id.tv_agt_nm)).getText().toString());
        main.startIntent(38);
        AppFlow.<SelectPosActivity>next(main).findViewById(R.id.new_partner).performClick();
        assertEquals(6 + 3 + 3 + 2, loaded(AppFlow.<PosDivisionActivity>next(main), R.id.list_main).getAdapter().getCount());
    }

    @Test
    public void onboardingProgressShowsEachStateAndARejectionLeadsToResubmit() {
        // the seeded rejected application, as another test may have resubmitted it
        Db.find("merchants", "MERC_ID", "M10000004").put("CHK_STS", "2");
        Db.find("merchants", "MERC_ID", "M10000004").put("REJ_RESON", "身份证照片不清晰");
        MainActivity main = AppFlow.loginToMain();
        tab(WalletFragment.class).findViewById(R.id.lv_select_pos).performClick();
        IntoProSelActivity progress = AppFlow.next(main);
        ListView list = loaded(progress, R.id.listView);
        int rejected = column(list, R.id.sn).indexOf("机器编号: LKL0000000004");
        assertEquals("审核未通过", row(list, rejected, R.id.ztai));
        assertEquals("申请账号: 15000000014", row(list, rejected, R.id.phone));
        assertEquals("审核通过", row(list, column(list, R.id.name).indexOf("国贸街角咖啡"), R.id.ztai));
        shadowOf(list).performItemClick(rejected);
        Intent reason = shadowOf(progress).getNextStartedActivityForResult().intent;
        assertEquals("身份证照片不清晰", reason.getStringExtra("content"));
        shadowOf(progress).receiveResult(reason, 1, null);
        Intent again = shadowOf(progress).getNextStartedActivity();
        assertEquals(LKLPutInStorageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("M10000004", again.getStringExtra("merc_id"));
    }

    @Test
    public void filteredTerminalsTransferredToAPartnerLeaveTheListAndReachThePartner() {
        MainActivity main = AppFlow.loginToMain();
        SelectPosNoBarActivity mine = myTerminals(main, 0);
        mine.findViewById(R.id.new_partner).performClick();
        PosDivisionActivity division = AppFlow.next(mine);
        ListView list = loaded(division, R.id.list_main);
        assertEquals(6, list.getAdapter().getCount());
        division.findViewById(R.id.select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.start_serial)).setText("LKL0000000002");
        ((TextView) filter.findViewById(R.id.end_serial)).setText("LKL0000000003");
        filter.findViewById(R.id.commit).performClick();
        assertEquals("[LKL0000000003, LKL0000000002]", column(list, R.id.text_title).toString());
        list.getAdapter().getView(0, null, list).performClick();
        division.findViewById(R.id.next).performClick();
        transferTo(AppFlow.next(division), "张海涛");
        assertTrue(division.isFinishing());

        assertFalse(heldBy(main).contains("LKL0000000003"));
        MainActivity partner = AppFlow.next(AppFlow.typeLogin("13700000003", "abc12345"));
        assertTrue(heldBy(partner).contains("LKL0000000003"));
    }

    @Test
    public void transferFromTheChannelTabsWhenNoDivisionScreenWasOpened() {
        MainActivity main = AppFlow.loginToMain();
        PosDivisionActivity.posDivisionActivity = null;
        main.startIntent(57);
        PosDivisionViewPagerActivity tabs = AppFlow.next(main);
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((ViewPager) tabs.findViewById(R.id.view_pager)).getChildAt(1);
        ListView list = loaded(page, R.id.list_main);
        assertEquals("[HK00000000003, HK00000000002, HK00000000001]", column(list, R.id.text_title).toString());
        page.findViewById(R.id.select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.start_serial)).setText("HK00000000003");
        ((TextView) filter.findViewById(R.id.end_serial)).setText("HK00000000003");
        filter.findViewById(R.id.commit).performClick();
        assertEquals("[HK00000000003]", column(list, R.id.text_title).toString());
        list.getAdapter().getView(0, null, list).performClick();
        page.findViewById(R.id.next).performClick();
        transferTo(AppFlow.next(tabs), "陈晓东");
        assertFalse(heldBy(main).contains("HK00000000003"));
    }

    @Test
    public void transferWithoutPartnerOrTerminalsIsRefused() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(13);
        PosDivisionActivity division = AppFlow.next(main);
        loaded(division, R.id.list_main);
        division.findViewById(R.id.next).performClick();
        PosDivisionSureActivity sure = AppFlow.next(division);
        ListView partners = loaded(sure, R.id.list_main);
        sure.findViewById(R.id.sure).performClick();
        assertEquals("请先选择需要分配的代理", ShadowToast.getTextOfLatestToast());
        shadowOf(partners).performItemClick(0);
        sure.findViewById(R.id.sure).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        toast("请选择要划拨的机具");
        assertFalse(sure.isFinishing());
    }

    @Test
    public void rateChangeRequestIsListedForReviewAndOpensPrefilled() {
        MainActivity main = AppFlow.loginToMain();
        tab(BusinessFragment.class).findViewById(R.id.wxpay2).performClick();
        UpDataRateActivity form = AppFlow.next(main);
        ((TextView) form.findViewById(R.id.et_phone)).setText("15000000014");
        ((TextView) form.findViewById(R.id.et_idno)).setText("11010819910404444X");
        ((TextView) form.findViewById(R.id.et_rate)).setText("0.52");
        form.findViewById(R.id.tv_commit).performClick();
        toast("提交成功");

        main.startIntent(56);
        ListView all = loaded(AppFlow.<QposUpDataActivity>next(main), R.id.listView);
        assertEquals("15000000014", row(all, 0, R.id.tv_mbl_no));
        tab(WalletFragment.class).findViewById(R.id.ll_fare_3).performClick();
        QposUpDataActivity reviews = AppFlow.next(tab(WalletFragment.class));
        ListView list = loaded(reviews, R.id.listView);
        assertEquals("0.52", row(list, 0, R.id.tv_c_rate));
        shadowOf(list).performItemClick(0);
        UpDataRateActivity again = AppFlow.next(reviews);
        assertEquals("11010819910404444X", ((TextView) again.findViewById(R.id.et_idno)).getText().toString());
        main.startIntent(23);
        LinearLayout table = AppFlow.<RateActivity>next(main).findViewById(R.id.online);
        assertEquals(4, table.getChildCount());
        assertEquals("3.00", ((TextView) table.getChildAt(3).findViewById(R.id.column3)).getText().toString());
    }

    @Test
    public void rateFormRefusesAWrongIdNumberOrNoRate() {
        MainActivity main = AppFlow.loginToMain();
        tab(BusinessFragment.class).findViewById(R.id.wxpay2).performClick();
        UpDataRateActivity form = AppFlow.next(main);
        ((TextView) form.findViewById(R.id.et_phone)).setText("15000000011");
        ((TextView) form.findViewById(R.id.et_idno)).setText("110105198203031111");
        ((TextView) form.findViewById(R.id.et_rate)).setText("0.55");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_idno)).setText("110105198203031114");
        ((TextView) form.findViewById(R.id.et_rate)).setText("");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入费率", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationRewardsOfOneModel() {
        MainActivity main = AppFlow.loginToMain();
        tab(BusinessFragment.class).findViewById(R.id.flash3).performClick();
        StandardMainActivity models = AppFlow.next(main);
        shadowOf(loaded(models, R.id.listView)).performItemClick(0);
        StandardNoBarActivity rewards = AppFlow.next(models);
        ListView list = loaded(rewards, R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("月度达标奖励", row(list, 0, R.id.rwd_nm));
        assertEquals("100.00元", row(list, 0, R.id.money));
        assertEquals("北京鑫隆便利店", row(list, 0, R.id.name));
        assertEquals("未入账", row(list, 0, R.id.desc));
        main.startIntent(32);
        assertTrue(tap(AppFlow.<StandardActivity>next(main).getWindow().getDecorView(), "传统大机器"));
    }
}
