package com.garredor.exhibitioindustrynzb.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.AddrModel;
import com.garredor.exhibitioindustrynzb.ui.activity.LKLPutInStorageActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.PutInStorageCActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Db;

/** Merchant onboarding by the agent 13500000005, who holds free LKL and HK terminals. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOnboardingTest {

    private static MainActivity login() {
        return AppFlow.login("13500000005", "abc12345");
    }

    /** Flips a switch the way a finger does, and waits the 700 ms the screens wait before reading it. */
    private static void toggle(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The onboarding screen of the business tab. */
    private static Activity onboarding() {
        return AppFlow.open(BusinessFragment.class, R.id.flash2);
    }

    /** The merchants of the channel row of 我的商户 (M134 rows: LKL, HK, traditional, JSD). */
    private static ListView myMerchants(int channel) {
        Activity channels = AppFlow.open(BusinessFragment.class, R.id.query2);
        ListView models = AppFlow.filledList(channels, R.id.listView);
        shadowOf(models).performItemClick(channel);
        return AppFlow.filledList(AppFlow.next(channels), R.id.listView);
    }

    /** Fills the LKL shop step and returns the owner step that its Next opens. */
    private static Activity fillShop(Activity shop) {
        AppFlow.type(shop, R.id.pos_num, "LKL0000000011");
        AppFlow.type(shop, R.id.edt_detailed_address, "科技园路8号");
        AppFlow.type(shop, R.id.edt_shop_realname, "星光");
        shop.findViewById(R.id.tv_machine_location).performClick();
        AppFlow.choose(shop, "广东省", "深圳市");
        shop.findViewById(R.id.tv_industry).performClick();
        AppFlow.choose(shop, "5411超市");
        AppFlow.choose(shop, "超市");
        AppFlow.type(shop, R.id.edt_debit_card_fees, "0.50");
        AppFlow.type(shop, R.id.edt_debit_card_caps, "20");
        AppFlow.type(shop, R.id.edt_do_fees, "3");
        assertEquals("深圳市星光超市", AppFlow.text(shop, R.id.edt_shop_name));
        shop.findViewById(R.id.next).performClick();
        return AppFlow.next(shop);
    }

    @Test
    public void lklMerchantWithPhotosIsKeptAndListed() {
        login();
        Activity info = onboarding();
        GridView mpos = ((ViewGroup) info.findViewById(R.id.grid_linear)).getChildAt(0).findViewById(R.id.gridview);
        shadowOf(mpos).performItemClick(0); // 拉卡拉收款宝
        Activity shop = AppFlow.next(info);
        Activity owner = fillShop(shop);
        AppFlow.type(owner, R.id.name, "林星光");
        AppFlow.type(owner, R.id.userid, "440305198805056789");
        owner.findViewById(R.id.userdate).performClick();
        AppFlow.press("\u957f\u671f");
        AppFlow.type(owner, R.id.phone, "13912345678");
        AppFlow.type(owner, R.id.email, "xingguang@mail.example");
        AppFlow.type(owner, R.id.cardnum, "6222020200776655443");
        owner.findViewById(R.id.et_bank).performClick();
        AppFlow.choose(owner, "中国工商银行");
        owner.findViewById(R.id.tv_bank_location).performClick();
        AppFlow.choose(owner, "广东省", "深圳市");
        owner.findViewById(R.id.edt_bank_name).performClick();
        AppFlow.choose(owner, "中国工商银行深圳福田支行");
        for (int slot : new int[]{R.id.ly_bu_license_number, R.id.ly_bu_premises_one, R.id.ly_bu_premises_two,
                R.id.ly_debit_card_z, R.id.ly_debit_card_f}) {
            AppFlow.photo(owner, owner.findViewById(slot));
        }
        owner.findViewById(R.id.commit).performClick();
        assertTrue(AppFlow.dialog("进件已提交").get(1).endsWith("请等待审核"));
        assertEquals(1, Db.where("uploads", "FIL_TYP", "07").size()); // the card's back went up too
        for (Map<String, Object> upload : Db.rows("uploads")) {
            assertTrue(upload.toString(), Integer.parseInt((String) upload.get("FIL_SIZE")) < 50000); // compressed first
        }
        AppFlow.press("确定");
        assertEquals(17, shadowOf(owner).getResultCode());
        AppFlow.back(shop, owner);
        assertTrue(shop.isFinishing());

        ListView lkl = myMerchants(0);
        assertEquals("2", AppFlow.text((Activity) lkl.getContext(), R.id.tv_sum));
        List<String> newest = AppFlow.row(lkl, 0);
        assertEquals("深圳市星光超市", newest.get(0));
        assertEquals("法人姓名:林星光", newest.get(3));
        assertEquals("139****5678", newest.get(4));

        // the next onboarding starts with an empty form
        shadowOf(mpos).performItemClick(0);
        Activity next = AppFlow.next(info);
        assertEquals("", AppFlow.text(next, R.id.tv_industry));
        Activity nextOwner = fillShop(next);
        assertEquals("", AppFlow.text(nextOwner, R.id.name));
        assertEquals("", AppFlow.text(nextOwner, R.id.cardnum));
    }

    /** Leaves the step by the back key and opens it again with the parent step's next button. */
    private static <T extends Activity> T backAndOnAgain(Activity parent, Activity step) {
        step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        step.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppFlow.back(parent, step);
        parent.findViewById(R.id.next).performClick();
        return AppFlow.next(parent);
    }

    /**
     * The device block with its location check, address by reverse geocoding. The account step
     * sends its own ID field as the owner's (the app doesn't check it): the stand-in refuses it
     * empty, and the retry goes through.
     */
    @Test
    public void hkMerchantFromTheDeviceBlockGetsTheAddressOfTheLocation() {
        MainActivity main = login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.908);
        fix.setLongitude(116.459);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ViewGroup blocks = onboarding().findViewById(R.id.grid_linear);
        blocks.getChildAt(0).performClick();
        Activity id = AppFlow.next(main);
        AppFlow.type(id, R.id.edt_shop_realname, "韩梅");
        AppFlow.type(id, R.id.edt_shop_idcard, "110105199202023456");
        AppFlow.type(id, R.id.edt_shop_address, "北京市朝阳区光华路1号");
        AppFlow.type(id, R.id.edt_shop_authority, "北京市公安局朝阳分局");
        AppFlow.type(id, R.id.edt_shop_date, "20350101");
        for (int slot : new int[]{R.id.zm, R.id.fm, R.id.sc}) {
            AppFlow.photo(id, id.findViewById(slot));
        }
        AppFlow.await(() -> "国贸大厦".equals(AddrModel.getAddrModel().getName())); // the geocoder has answered
        id.findViewById(R.id.next).performClick();

        Activity shop = AppFlow.next(id);
        assertEquals("北京市北京市朝阳区建国门外大街1号国贸大厦", AppFlow.text(shop, R.id.address));
        AppFlow.type(shop, R.id.phone, "13612345678");
        AppFlow.type(shop, R.id.pos_num, "HK00000000011");
        AppFlow.type(shop, R.id.edt_business_name, "韩梅便利店");
        toggle(shop.findViewById(R.id.switchButton)); // no business licence
        shop.findViewById(R.id.ly_industry).performClick();
        AppFlow.choose(shop, "5411超市");
        assertEquals("5411超市", AppFlow.text(shop, R.id.tv_industry));
        // back to the ID step and on again: the shop step shows what was entered
        shop = backAndOnAgain(id, shop);
        assertEquals("韩梅便利店", AppFlow.text(shop, R.id.edt_business_name));
        assertEquals("5411超市", AppFlow.text(shop, R.id.tv_industry));
        shop.findViewById(R.id.next).performClick();

        Activity account = AppFlow.next(shop);
        account.findViewById(R.id.et_bank).performClick();
        AppFlow.choose(account, "中国建设银行");
        account.findViewById(R.id.tv_bank_location).performClick();
        AppFlow.choose(account, "北京市", "北京市");
        account.findViewById(R.id.edt_bank_name).performClick();
        AppFlow.choose(account, "中国建设银行北京朝阳支行");
        AppFlow.type(account, R.id.edt_account_name, "韩梅");
        AppFlow.type(account, R.id.edt_bank_number, "6217000010099887766");
        AppFlow.type(account, R.id.edt_phone_number, "13612345678");
        AppFlow.photo(account, account.findViewById(R.id.ly_positive));
        AppFlow.photo(account, account.findViewById(R.id.ly_negative));
        // back to the shop step and on again: the account step shows what was entered
        account = backAndOnAgain(shop, account);
        assertEquals("中国建设银行", AppFlow.text(account, R.id.et_bank));
        assertEquals("6217000010099887766", AppFlow.text(account, R.id.edt_bank_number));
        AppFlow.type(account, R.id.edt_phone_number, "13612345678"); // the draft holds no reserved phone
        account.findViewById(R.id.commit).performClick();
        AppFlow.awaitToast("身份证号不能为空");
        assertTrue(account.findViewById(R.id.commit).isEnabled());
        assertFalse(account.isFinishing());

        AppFlow.type(account, R.id.edt_id_number, "110105199202023456");
        account.findViewById(R.id.commit).performClick();
        AppFlow.dialog("进件已提交");
        AppFlow.press("确定");
        assertTrue(account.isFinishing());
        AppFlow.back(shop, account);
        AppFlow.back(id, shop);
        blocks.getChildAt(0).performClick();
        assertFalse(AppFlow.next(main).findViewById(R.id.zm).getBackground() instanceof BitmapDrawable);
        Activity nextAccount = Robolectric.buildActivity(PutInStorageCActivity.class,
                new Intent(main, PutInStorageCActivity.class).putExtras(new Bundle())).setup().get();
        assertEquals("", AppFlow.text(nextAccount, R.id.edt_bank_number));
        assertEquals("韩梅便利店", AppFlow.row(myMerchants(1), 0).get(0));
    }

    /** A rejected LKL application opened by its merchant number: M114 fills the form, M115 resubmits it. */
    @Test
    public void rejectedMerchantIsEditedAndResubmitted() {
        MainActivity main = login();
        Activity shop = Robolectric.buildActivity(LKLPutInStorageActivity.class,
                new Intent(main, LKLPutInStorageActivity.class).putExtra("merc_id", "M10000008")).setup().get();
        AppFlow.settle(); // M114 has answered: the form no longer shows a draft left before
        assertEquals("LKL0000000013", AppFlow.text(shop, R.id.pos_num));
        assertEquals("深圳市星河超市", AppFlow.text(shop, R.id.edt_shop_name));
        assertEquals("科技园路8号", AppFlow.text(shop, R.id.edt_detailed_address));
        AppFlow.settle(); // M114 asks M122 for the bank city's name: the next step reads it once
        shop.findViewById(R.id.next).performClick();

        Activity owner = AppFlow.next(shop);
        assertEquals("中国工商银行深圳福田支行", AppFlow.text(owner, R.id.edt_bank_name));
        AppFlow.await(() -> !AppFlow.text(owner, R.id.tv_bank_location).isEmpty());
        assertEquals("广东省 深圳市", AppFlow.text(owner, R.id.tv_bank_location));
        owner.findViewById(R.id.commit).performClick();
        assertEquals("资料已重新提交,请等待审核", AppFlow.dialog("重新提交").get(1));
    }
}
