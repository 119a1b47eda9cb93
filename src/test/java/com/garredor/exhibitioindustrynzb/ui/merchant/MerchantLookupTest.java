package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MerchantLookupTest {

    /** 我的商户: the channels of M134, then each channel's merchants (M108) with their total. */
    @Test
    public void businessTabListsMyMerchantsByChannel() {
        AppFlow.loginToMain();
        Activity channels = AppFlow.open(BusinessFragment.class, R.id.query2);
        ListView models = AppFlow.filledList(channels, R.id.listView);
        assertEquals("拉卡拉电签POS", AppFlow.row(models, 0).get(0));
        assertEquals("传统大POS", AppFlow.row(models, 2).get(0));

        // the agent's own merchants and its sub-agents', newest first
        shadowOf(models).performItemClick(0);
        Activity lkl = AppFlow.next(channels);
        ListView merchants = AppFlow.filledList(lkl, R.id.listView);
        assertEquals("3", AppFlow.text(lkl, R.id.tv_sum));
        assertEquals(Arrays.asList("北京海淀时尚服饰", "2", "商户编号:M10000004", "法人姓名:孙悦", "150****0014"),
                AppFlow.row(merchants, 0));
        assertEquals("浦东鲜果超市", AppFlow.row(merchants, 1).get(0));

        // a traditional POS asks by terminal type (QRY_TYP 3), not by channel
        shadowOf(models).performItemClick(2);
        Activity dpos = AppFlow.next(channels);
        ListView counter = AppFlow.filledList(dpos, R.id.listView);
        assertEquals("1", AppFlow.text(dpos, R.id.tv_sum));
        assertEquals("望京小厨餐饮店", AppFlow.row(counter, 0).get(0));
    }
}
