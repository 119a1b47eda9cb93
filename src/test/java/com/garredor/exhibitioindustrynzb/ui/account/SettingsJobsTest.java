package com.garredor.exhibitioindustrynzb.ui.account;

import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.SetActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.UpAppDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Db;

/** Log out, check for an app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void switchingAccountClosesTheAppScreensAndOpensLogin() {
        MainActivity main = AppFlow.login("13800000001", "abc12345");
        SetActivity set = AppFlow.open(MySelfFragment.class, R.id.set);
        set.findViewById(R.id.switchAccount).performClick();
        assertTrue(AppFlow.dialogText().contains("是否确定退出程序?"));
        AppFlow.press("确定");
        assertTrue(AppFlow.next(set) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }

    @Test
    public void mainLogoutAsksThenClosesEveryScreen() {
        MainActivity main = AppFlow.login("13800000001", "abc12345");
        MySelfFragment tab = tab(MySelfFragment.class);
        main.startIntent(4);
        AppFlow.press("取消");
        assertFalse(main.isFinishing());

        main.startIntent(4);
        AppFlow.press("确定");
        assertTrue(AppFlow.next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertTrue(tab.isFinishing());
    }

    @Test
    public void updateCheckOnTheCurrentVersionSaysSo() {
        AppFlow.login("13800000001", "abc12345");
        SetActivity set = AppFlow.open(MySelfFragment.class, R.id.set);
        set.findViewById(R.id.detectionUpdate).performClick();
        AppFlow.awaitToast("当前已经是最新版本！");
        assertEquals("V100  >", text(set, R.id.version));
    }

    @Test
    public void newerVersionIsMarkedAndOfferedForDownload() {
        TestBackend.start();
        Map<String, Object> release = Db.rows("app_version").get(0);
        release.put("VER_NO", "V101");
        release.put("APP_URL", "http://download.example/app/V101.apk");
        AppFlow.login("13800000001", "abc12345");
        SetActivity set = AppFlow.open(MySelfFragment.class, R.id.set);
        AppFlow.await(() -> "发现新版本  >".equals(text(set, R.id.version)));
        set.findViewById(R.id.detectionUpdate).performClick();
        UpAppDialog offer = AppFlow.next(set);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.confirm).getVisibility());
        offer.findViewById(R.id.sure).performClick();
        Intent download = shadowOf(offer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/app/V101.apk", download.getDataString());
        assertTrue(offer.isFinishing());
    }
}
