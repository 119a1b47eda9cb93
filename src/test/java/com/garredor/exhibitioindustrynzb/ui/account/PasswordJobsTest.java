package com.garredor.exhibitioindustrynzb.ui.account;

import static com.garredor.exhibitioindustrynzb.AppFlow.agent;
import static com.garredor.exhibitioindustrynzb.AppFlow.tab;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.ForgetPswActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.ModifyPswActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.PayPswActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.SetActivity;
import com.garredor.exhibitioindustrynzb.ui.dialog.FindPswDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Reset a forgotten password, change it, set the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    private ForgetPswActivity forgetScreen() {
        // the login screen with its permissions granted, nothing typed
        LoginActivity login = AppFlow.typeLogin("", "");
        login.findViewById(R.id.forgotPassword).performClick();
        return AppFlow.next(login);
    }

    private static void fillReset(ForgetPswActivity forget, String code, String pwd, String again) {
        type(forget, R.id.smsCode, code);
        type(forget, R.id.loginPwd, pwd);
        type(forget, R.id.surePwd, again);
        forget.findViewById(R.id.confirm).performClick();
    }

    private static SetActivity settings(String user, String password) {
        AppFlow.login(user, password);
        return AppFlow.open(MySelfFragment.class, R.id.set);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        ForgetPswActivity forget = forgetScreen();
        type(forget, R.id.account, "13900000002");
        forget.findViewById(R.id.btn_code).performClick();
        AppFlow.await(() -> "验证码发送成功".equals(text(forget, R.id.tip)));
        fillReset(forget, TestBackend.smsCode("13900000002"), "reset2468", "reset2468");
        FindPswDialog done = AppFlow.next(forget);
        done.findViewById(R.id.tv_find_psw_sure).performClick();
        AppFlow.back(forget, done);
        assertTrue(forget.isFinishing());
        AppFlow.login("13900000002", "reset2468");
        assertEquals("李小梅", text(tab(MySelfFragment.class), R.id.name));
    }

    @Test
    public void resetNeedsTheCodeSentAndMatchingPasswords() {
        ForgetPswActivity forget = forgetScreen();
        type(forget, R.id.account, "13900000002");
        fillReset(forget, "", "reset2468", "reset2468");
        assertEquals("验证码不能为空", text(forget, R.id.tip));
        fillReset(forget, "123456", "reset2468", "reset1357");
        assertEquals("两次密码不一致，请重新输入", text(forget, R.id.tip));
        // a code that was never sent
        fillReset(forget, "123456", "reset2468", "reset2468");
        AppFlow.await(() -> "短信验证码错误或已失效".equals(text(forget, R.id.tip)));
        assertEquals(DigestUtils.md5Hex("test1234"), agent("13900000002").get("PASS"));
    }

    @Test
    public void changedLoginPasswordReplacesTheOldOne() {
        SetActivity set = settings("13700000003", "abc12345");
        set.findViewById(R.id.modifypsw).performClick();
        ModifyPswActivity modify = AppFlow.next(MainActivity.mainActivity);
        type(modify, R.id.original_psw, "abc12345");
        type(modify, R.id.new_psw, "new54321");
        type(modify, R.id.new_psw_again, "new54321");
        modify.findViewById(R.id.action_bar_confirm).performClick();
        AppFlow.awaitToast("密码已修改");
        // the screen closes 300 ms later, once the keyboard is hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(modify.isFinishing());

        AppFlow.typeLogin("13700000003", "abc12345");
        AppFlow.awaitToast("密码错误");
        AppFlow.login("13700000003", "new54321");
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        SetActivity set = settings("13700000003", "abc12345");
        set.findViewById(R.id.modifypsw).performClick();
        ModifyPswActivity modify = AppFlow.next(MainActivity.mainActivity);
        type(modify, R.id.original_psw, "abc99999");
        type(modify, R.id.new_psw, "new54321");
        type(modify, R.id.new_psw_again, "new54321");
        modify.findViewById(R.id.action_bar_confirm).performClick();
        AppFlow.awaitToast("原密码错误");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void paymentPasswordIsSetAfterTheLoginPasswordChecksOut() {
        SetActivity set = settings("13900000002", "test1234");
        set.findViewById(R.id.paypsw).performClick();
        PayPswActivity pay = AppFlow.next(set);
        type(pay, R.id.login_psw, "test1234");
        type(pay, R.id.pay_psw, "12345");
        type(pay, R.id.pay_psw_again, "12345");
        pay.findViewById(R.id.action_bar_confirm).performClick();
        assertEquals("支付密码必须为6位数字", ShadowToast.getTextOfLatestToast());

        type(pay, R.id.pay_psw, "135790");
        type(pay, R.id.pay_psw_again, "135790");
        type(pay, R.id.login_psw, "test9999");
        pay.findViewById(R.id.action_bar_confirm).performClick();
        AppFlow.awaitToast("登录密码错误");
        assertEquals("", agent("13900000002").get("PAY_PWD"));

        type(pay, R.id.login_psw, "test1234");
        pay.findViewById(R.id.action_bar_confirm).performClick();
        AppFlow.await(pay::isFinishing);
        assertEquals("支付密码已设置", ShadowToast.getTextOfLatestToast());
        assertEquals(DigestUtils.md5Hex("135790"), agent("13900000002").get("PAY_PWD"));
    }
}
