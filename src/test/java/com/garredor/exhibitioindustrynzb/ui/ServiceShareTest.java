package com.garredor.exhibitioindustrynzb.ui;

import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.CallActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.CycleGalleryActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.EnjoyActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.FriendsCircleMainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.GzhActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.InstitutionActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderDActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderDetialActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Customer service, sharing and promotion material, institution information. */
@RunWith(RobolectricTestRunner.class)
public class ServiceShareTest {

    /** The view showing the text in the latest dialog, once it is laid out. */
    private static View find(String label) {
        View[] found = new View[1];
        AppFlow.await(() -> (found[0] = AppFlow.find(AppFlow.dialogView(), label)) != null);
        return found[0];
    }

    /** Taps the button or the sheet's row showing the text in the latest dialog. */
    private static void tap(String label) {
        View v = find(label);
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent a chooser offers. */
    private static Intent shared(Activity from) {
        Intent chooser = next(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String clipboard() {
        return ((ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void customerServiceByPhoneMailPublicAccountAndOnline() {
        MainActivity main = AppFlow.loginToMain();
        MySelfFragment me = tab(MySelfFragment.class);
        me.findViewById(R.id.customer).performClick();
        CallActivity call = AppFlow.next(main);
        call.findViewById(R.id.lv_line2).performClick();
        find("客服电话 0000-0000-0001");
        tap("拨打");
        Intent dial = next(call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-0000-0001"), dial.getData());
        call.findViewById(R.id.lv_line5).performClick();
        assertEquals(Uri.parse("mailto:service@example.com"), next(call).getData());
        call.findViewById(R.id.lv_line6).performClick();
        GzhActivity gzh = AppFlow.next(call);
        gzh.findViewById(R.id.copy).performClick();
        assertEquals("示例公众号", clipboard());
        assertEquals("复制公众号成功", ShadowToast.getTextOfLatestToast());
        gzh.findViewById(R.id.more).performClick();
        assertEquals("http://app.example/download.html", shared(gzh).getStringExtra(Intent.EXTRA_TEXT));

        // the wallet's sheet: by phone, or online through the customer-service stand-in
        WalletFragment wallet = tab(WalletFragment.class);
        wallet.findViewById(R.id.tv_call).performClick();
        tap("电话客服");
        assertEquals(CallActivity.class.getName(), next(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.tv_call).performClick();
        tap("人工客服");
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        me.findViewById(R.id.zxkf).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        // and from an order's page
        me.findViewById(R.id.order).performClick();
        OrderDetialActivity orders = AppFlow.next(main);
        RecyclerView rows = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        AppFlow.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        OrderDActivity order = AppFlow.next(orders);
        ShadowToast.reset();
        order.findViewById(R.id.tv_call).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        // the hot line dialog of the main screen (index 22; no button opens it)
        main.startIntent(22);
        tap("拨打");
        assertEquals(Uri.parse("tel:0000-0000-0000"), next(main).getData());
    }

    @Test
    public void shareTheAppTheAgentsLinksAndMarketingPosts() throws Exception {
        MainActivity main = AppFlow.loginToMain();
        tab(WalletFragment.class).findViewById(R.id.enjoy).performClick();
        Intent images = shared(main);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        ArrayList<Uri> streams = images.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("android.resource://com.garredor.exhibitioindustrynzb/drawable/ic_launcher", streams.get(0).toString());

        EnjoyActivity enjoy = AppFlow.open(MySelfFragment.class, R.id.enjoy);
        enjoy.findViewById(R.id.lv_b).performClick();
        assertEquals("给你分享一个链接:http://trade.example/nzbweixin-web/section/login/regsiter-online.html"
                        + "?shareCode=HXD0001&merc_name=%E7%8E%8B%E5%BB%BA%E5%9B%BD",
                shared(enjoy).getStringExtra(Intent.EXTRA_TEXT));

        FriendsCircleMainActivity circle = AppFlow.open(BusinessFragment.class, R.id.enjoy);
        ViewPager pages = circle.findViewById(R.id.view_pager);
        AppFlow.await(() -> pages.getAdapter() != null && circle.getSupportFragmentManager().getFragments().size() > 0
                && circle.getSupportFragmentManager().getFragments().get(0).getView() != null);
        assertEquals(3, pages.getAdapter().getCount());
        RecyclerView posts = circle.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        AppFlow.await(() -> posts.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, posts.getAdapter().getItemCount());
        View first = posts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("产品推广", ((TextView) first.findViewById(R.id.tv_name)).getText());
        assertEquals("电签POS免费领,刷卡秒到账,费率低至0.5%!", ((TextView) first.findViewById(R.id.tv_text)).getText());
        first.findViewById(R.id.ll_copy).performClick();
        assertEquals("电签POS免费领,刷卡秒到账,费率低至0.5%!", clipboard());
        first.findViewById(R.id.ll_enjoy).performClick();
        assertEquals(TestBackend.start() + "img/posts/p101.png", shared(circle).getStringExtra(Intent.EXTRA_TEXT));
        ShadowToast.reset();
        first.findViewById(R.id.ll_save).performClick();
        AppFlow.awaitToast("保存成功");
    }

    @Test
    public void institutionInformationAndCredentials() {
        MainActivity main = AppFlow.loginToMain();
        MySelfFragment me = tab(MySelfFragment.class);
        me.findViewById(R.id.jigou).performClick();
        InstitutionActivity org = AppFlow.next(main);
        AppFlow.await(() -> !text(org, R.id.tv_name).isEmpty());
        assertEquals("华信达商务服务部", text(org, R.id.tv_name));
        assertEquals("010-65001234", text(org, R.id.tv_tel));
        assertEquals("北京市朝阳区建国路88号", text(org, R.id.tv_address));
        AppFlow.await(() -> ((ImageView) org.findViewById(R.id.iv_zxing)).getDrawable() != null);

        me.findViewById(R.id.zz).performClick();
        CycleGalleryActivity gallery = AppFlow.next(main);
        assertEquals("安全资质", text(gallery, R.id.title_content));
        ViewPager pages = gallery.findViewById(R.id.viewpager);
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(4);
        AppFlow.await(() -> pages.getChildCount() > 0);
        boolean shown = false;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView page = pages.getChildAt(i).findViewById(R.id.imageview);
            shown |= shadowOf(page.getDrawable()).getCreatedFromResId() == R.mipmap.zz_3;
        }
        assertTrue(shown);
    }

    @Test
    public void anInstitutionWithoutAnAddressShowsItsCity() {
        AppFlow.login("13700000003", "abc12345");
        InstitutionActivity org = AppFlow.open(MySelfFragment.class, R.id.jigou);
        AppFlow.await(() -> !text(org, R.id.tv_name).isEmpty());
        assertEquals("海涛支付服务中心", text(org, R.id.tv_name));
        assertEquals("上海市", text(org, R.id.tv_address));
    }
}
