package com.garredor.exhibitioindustrynzb.ui.account;

import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.RefusedActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.RegisteredActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.TestActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Screens that only an Intent opens. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {

    private static void signUp(RegisteredActivity reg, String mobile) {
        type(reg, R.id.phone, mobile);
        reg.findViewById(R.id.code).performClick();
        AppFlow.dialog("验证码发送成功");
        type(reg, R.id.sms, TestBackend.smsCode(mobile));
        type(reg, R.id.psw, "join2468");
        reg.findViewById(R.id.commit).performClick();
    }

    @Test
    public void signUpWithAnSmsCodeThenLogIn() {
        TestBackend.start();
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        signUp(reg, "13800000001");
        AppFlow.dialog("该手机号已注册");
        signUp(reg, "15900000077");
        AppFlow.await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // the login list gets the number, not the password
        assertEquals("[{\"number\":\"15900000077\",\"pword\":\"\"}]", RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginremember", Context.MODE_PRIVATE).getString("params", ""));
        AppFlow.login("15900000077", "join2468");
    }

    @Test
    public void guideLeadsOnToLoginFromItsLastPage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // and so does the page that a rotation rebuilds
        for (WelcomeActivity screen : List.of(welcome, AppFlow.rebuilt(welcome))) {
            ViewGroup last = (ViewGroup) screen.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.welcome_viewpager + ":2").getView();
            last.findViewById(R.id.imageView15).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pushLandingShowsTheNotificationAndRefusalShowsItsReason() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新政策")
                .putExtra(JPushInterface.EXTRA_ALERT, "本月分润已到账");
        TestActivity landing = Robolectric.buildActivity(TestActivity.class, push).setup().get();
        ViewGroup content = landing.findViewById(android.R.id.content);
        assertEquals("Title : 新政策  Content : 本月分润已到账",
                ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());

        TestBackend.start();
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), RefusedActivity.class)
                .putExtra("content", "身份证照片不清晰");
        RefusedActivity reason = Robolectric.buildActivity(RefusedActivity.class, refused).setup().get();
        assertEquals("身份证照片不清晰", text(reason, R.id.content));
        reason.findViewById(R.id.commit).performClick();
        assertEquals(1, shadowOf(reason).getResultCode());
        assertTrue(reason.isFinishing());
    }
}
