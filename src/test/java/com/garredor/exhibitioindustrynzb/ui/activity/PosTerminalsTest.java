package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.AppFlow.column;
import static com.garredor.exhibitioindustrynzb.AppFlow.filledList;
import static com.garredor.exhibitioindustrynzb.AppFlow.row;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My terminals, their transfer to a partner, merchant rates, activation rewards. */
@RunWith(RobolectricTestRunner.class)
public class PosTerminalsTest {

    /** The agent's terminal list of one model: M134 row → SelectPosNoBarActivity. */
    private static SelectPosNoBarActivity myTerminals(int model) {
        SelectPosMainActivity models = AppFlow.open(BusinessFragment.class, R.id.querytrade2);
        shadowOf(filledList(models, R.id.listView)).performItemClick(model);
        return AppFlow.next(models);
    }

    /** Picks the partner on PosDivisionSureActivity and confirms the transfer. */
    private static void transferTo(PosDivisionSureActivity sure, String partner) {
        ListView partners = filledList(sure, R.id.list_main);
        shadowOf(partners).performItemClick(column(partners, R.id.company).indexOf(partner));
        sure.findViewById(R.id.sure).performClick();
        AppFlow.press("确定");
        AppFlow.awaitToast("操作成功");
        assertTrue(sure.isFinishing());
    }

    /** The serials PosDivisionActivity (startIntent 13) lists for the agent logged in. */
    private static List<String> heldBy(MainActivity main) {
        main.startIntent(13);
        return column(filledList(AppFlow.<PosDivisionActivity>next(main), R.id.list_main), R.id.text_title);
    }

    @Test
    public void myTerminalsByModelOpenOnesDetails() {
        MainActivity main = AppFlow.loginToMain();
        SelectPosNoBarActivity mine = myTerminals(0);
        ListView pos = filledList(mine, R.id.listView);
        assertEquals("6", text(mine, R.id.tv_sum));
        assertEquals("LKL0000000005", row(pos, 0, R.id.sn).get(0));
        assertEquals("北京鑫隆便利店", row(pos, 5, R.id.pinpai).get(0));
        shadowOf(pos).performItemClick(5);
        PosDetailedActivity detail = AppFlow.next(mine);
        assertEquals("LKL0000000001", text(detail, R.id.tv_sn));
        assertEquals("LKL-A8", text(detail, R.id.tv_mod_nm));
        assertEquals("华信达商务服务部", text(detail, R.id.tv_agt_nm));
        main.startIntent(38);
        AppFlow.<SelectPosActivity>next(main).findViewById(R.id.new_partner).performClick();
        assertEquals(6 + 3 + 3 + 2, filledList(AppFlow.<PosDivisionActivity>next(main), R.id.list_main).getAdapter().getCount());
    }

    @Test
    public void onboardingProgressShowsEachStateAndARejectionLeadsToResubmit() {
        AppFlow.loginToMain();
        IntoProSelActivity progress = AppFlow.open(WalletFragment.class, R.id.lv_select_pos);
        ListView list = filledList(progress, R.id.listView);
        int rejected = column(list, R.id.sn).indexOf("机器编号: LKL0000000004");
        assertEquals("审核未通过", row(list, rejected, R.id.ztai).get(0));
        assertEquals("申请账号: 15000000014", row(list, rejected, R.id.phone).get(0));
        assertEquals("审核通过", row(list, column(list, R.id.name).indexOf("国贸街角咖啡"), R.id.ztai).get(0));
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
        SelectPosNoBarActivity mine = myTerminals(0);
        mine.findViewById(R.id.new_partner).performClick();
        PosDivisionActivity division = AppFlow.next(mine);
        ListView list = filledList(division, R.id.list_main);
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
        MainActivity partner = AppFlow.login("13700000003", "abc12345");
        assertTrue(heldBy(partner).contains("LKL0000000003"));
    }

