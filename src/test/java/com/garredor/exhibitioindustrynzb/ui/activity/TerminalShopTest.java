package com.garredor.exhibitioindustrynzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.view.XCRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TerminalShopTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The shop tab's first category (POS相关) once M213 has filled it. */
    private static ListView shopList(MainActivity main) {
        main.findViewById(R.id.line03).performClick();
        ShopFragment shop = ShopFragment.shopFragment;
        ListView list = shop.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void browseGoodsByCategoryAndOpenDetails() {
        MainActivity main = AppFlow.loginToMain();
        ListView list = shopList(main);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("海科电签POS机", text(row, R.id.goodname));
        assertEquals("¥149.00", text(row, R.id.money));
        row.findViewById(R.id.details).performClick();
        GoodDetialActivity detail = AppFlow.next(main);
        XCRecyclerView images = detail.findViewById(R.id.recycler);
        AppFlow.await(() -> images.getAdapter() != null);
        assertEquals("海科电签POS机", text(detail, R.id.tv_goods_nm));
        assertEquals("842", text(detail, R.id.tv_solds));
        // header + one detail image; one carousel page
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager_frag)).getAdapter().getCount());

        // the goods list of startIntent 1: every category; a row's details open its product page
        main.startIntent(1);
        POSGoodsActivity goods = AppFlow.next(main);
        ListView all = goods.findViewById(R.id.listView);
        AppFlow.await(() -> all.getChildCount() > 0);
        assertEquals(7, all.getCount());
        assertEquals("拉卡拉电签POS机", text(all.getChildAt(0), R.id.goodname));
        all.getChildAt(0).findViewById(R.id.details).performClick();
        WebViewActivity page = AppFlow.next(goods);
        assertEquals("产品介绍", text(page, R.id.title_content));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://shop.example/goods/G1001.html", shadowOf(web).getLastLoadedUrl());
    }

}
