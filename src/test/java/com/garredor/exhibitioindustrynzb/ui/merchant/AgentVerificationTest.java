package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.ui.activity.NewMoneyActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.PutInStorageDActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WithdrawCashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Db;

@RunWith(RobolectricTestRunner.class)
public class AgentVerificationTest {

    private static Activity withdraw() {
        AppFlow.login("13500000005", "abc12345");
        NewMoneyActivity cashier = AppFlow.tab(NewMoneyActivity.class);
        cashier.findViewById(R.id.iv_tix).performClick();
        return AppFlow.next(cashier);
    }

    /** An unverified agent's withdraw button asks for ID and card first (M110, M320); then it withdraws. */
    @Test
    public void withdrawIsGatedUntilTheAgentIsVerified() {
        Activity verify = withdraw();
        assertTrue(verify instanceof PutInStorageDActivity);
        // leaving with back drops what was typed from the shared draft
        AppFlow.type(verify, R.id.edt_shop_realname, "周立新");
        verify.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(verify);
        assertNotEquals("周立新", BusinessIfno.getCurrentAuthInfo().getCRP_NM());
        verify = withdraw();
        AppFlow.type(verify, R.id.edt_shop_realname, "周立新");
        AppFlow.type(verify, R.id.edt_shop_idcard, "440305199001015678");
        verify.findViewById(R.id.et_bank).performClick();
        AppFlow.choose(verify, "中国工商银行");
        verify.findViewById(R.id.tv_bank_location).performClick();
        AppFlow.choose(verify, "广东省", "深圳市");
        verify.findViewById(R.id.edt_bank_name).performClick();
        AppFlow.choose(verify, "中国工商银行深圳福田支行");
        AppFlow.type(verify, R.id.edt_bank_number, "6222020200998811223");
        AppFlow.type(verify, R.id.edt_bank_phone, "13500000005");
        AppFlow.photo(verify, verify.findViewById(R.id.zm));
        AppFlow.photo(verify, verify.findViewById(R.id.sc));
        verify.findViewById(R.id.next).performClick();
        assertEquals("请补全照片", ShadowToast.getTextOfLatestToast());
        AppFlow.photo(verify, verify.findViewById(R.id.fm));
        verify.findViewById(R.id.next).performClick();
        AppFlow.dialog("审核通过");
        for (Map<String, Object> upload : Db.rows("uploads")) {
            assertTrue(upload.toString(), Integer.parseInt((String) upload.get("FIL_SIZE")) < 100000); // compressed first
        }
        AppFlow.press("确定");
        assertTrue(verify.isFinishing());

        // M105 at the next start reports the agent verified
        assertEquals(WithdrawCashActivity.class, withdraw().getClass());
    }
}
