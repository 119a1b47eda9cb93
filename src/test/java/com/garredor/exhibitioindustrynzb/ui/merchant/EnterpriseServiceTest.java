package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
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

    private static Activity services(MainActivity main) {
        Ui.tab(BusinessFragment.class).findViewById(R.id.w_class).performClick();
        return AppFlow.next(main);
    }

    /** The M500 business wheel, once the catalogue has come (tapping the business row shows it). */
    private static NumberPicker businesses(Activity services) {
        AppFlow.await(() -> {
            services.findViewById(R.id.tv_yewu).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Ui.texts(d.getWindow().getDecorView()).contains("业务选择");
        });
        return wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first row of a tab page of 创业有礼. */
    private static List<String> firstRow(FragmentActivity orders, int page) {
        ListView list = orders.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.listView);
        Ui.rows(list, null);
        return Ui.row(list, 0);
    }

    @Test
    public void referralIsSubmittedAndListedAmongMyInvitations() {
        MainActivity main = AppFlow.next(AppFlow.typeLogin("13500000005", "abc12345"));
        Activity services = services(main);
        NumberPicker wheel = businesses(services);
        assertArrayEquals(new String[]{"企业贷款", "工商注册", "代理记账", "商标注册"}, wheel.getDisplayedValues());
        wheel.setValue(1);
        Ui.press("确定");
        Activity detail = AppFlow.next(services);
        assertEquals("公司注册、变更、注销一站式办理。", Ui.texts(detail.getWindow().getDecorView()).get(1));
        assertEquals("工商注册", Ui.text(services, R.id.tv_yewu));
        services.findViewById(R.id.tv_address).performClick();
        Ui.choose(services, "广东省", "深圳市");
        assertEquals("广东省深圳市", Ui.text(services, R.id.tv_address));
        Ui.type(services, R.id.et_name, "深圳星河科技有限公司");
        Ui.type(services, R.id.et_phone, "13812345678");
        Ui.type(services, R.id.et_other, "注册分公司");
        services.findViewById(R.id.bt_commit).performClick();
        Ui.dialog("提交成功");
        Ui.press("确定");
        assertTrue(services.isFinishing());

        Activity again = services(main);
        again.findViewById(R.id.iv_order_detial).performClick();
        FragmentActivity orders = AppFlow.next(again);
        List<String> invited = firstRow(orders, 0);
        assertEquals("深圳星河科技有限公司", invited.get(1));
        assertEquals("工商注册", invited.get(5));
        List<String> rewarded = firstRow(orders, 1);
        assertEquals("深圳南山创客咖啡", rewarded.get(1));
        assertEquals("200.00", rewarded.get(5));
        Ui.click(orders.getWindow().getDecorView(), "审核失败");
        assertEquals("广州西关茶业", firstRow(orders, 2).get(1));
    }

    /** Nothing is sent without a business, nor with a phone number that is no mobile number. */
    @Test
    public void referralNeedsABusinessAndAMobileNumber() {
        Activity services = services(AppFlow.next(AppFlow.typeLogin("13500000005", "abc12345")));
        services.findViewById(R.id.bt_commit).performClick();
        assertEquals("请选择办理业务", ShadowToast.getTextOfLatestToast());

        businesses(services);
        Ui.press("确定");
        services.findViewById(R.id.tv_address).performClick();
        Ui.choose(services, "广东省", "深圳市");
        Ui.type(services, R.id.et_name, "深圳星河科技有限公司");
        Ui.type(services, R.id.et_phone, "0755123");
        Ui.type(services, R.id.et_other, "注册分公司");
        services.findViewById(R.id.bt_commit).performClick();
        assertEquals("请补全资料", ShadowToast.getTextOfLatestToast());
        assertFalse(services.isFinishing());
    }
}
