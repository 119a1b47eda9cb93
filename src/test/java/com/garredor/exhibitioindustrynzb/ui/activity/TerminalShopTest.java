package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.dialog.GoodspayDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.view.widget.VirtualKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TerminalShopTest {

    /** The first view whose text contains this text (a button without an id); fails when none does. */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        return found.get(0);
    }

    /** A shop tab's goods list (0 POS相关, 1 服务相关) once M213 has filled it. */
    private static ListView shopList(MainActivity main, int tab) {
        main.findViewById(R.id.line03).performClick();
        ShopFragment shop = ShopFragment.shopFragment;
        return AppFlow.filledList(shop.getSupportFragmentManager().getFragments().get(tab).getView(), R.id.listView);
    }

    /** Taps buy on a shop row: the order screen, with its address (M201) and payment methods (M206) loaded. */
    private static ActivityController<GoodOrderActivity> buy(MainActivity main, int tab, int row) {
        ListView list = shopList(main, tab);
        list.getAdapter().getView(row, null, list).findViewById(R.id.buy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<GoodOrderActivity> order = Robolectric.buildActivity(GoodOrderActivity.class, next).setup();
        ListView pay = order.get().findViewById(R.id.lv_pay);
        AppFlow.await(() -> pay.getAdapter() != null && !"暂无收货地址".equals(text(order.get(), R.id.address)));
        return order;
    }

    private static void pay(GoodOrderActivity order, int method) {
        ListView pay = order.findViewById(R.id.lv_pay);
        pay.performItemClick(pay.getAdapter().getView(method, null, pay), method, method);
    }

    /** The password popup of a wallet payment, once M400 has answered. */
    private static View passwordPopup() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppFlow.await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow popup = app.getLatestPopupWindow();
        return popup.getContentView();
    }

    private static void typePassword(View popup, String digits) {
        VirtualKeyboardView keys = popup.findViewById(R.id.virtualKeyboardView);
        for (char c : digits.toCharArray()) {
            AppFlow.tap(keys, String.valueOf(c));
        }
    }

    /** My orders: the list of the given tab (0 已付款, 1 已发货) once M209 has filled it. */
    private static RecyclerView orders(int tab) {
        OrderDetialActivity orders = AppFlow.open(MySelfFragment.class, R.id.order);
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void browseGoodsByCategoryAndOpenDetails() {
        MainActivity main = AppFlow.loginToMain();
        ListView list = shopList(main, 0);
        ViewPager banner = ShopFragment.shopFragment.findViewById(R.id.viewpager_frag);
        AppFlow.await(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("海科电签POS机", text(row, R.id.goodname));
        assertEquals("¥149.00", text(row, R.id.money));
        row.findViewById(R.id.details).performClick();
        GoodDetialActivity detail = AppFlow.next(main);
        RecyclerView images = detail.findViewById(R.id.recycler);
        AppFlow.await(() -> images.getAdapter() != null);
        assertEquals("海科电签POS机", text(detail, R.id.tv_goods_nm));
        assertEquals("842", text(detail, R.id.tv_solds));
        assertEquals("￥ 149.00", text(detail, R.id.tv_price));
        // header + one detail image; one carousel page
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager_frag)).getAdapter().getCount());

    }

    @Test
    public void walletPaymentTakesThePasswordLowersTheBalanceAndListsTheOrder() {
        MainActivity main = AppFlow.loginToMain();
        GoodOrderActivity order = buy(main, 1, 1).get();
        assertEquals("王建国", text(order, R.id.name));
        assertEquals("商户收款码牌", text(order, R.id.goodName));
        type(order, R.id.edt, "3");
        assertEquals("45.00元", text(order, R.id.money));
        order.findViewById(R.id.numSub).performClick();
        assertEquals("30.00元", text(order, R.id.money));
        pay(order, 0);
        View popup = passwordPopup();
        assertEquals("￥30.00", text(popup, R.id.tv_amount));
        double before = Double.parseDouble(text(popup, R.id.tv_shouxufei));
        typePassword(popup, "123456");
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View done = AppFlow.dialogView();
        withText(done, "支付成功");
        AppFlow.tap(done, "确定");
        assertTrue(order.isFinishing());

        // a new order shows the lowered balance and refuses a wrong password
        order = buy(main, 1, 1).get();
        pay(order, 0);
        popup = passwordPopup();
        assertEquals(before - 30, Double.parseDouble(text(popup, R.id.tv_shouxufei)), 0.001);
        typePassword(popup, "654321");
        AppFlow.awaitToast("支付密码错误");

        // my orders list the paid order first
        RecyclerView paid = orders(0);
        View first = paid.getChildAt(0);
        assertEquals("商户收款码牌", text(first, R.id.tv_name));
        assertEquals("共2件商品 合计:￥ 30.00", text(first, R.id.tv_detial));
    }

    @Test
    public void qrAndAlipayPaymentsStayUnpaid() {
        MainActivity main = AppFlow.loginToMain();
        GoodOrderActivity order = buy(main, 0, 0).get();
        // the Alipay app (stand-in) answers unpaid
        order.findViewById(R.id.alipay).performClick();
        AppFlow.awaitToast("支付错误:支付码支付失败");

        pay(order, 2);
        GoodspayDialog qr = AppFlow.next(order);
        assertEquals("请打开支付宝客户端“扫一扫”完成支付", text(qr, R.id.title));
        assertEquals("支付金额:199.00元", text(qr, R.id.money));
        assertNotNull(((ImageView) qr.findViewById(R.id.zxing)).getDrawable());
        AppFlow.tap(qr.getWindow().getDecorView(), "已完成支付");
        shadowOf(order).receiveResult(qr.getIntent(), shadowOf(qr).getResultCode(), null);
        BuyOrderActivity result = AppFlow.next(order);
        AppFlow.await(() -> text(result, R.id.state).length() > 0);
        assertEquals("订单尚未支付", text(result, R.id.state));
        assertEquals("拉卡拉电签POS机", text(result, R.id.goodname));
        assertTrue(text(result, R.id.ddh).startsWith("OT"));
        assertEquals(result.getDrawable(R.drawable.imagezhifubaoa).getConstantState(),
                ((ImageView) result.findViewById(R.id.imageView15)).getDrawable().getConstantState());
    }

    @Test
    public void newAgentAddsAnAddressAndIsSentToSetAPayPassword() {
        MainActivity main = AppFlow.login("13600000004", "abc12345");
        ActivityController<GoodOrderActivity> controller = buy(main, 0, 0);
        GoodOrderActivity order = controller.get();
        assertEquals("新增地址", text(order, R.id.add_address));
        pay(order, 1);
        AppFlow.awaitToast("请先点击右上角新增地址后再进行购买");

        order.findViewById(R.id.add_address).performClick();
        AddAddressActivity address = AppFlow.next(main);
        type(address, R.id.edt_name, "陈晓东");
        type(address, R.id.edt_phone, "1360000");
        type(address, R.id.edt_address, "广州市天河区天河路200号");
        address.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(address, R.id.edt_phone, "13600000004");
        address.findViewById(R.id.commit).performClick();
        AppFlow.awaitToast("地址已保存");
        assertTrue(address.isFinishing());
        controller.pause().resume();
        AppFlow.await(() -> "修改地址".equals(text(order, R.id.add_address)));
        assertEquals("陈晓东", text(order, R.id.name));
        assertEquals("广州市天河区天河路200号", text(order, R.id.address));

        // no payment password yet (the probe M204 said so): the wallet sends the agent to set one
        AppFlow.await(() -> !(boolean) ReflectionHelpers.getField(order, "isPayPsw"));
        pay(order, 0);
        AppFlow.awaitToast("请先设置支付密码");
        assertEquals(PayPswActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersListShippedOrdersAndOpenTheirDetail() {
        MainActivity main = AppFlow.loginToMain();
        RecyclerView shipped = orders(1);
        assertEquals(2, shipped.getAdapter().getItemCount());
        assertEquals("传统大POS机", text(shipped.getChildAt(0), R.id.tv_name));
        assertEquals("拉卡拉电签POS机", text(shipped.getChildAt(1), R.id.tv_name));
        shipped.getChildAt(0).findViewById(R.id.ll_item).performClick();
        OrderDActivity detail = AppFlow.next(main);
        AppFlow.await(() -> text(detail, R.id.tv_rcv).length() > 0);
        assertEquals("传统大POS机", text(detail, R.id.tv_name));
        assertEquals("298.00", text(detail, R.id.tv_pay_money));
        assertEquals("SF1234567890", text(detail, R.id.tv_rcv));
        assertEquals("顺丰速运", text(detail, R.id.tv_address));
        // tracking the parcel is the courier's web page
        detail.findViewById(R.id.commit).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void qrCollectionQueriesThePaymentState() {
        AppFlow.loginToMain();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                .putExtra("trade", "OT1015000000000002").putExtra("url", "unpaid:OT1015000000000002").putExtra("money", "72.00");
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, start).setup().get();
        assertEquals("OT10  1500  0000  0000  02", text(qr, R.id.wxshh));
        assertNotNull(((ImageView) qr.findViewById(R.id.QR)).getDrawable());
        AppFlow.tap(qr.getWindow().getDecorView(), "查询交易结果");
        WXSelectActivity state = AppFlow.next(qr);
        assertEquals("OT1015000000000002", text(state, R.id.ddh));
        assertEquals("¥72.00", text(state, R.id.price));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppFlow.await(() -> "支付未完成".equals(text(state, R.id.ok)));
        assertEquals("订单尚未支付", text(state, R.id.textView13));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单尚未支付，如付款方已确认付款，请稍后在账单中查看该笔交易", shadowOf(ask).getMessage().toString());
        state.findViewById(R.id.button).performClick();
        assertTrue(state.isFinishing());
    }
}
