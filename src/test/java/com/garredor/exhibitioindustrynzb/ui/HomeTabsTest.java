package com.garredor.exhibitioindustrynzb.ui;

import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.NewMoneyActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.NoticeAcitvity;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.AnnouncementDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** Home screen: the five tabs with their banners and tickers, the announcement popup and the notice list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static void assertSelected(MainActivity main, int label, int icon, int drawable) {
        assertEquals(main.getColor(R.color.button_xzf), ((TextView) main.findViewById(label)).getCurrentTextColor());
        assertEquals(drawable, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bottomTabsSwitchPagesAndShowTheStandInsData() {
        MainActivity main = AppFlow.loginToMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        WalletFragment wallet = tab(WalletFragment.class);
        ViewPager walletBanner = wallet.findViewById(R.id.viewpager_frag);
        ViewGroup walletTicker = wallet.findViewById(R.id.vt_not);
        AppFlow.await(() -> walletBanner.getAdapter() != null && walletTicker.getChildCount() == 3
                && text(wallet, R.id.tv_cur_ac_bal).endsWith("元"));
        // the wallet page opens first
        assertEquals(2, pager.getCurrentItem());
        assertSelected(main, R.id.tv_guid5, R.id.imageView5, R.drawable.logpng);
        assertEquals(3, walletBanner.getAdapter().getCount());
        assertEquals("系统升级通知", ((TextView) walletTicker.getChildAt(0).findViewById(R.id.tv_title)).getText());
        assertTrue(text(wallet, R.id.tv_cur_ac_bal).matches("\\d+\\.\\d\\d元"));
        assertTrue(text(wallet, R.id.tv_tx_dt).matches("\\d{4}-\\d\\d-\\d\\d"));

        main.findViewById(R.id.line04).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertSelected(main, R.id.tv_guid4, R.id.imageView4, R.drawable.main_bon);
        assertEquals(main.getColor(R.color.main_hui), ((TextView) main.findViewById(R.id.tv_guid5)).getCurrentTextColor());
        MySelfFragment me = tab(MySelfFragment.class);
        ViewGroup meTicker = me.findViewById(R.id.vt_not);
        AppFlow.await(() -> meTicker.getChildCount() == 3 && !text(me, R.id.tv_merc_num).isEmpty());
        assertEquals("钻石会员", text(me, R.id.tv_lvl));
        assertEquals(R.drawable.vip_c, shadowOf(((ImageView) me.findViewById(R.id.iv_lvl)).getDrawable()).getCreatedFromResId());
        assertTrue(text(me, R.id.tv_trm_num).matches("\\d+"));

        main.findViewById(R.id.line03).performClick();
        assertEquals(3, pager.getCurrentItem());
        ShopFragment shop = tab(ShopFragment.class);
        ViewPager shopBanner = shop.findViewById(R.id.viewpager_frag);
        AppFlow.await(() -> shopBanner.getAdapter() != null);
        assertEquals(2, shopBanner.getAdapter().getCount());

        main.findViewById(R.id.line01).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertSelected(main, R.id.tv_guid1, R.id.imageView1, R.drawable.main_aon);
        NewMoneyActivity cashier = tab(NewMoneyActivity.class);
        AppFlow.await(() -> text(cashier, R.id.cur_ac_bal).endsWith("元"));
        assertEquals(text(wallet, R.id.tv_cur_ac_bal), text(cashier, R.id.cur_ac_bal));

        main.findViewById(R.id.line02).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSelected(main, R.id.tv_guid2, R.id.imageView2, R.drawable.main_don);
    }

    @Test
    public void todaysNoticePopsUpAndTheNoticeListOpensEachNotice() {
        MainActivity main = AppFlow.loginToMain();
        AppFlow.await(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("系统升级通知", ((TextView) popup.findViewById(R.id.tv_content)).getText());
        popup.findViewById(R.id.sure).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://trade.portal.example/notice/n0.html", detail.getStringExtra("url"));
        popup.findViewById(R.id.iv_finish).performClick();
        assertFalse(popup.isShowing());
        // the wallet's ticker opens the same notice
        ViewGroup ticker = tab(WalletFragment.class).findViewById(R.id.vt_not);
        AppFlow.await(() -> ticker.getChildCount() > 0);
        ticker.getChildAt(0).performClick();
        assertEquals("http://trade.example/notice/n0.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        NoticeAcitvity notices = AppFlow.open(BusinessFragment.class, R.id.notice);
        ListView list = notices.findViewById(R.id.noticelist);
        AppFlow.await(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("系统升级通知", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText());
        // newest first; a notice without a link shows its text, one with a link opens the page
        shadowOf(list).performItemClick(2);
        WebViewActivity text = AppFlow.next(notices);
        assertEquals("公告详情", text(text, R.id.title_content));
        assertEquals("激活返现活动延长至本季度末,新激活机具均可参加。",
                shadowOf((android.webkit.WebView) text.findViewById(R.id.webview)).getLastLoadData().data);
        shadowOf(list).performItemClick(1);
        assertEquals("http://trade.example/notice/n1.html", shadowOf(notices).getNextStartedActivity().getStringExtra("url"));
        // a link too short to hold a page is refused
        shadowOf(list).performItemClick(6);
        assertEquals("公告内容链接格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(notices).getNextStartedActivity());
    }

    @Test
    public void noNoticeOfTodayPopsUpNothing() {
        TestBackend.start();
        Db.rows("notices").forEach(notice -> notice.put("ADD_DT", "2026"));  // too short to hold a day
        AppFlow.loginToMain();
        AppFlow.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
    }
}
