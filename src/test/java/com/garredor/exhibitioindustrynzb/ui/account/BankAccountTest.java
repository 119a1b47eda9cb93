package com.garredor.exhibitioindustrynzb.ui.account;

import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.BankActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.DebitCardActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.ListOpenBankAdressActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MyDataActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Db;

/** The settlement account (我的资料) and the receiving account. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {

    /** Taps the row with the label in a picker's list and hands its result back to the screen. */
    private static void pick(Activity screen, Activity picker, String label) {
        ListView list = picker.findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                if (picker.isFinishing()) {
                    AppFlow.back(screen, picker);
                }
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The bank, then the province and city (M122) in the pickers the rows open. */
    private static void chooseBankAndCity(Activity screen, String bank, String province, String city) {
        screen.findViewById(R.id.ly_bank_area).performClick();
        pick(screen, AppFlow.next(screen), bank);
        screen.findViewById(R.id.ly_bank_location_area).performClick();
        Activity area = AppFlow.next(screen);
        pick(screen, area, province);
        AppFlow.await(() -> "选择城市".equals(text(area, R.id.title_content)));
        pick(screen, area, city);
    }

    private static MyDataActivity myData() {
        AppFlow.login("13800000001", "abc12345");
        return AppFlow.open(MySelfFragment.class, R.id.dataManagement);
    }

    @Test
    public void settlementAccountIsChangedThroughThePickersAndShownAfterwards() {
        MyDataActivity data = myData();
        AppFlow.await(() -> "6222020200112233445".equals(text(data, R.id.cardnum)));
        data.findViewById(R.id.ll_updata_bank).performClick();
        BankActivity bank = AppFlow.next(data);
        chooseBankAndCity(bank, "中国建设银行", "上海市", "上海市");
        bank.findViewById(R.id.line_open).performClick();
        pick(bank, AppFlow.next(bank), "中国建设银行上海徐汇支行");
        assertEquals("中国建设银行上海徐汇支行", text(bank, R.id.edt_bank_name));
        type(bank, R.id.edt_bank_number, "6217000010099887766");
        type(bank, R.id.edt_bank_phone, "13800000001");
        bank.findViewById(R.id.commit).performClick();
        AppFlow.dialog("审核通过");
        AppFlow.press("确定");
        assertTrue(bank.isFinishing());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(data);
        assertEquals("6217000010099887766", text(data, R.id.cardnum));
        assertEquals("中国建设银行上海徐汇支行", text(data, R.id.bankname));
        assertEquals("105290061008", AppFlow.agent("13800000001").get("WC_LBNK_NO"));
    }

    @Test
    public void accountFormAsksForWhatIsMissing() {
        MyDataActivity data = myData();
        data.findViewById(R.id.ll_updata_bank).performClick();
        BankActivity bank = AppFlow.next(data);
        bank.findViewById(R.id.line_open).performClick();
        AppFlow.awaitToast("请选择开户行");
        bank.findViewById(R.id.commit).performClick();
        assertEquals("请查询开户行支行名称", ShadowToast.getTextOfLatestToast());
        // a bank with no branch in that city
        chooseBankAndCity(bank, "招商银行", "上海市", "上海市");
        bank.findViewById(R.id.line_open).performClick();
        ListOpenBankAdressActivity branches = AppFlow.next(bank);
        AppFlow.awaitToast("没有找到符合条件的支行");
        assertNull(((ListView) branches.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void receivingAccountShowsTheMerchantsCardAndTakesANewOne() {
        TestBackend.start();
        Map<String, Object> merchant = Db.find("merchants", "MERC_ID", "M10000001");
        AppFlow.agent("13800000001").put("MERC_ID", "M10000001");
        AppFlow.login("13800000001", "abc12345");

        DebitCardActivity card = Robolectric.buildActivity(DebitCardActivity.class).setup().get();
        AppFlow.await(() -> "6222020200998877665".equals(text(card, R.id.edt_bank_number)));
        assertEquals("刘鑫", text(card, R.id.edt_account_name));
        assertEquals("15000000011", text(card, R.id.edt_phone_number));
        chooseBankAndCity(card, "中国工商银行", "广东省", "深圳市");
        card.findViewById(R.id.edt_bank_name).performClick();
        pick(card, AppFlow.next(card), "中国工商银行深圳福田支行");
        type(card, R.id.edt_bank_number, "6222020200123123123");
        card.findViewById(R.id.next).performClick();
        // the seeded ID number fails its check digit
        assertEquals("身份证号码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(card, R.id.edt_id_number, "110105198203031114");
        card.findViewById(R.id.next).performClick();
        AppFlow.dialog("修改信息成功");
        AppFlow.press("确定");
        assertTrue(card.isFinishing());

        DebitCardActivity again = Robolectric.buildActivity(DebitCardActivity.class).setup().get();
        AppFlow.await(() -> "6222020200123123123".equals(text(again, R.id.edt_bank_number)));
        assertEquals("102584002170", merchant.get("LBNK_NO"));
    }
}
