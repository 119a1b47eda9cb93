package com.garredor.exhibitioindustrynzb.ui.account;

import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.BindMercActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OpenMercActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.MercDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** Bind or open a merchant number from 我的 → 商户号. */
@RunWith(RobolectricTestRunner.class)
public class MerchantNumberTest {
    private MainActivity main;
    private MySelfFragment mine;

    /** 我的 → 商户号 → MercDialog → the choice (R.id.tv_bind_merc or tv_open_merc). */
    private <T extends Activity> T choose(int choice) {
        main = AppFlow.login("13800000001", "abc12345");
        main.findViewById(R.id.line04).performClick();
        mine = tab(MySelfFragment.class);
        assertEquals("未绑定商户号!", text(mine, R.id.mercid));
        mine.findViewById(R.id.account).performClick();
        MercDialog dialog = AppFlow.next(main);
        dialog.findViewById(choice).performClick();
        AppFlow.back(main, dialog);
        return AppFlow.next(main);
    }

    private static void sendCode(Activity screen, String mobile) {
        type(screen, R.id.account, mobile);
        screen.findViewById(R.id.btn_code).performClick();
        AppFlow.dialog("验证码发送成功");
        type(screen, R.id.smsCode, TestBackend.smsCode(mobile));
    }

    /** Confirms the result dialog; back on 我的, the number is bound and 商户号 says so. */
    private void assertBound(Activity screen, String message) {
        AppFlow.dialog(message);
        AppFlow.press("确定");
        assertTrue(screen.isFinishing());
        // the main screen shows again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("已绑定商户号!", text(mine, R.id.mercid));
        mine.findViewById(R.id.account).performClick();
        assertEquals("已绑定商户号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAMerchantByItsPhoneAndPassword() {
        BindMercActivity bind = choose(R.id.tv_bind_merc);
        sendCode(bind, "15000000011");
        type(bind, R.id.loginPwd, "abc12345");
        type(bind, R.id.again_loginPwd, "abc12345");
        bind.findViewById(R.id.commit).performClick();
        assertBound(bind, "绑定成功,商户号M10000001");
        assertEquals("M10000001", AppFlow.agent("13800000001").get("MERC_ID"));
    }

    @Test
    public void bindingRefusesAWrongMerchantPassword() {
        BindMercActivity bind = choose(R.id.tv_bind_merc);
        sendCode(bind, "15000000011");
        type(bind, R.id.loginPwd, "abc99999");
        type(bind, R.id.again_loginPwd, "abc99999");
        bind.findViewById(R.id.commit).performClick();
        AppFlow.dialog("商户登录密码错误");
        AppFlow.press("确定");
        assertFalse(bind.isFinishing());
        type(bind, R.id.smsCode, "12345");
        bind.findViewById(R.id.commit).performClick();
        assertEquals("手机验证码格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingANewMerchantWithItsAddress() {
        OpenMercActivity openMerc = choose(R.id.tv_open_merc);
        sendCode(openMerc, "15800000099");
        type(openMerc, R.id.loginPwd, "abc12345");
        type(openMerc, R.id.again_loginPwd, "abc12345");
        type(openMerc, R.id.bankphone, "15800000099");
        type(openMerc, R.id.other_address, "建国路88号华贸中心");
        // the region picker, once province.json is read: the first province, city and district
        AppFlow.await(() -> {
            openMerc.findViewById(R.id.useraddress).performClick();
            return ShadowDialog.getLatestDialog() != null && AppFlow.dialogText().contains("城市选择");
        });
        AppFlow.press("确定");
        assertEquals("北京市北京市东城区", text(openMerc, R.id.address));
        openMerc.findViewById(R.id.commit).performClick();
        assertBound(openMerc, "开通成功,商户号");
        assertEquals("北京市北京市东城区建国路88号华贸中心",
                Db.find("merchants", "MOBILE", "15800000099").get("BUS_ADDR"));
    }
}