    /** Fills the serial filter of the screen or page that holds the select button and applies it. */
    private static void filter(View screen, String start, String end) {
        screen.findViewById(R.id.select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((TextView) filter.findViewById(R.id.start_serial)).setText(start);
        ((TextView) filter.findViewById(R.id.end_serial)).setText(end);
        filter.findViewById(R.id.commit).performClick();
    }

    @Test
    public void aFilterWithOneSerialKeepsThatTerminalAndASerialWithoutNumberIsRefused() {
        AppFlow.loginToMain();
        SelectPosNoBarActivity mine = myTerminals(0);
        mine.findViewById(R.id.new_partner).performClick();
        PosDivisionActivity division = AppFlow.next(mine);
        ListView list = filledList(division, R.id.list_main);
        View screen = division.getWindow().getDecorView();
        filter(screen, "LKL", "");
        assertEquals("请输入正确的开始编号", ShadowToast.getTextOfLatestToast());
        filter(screen, "LKL0000000002", "");
        assertEquals("[LKL0000000002]", column(list, R.id.text_title).toString());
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
        ListView list = filledList(page, R.id.list_main);
        assertEquals("[HK00000000003, HK00000000002, HK00000000001]", column(list, R.id.text_title).toString());
        filter(page, "HK", "");
        assertEquals("请输入正确的开始编号", ShadowToast.getTextOfLatestToast());
        filter(page, "HK00000000003", "HK00000000003");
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
        ListView list = filledList(division, R.id.list_main);
        assertEquals("华信达商务服务部", row(list, 0, R.id.company).get(0));
        division.findViewById(R.id.next).performClick();
        assertEquals("请先选择机具", ShadowToast.getTextOfLatestToast());
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(1, null, list).performClick();
        division.findViewById(R.id.next).performClick();
        PosDivisionSureActivity sure = AppFlow.next(division);
        assertEquals(2, ((List<?>) sure.getIntent().getSerializableExtra("list")).size());
        filledList(sure, R.id.list_main);
        sure.findViewById(R.id.sure).performClick();
        assertEquals("请先选择需要分配的代理", ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isFinishing());
    }

    @Test
    public void rateChangeRequestIsListedForReviewAndOpensPrefilled() {
        MainActivity main = AppFlow.loginToMain();
        UpDataRateActivity form = AppFlow.open(BusinessFragment.class, R.id.wxpay2);
        type(form, R.id.et_phone, "15000000014");
        type(form, R.id.et_idno, "11010819910404444X");
        type(form, R.id.et_rate, "0.52");
        form.findViewById(R.id.tv_commit).performClick();
        AppFlow.awaitToast("提交成功");

        main.startIntent(56);
        ListView all = filledList(AppFlow.<QposUpDataActivity>next(main), R.id.listView);
        assertEquals("15000000014", row(all, 0, R.id.tv_mbl_no).get(0));
        QposUpDataActivity reviews = AppFlow.open(WalletFragment.class, R.id.ll_fare_3);
        ListView list = filledList(reviews, R.id.listView);
        assertEquals("0.52", row(list, 0, R.id.tv_c_rate).get(0));
        shadowOf(list).performItemClick(0);
        UpDataRateActivity again = AppFlow.next(reviews);
        assertEquals("11010819910404444X", text(again, R.id.et_idno));
        main.startIntent(23);
        LinearLayout table = AppFlow.<RateActivity>next(main).findViewById(R.id.online);
        assertEquals(4, table.getChildCount());
        assertEquals("3.00", ((TextView) table.getChildAt(3).findViewById(R.id.column3)).getText().toString());
    }

    @Test
    public void rateFormRefusesAWrongIdNumberOrNoRate() {
        AppFlow.loginToMain();
        UpDataRateActivity form = AppFlow.open(BusinessFragment.class, R.id.wxpay2);
        type(form, R.id.et_phone, "15000000011");
        type(form, R.id.et_idno, "110105198203031111");
        type(form, R.id.et_rate, "0.55");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_idno, "110105198203031114");
        type(form, R.id.et_rate, "");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入费率", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationRewardsOfOneModel() {
        MainActivity main = AppFlow.loginToMain();
        StandardMainActivity models = AppFlow.open(BusinessFragment.class, R.id.flash3);
        shadowOf(filledList(models, R.id.listView)).performItemClick(0);
        StandardNoBarActivity rewards = AppFlow.next(models);
        ListView list = filledList(rewards, R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("月度达标奖励", row(list, 0, R.id.rwd_nm).get(0));
        assertEquals("100.00元", row(list, 0, R.id.money).get(0));
        assertEquals("北京鑫隆便利店", row(list, 0, R.id.name).get(0));
        assertEquals("未入账", row(list, 0, R.id.desc).get(0));
        main.startIntent(32);
        assertTrue(AppFlow.tap(AppFlow.<StandardActivity>next(main).getWindow().getDecorView(), "传统大机器"));
    }
}
