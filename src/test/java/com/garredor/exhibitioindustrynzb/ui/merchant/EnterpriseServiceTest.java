package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 企业服务 of the agent 13500000005: refer a customer for a business, then follow the referrals. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServiceTest {

    private static Activity services() {
        return AppFlow.open(BusinessFragment.class, R.id.w_class);
    }

    /** The M500 business wheel, once the catalogue has come (tapping the business row shows it). */
    private static NumberPicker businesses(Activity services) {
        AppFlow.await(() -> {
            services.findViewById(R.id.tv_yewu).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppFlow.texts(AppFlow.dialogView()).contains("业务选择");
        });
        return AppFlow.wheels(AppFlow.dialogView()).get(0);
    }

    /** The first row of a tab page of 创业有礼. */
    private static List<String> firstRow(FragmentActivity orders, int page) {
        return AppFlow.row(AppFlow.filledList(orders.getSupportFragmentManager().getFragments().get(page).getView(), R.id.listView), 0);
    }

    @Test
    public void referralIsSubmittedAndListedAmongMyInvitations() {
        AppFlow.login("13500000005", "abc12345");
        Activity services = services();
        NumberPicker wheel = businesses(services);
        assertArrayEquals(new String[]{"企业贷款", "工商注册", "代理记账", "商标注册"}, wheel.getDisplayedValues());
        wheel.setValue(1);
        AppFlow.press("确定");
        Activity detail = AppFlow.next(services);
        assertEquals("公司注册、变更、注销一站式办理。", AppFlow.texts(detail.getWindow().getDecorView()).get(1));
        assertEquals("工商注册", AppFlow.text(services, R.id.tv_yewu));
        services.findViewById(R.id.tv_address).performClick();
        AppFlow.choose(services, "广东省", "深圳市");
        assertEquals("广东省深圳市", AppFlow.text(services, R.id.tv_address));
        AppFlow.type(services, R.id.et_name, "深圳星河科技有限公司");
        AppFlow.type(services, R.id.et_phone, "13812345678");
        AppFlow.type(services, R.id.et_other, "注册分公司");
        services.findViewById(R.id.bt_commit).performClick();
        AppFlow.dialog("提交成功");
        AppFlow.press("确定");
        assertTrue(services.isFinishing());

        Activity again = services();
        again.findViewById(R.id.iv_order_detial).performClick();
        FragmentActivity orders = AppFlow.next(again);
        List<String> invited = firstRow(orders, 0);
        assertEquals("深圳星河科技有限公司", invited.get(1));
        assertEquals("工商注册", invited.get(5));
        List<String> rewarded = firstRow(orders, 1);
        assertEquals("深圳南山创客咖啡", rewarded.get(1));
        assertEquals("200.00", rewarded.get(5));
        AppFlow.tap(orders.getWindow().getDecorView(), "审核失败");
        assertEquals("广州西关茶业", firstRow(orders, 2).get(1));
    }

    /** Nothing is sent without a business, nor with a phone number that is no mobile number. */
    @Test
    public void referralNeedsABusinessAndAMobileNumber() {
        AppFlow.login("13500000005", "abc12345");
        Activity services = services();
        services.findViewById(R.id.bt_commit).performClick();
        assertEquals("请选择办理业务", ShadowToast.getTextOfLatestToast());

        businesses(services);
        AppFlow.press("确定");
        services.findViewById(R.id.tv_address).performClick();
        AppFlow.choose(services, "广东省", "深圳市");
        AppFlow.type(services, R.id.et_name, "深圳星河科技有限公司");
        AppFlow.type(services, R.id.et_phone, "0755123");
        AppFlow.type(services, R.id.et_other, "注册分公司");
        services.findViewById(R.id.bt_commit).performClick();
        assertEquals("请补全资料", ShadowToast.getTextOfLatestToast());
        assertFalse(services.isFinishing());
    }
}
