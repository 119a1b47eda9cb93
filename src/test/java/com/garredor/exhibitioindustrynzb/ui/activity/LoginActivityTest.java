package com.garredor.exhibitioindustrynzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void seededAgentReachesMainWithItsFiveTabs() {
        MainActivity main = AppFlow.loginToMain();
        // each tab screen registers itself as MainActivity creates it
        List<Class<?>> tabs = new ArrayList<>();
        List<Activity> opened = ActivityList.activityList;
        for (Activity a : opened.subList(opened.indexOf(main) + 1, opened.size())) {
            tabs.add(a.getClass());
        }
        assertEquals(Arrays.asList(NewMoneyActivity.class, BusinessFragment.class, WalletFragment.class,
                ShopFragment.class, MySelfFragment.class), tabs);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = AppFlow.typeLogin("13800000001", "wrong");
        AppFlow.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyLoginNameAsksForIt() {
        AppFlow.typeLogin("", "abc12345");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
