package com.garredor.exhibitioindustrynzb.ui;

import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.GoodOrderActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.LoadImageVPActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.NewMoneyActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.POSGoodsActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.UpDateParActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's web pages: each entry's title and address, the page screen's own parts, the image pager. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String PORTAL = "http://trade.portal.example/";

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachEntryOpensItsPageWithItsTitle() {
        MainActivity main = AppFlow.loginToMain();
        BusinessFragment business = tab(BusinessFragment.class);
        MySelfFragment me = tab(MySelfFragment.class);
        ViewPager banner = tab(WalletFragment.class).findViewById(R.id.viewpager_frag);
        AppFlow.await(() -> banner.getChildCount() > 0);
        // tile or menu index, title, address
        Object[][] entries = {
                {banner.getChildAt(0).findViewById(R.id.imageview), "新机具上市,激活即返现", PORTAL + "activity/wallet1.html"},
                {business.findViewById(R.id.flash4), "收款", PORTAL + "nzbweixin-app/section/trade/amount.html?mecr_id="},
                {business.findViewById(R.id.query4), "快捷支付", PORTAL + "nzbweixin-app/section/trade/nocard_money.html?mecr_id="},
                {business.findViewById(R.id.flash), "政策明细", PORTAL + "nzbweixin-web/section/member/policy-list.html?merc_id=A10000001"},
                {business.findViewById(R.id.help), "常用帮助", "http://trade.example/help/faq.html"},
                {business.findViewById(R.id.wxpay4), "拓展", "https://points.example/#/?user_level=1&org_id=ORG_ID_PLACEHOLDER&user_no=A10000001"},
                {me.findViewById(R.id.help), "常用帮助", PORTAL + "QaoDao/help/VIPFAQ.html"},
                {me.findViewById(R.id.ll_lvl), "VIP", "http://trade.example/nzbweixin-web/section/member/vip-member.html"},
                {tab(NewMoneyActivity.class).findViewById(R.id.ll_xuzhi), "提现须知", PORTAL + "QaoDao/gn_withdraw deposit.html"},
                {30, "常用帮助", PORTAL + "QaoDao/help/VIPFAQNZB.html"},
                {39, "线上商户进件", PORTAL + "nzbweixin-web/section/login/regsiter-online.html?shareCode=HXD0001"},
                {43, "新增代理商", PORTAL + "nzbweixin-web/section/login/regsiter-agents.html?mark=shareRegsiter&shareCode=HXD0001"},
                {51, "支付通邀请码", PORTAL + "nzbweixin-web/section/trade/zftqpos-qcode.html"},
                {59, "微课堂", "https://m.qlchat.com/wechat/page/live/2000002314647884?from=singlemessage"},
        };
        for (Object[] entry : entries) {
            if (entry[0] instanceof View) {
                ((View) entry[0]).performClick();
            } else {
                main.startIntent((Integer) entry[0]);
            }
            WebViewActivity web = AppFlow.next(main);
            assertEquals(entry[1], text(web, R.id.title_content));
            assertEquals(entry[2], loaded(web));
        }
        business.findViewById(R.id.querytrade4).performClick();
        assertTrue(loaded(AppFlow.next(main)).matches(".*new-cardlist.html\\?mecr_id=A10000001&token_id=\\w+&share_id=0"));

        // the invitation page of the partner screen offers sharing its address
        business.findViewById(R.id.fenrun).performClick();
        UpDateParActivity partners = AppFlow.next(main);
        partners.findViewById(R.id.new_partner).performClick();
        WebViewActivity invite = AppFlow.next(main);
        invite.findViewById(R.id.tv_enjoy).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享给你一个链接: " + PORTAL + "nzbweixin-web/section/login/regsiter-agents.html?shareCode=HXD0001",
                share.getStringExtra(Intent.EXTRA_TEXT));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registered).performClick();
        WebViewActivity register = AppFlow.next(login);
        assertEquals("代理商注册", text(register, R.id.title_content));
        assertEquals("http://registration.example/web/section/login/regsiter-agentsT.html", loaded(register));
    }

    @Test
    public void aPageHandsOnImagesAndFilesAndAGoodsPageBuys() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(59);
        WebViewActivity web = AppFlow.next(main);
        WebView view = web.findViewById(R.id.webview);
        // a long press on an image offers to send it
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                TestBackend.start() + "img/posts/p101.png"));
        // the image is fetched and saved in the background, run here at once so that it is ready to send
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        ShadowPausedAsyncTask.reset();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        assertEquals(Arrays.asList("发送给朋友", "保存到手机"), Arrays.asList(menu.getItemAtPosition(0), menu.getItemAtPosition(1)));
        menu.performItemClick(null, 0, 0);
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.garredor.exhibitioindustrynzb.fileprovider/external/code.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // the page's file input: a picked image is handed to the page, a cancelled pick hands nothing
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> input = uris -> picked[0] = uris;
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, input, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        // a product's page from the goods list, with its buy button
        main.startIntent(1);
        POSGoodsActivity goods = AppFlow.next(main);
        ListView rows = goods.findViewById(R.id.listView);
        AppFlow.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.details).performClick();
        WebViewActivity product = AppFlow.next(goods);
        assertEquals("产品介绍", text(product, R.id.title_content));
        assertEquals("http://trade.shop.example/goods/G1001.html", loaded(product));
        assertEquals(View.VISIBLE, product.findViewById(R.id.buy).getVisibility());
        product.findViewById(R.id.buy).performClick();
        Intent order = shadowOf(product).getNextStartedActivity();
        assertEquals(GoodOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getIntExtra("position", -1));
    }

    @Test
    public void theImagePagerOpensAtTheGivenImage() {
        String img = TestBackend.start() + "img/";
        Intent intent = new Intent().putStringArrayListExtra("LIST_URL",
                new ArrayList<>(Arrays.asList(img + "a.png", img + "b.png", img + "c.png"))).putExtra("INDEX", 2);
        LoadImageVPActivity pager = Robolectric.buildActivity(LoadImageVPActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), LoadImageVPActivity.class)).setup().get();
        ViewPager pages = pager.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, 2);
        AppFlow.await(() -> ((ImageView) shown.getView().findViewById(R.id.iv_img)).getDrawable() != null);

        // rebuilt from its saved state, as after a rotation, the same page shows its image again
        ViewPager again = AppFlow.rebuilt(pager).findViewById(R.id.view_pager);
        Fragment restored = (Fragment) again.getAdapter().instantiateItem(again, 2);
        AppFlow.await(() -> ((ImageView) restored.getView().findViewById(R.id.iv_img)).getDrawable() != null);
    }
}
