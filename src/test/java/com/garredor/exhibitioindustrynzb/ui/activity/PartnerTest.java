package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.AppFlow.column;
import static com.garredor.exhibitioindustrynzb.AppFlow.dialogText;
import static com.garredor.exhibitioindustrynzb.AppFlow.filledList;
import static com.garredor.exhibitioindustrynzb.AppFlow.row;
import static com.garredor.exhibitioindustrynzb.AppFlow.text;
import static com.garredor.exhibitioindustrynzb.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** New partner, partner rates and policies, for the seeded agent 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /** Hands the result the picker finished with to the screen that started it. */
    private static void answer(Activity from, Activity picker) {
        AppFlow.await(picker::isFinishing);
        AppFlow.back(from, picker);
    }

    /** Turns the first wheel of the latest picker dialog to the index and confirms. */
    private static void pick(int index) {
        AppFlow.wheels(AppFlow.dialogView()).get(0).setValue(index);
        AppFlow.press("确定");
    }

    /** Picks the bank at the index in the form's bank list. */
    private static void chooseBank(NewPartnerActivity form, int index) {
        form.findViewById(R.id.debitCardBank).performClick();
        ListBankAccountActivity bank = AppFlow.next(form);
        filledList(bank, R.id.listView).performItemClick(null, index, index);
        answer(form, bank);
    }

    /** Picks the named branch in the form's branch list. */
    private static void chooseBranch(NewPartnerActivity form, String name) {
        form.findViewById(R.id.openingBranch).performClick();
        ListOpenBankAdressActivity branch = AppFlow.next(form);
        ListView branches = filledList(branch, R.id.listView);
        branches.performItemClick(null, column(branches, android.R.id.text1).indexOf(name), 0);
        answer(form, branch);
    }

    @Test
    public void newPartnerIsRegisteredAndListed() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(3);
        NewPartnerActivity form = AppFlow.next(main);
        chooseBank(form, 2);
        form.findViewById(R.id.accountProvince).performClick();
        ListElectricProvinceActivity area = AppFlow.next(form);
        filledList(area, R.id.listView).performItemClick(null, 0, 0);
        AppFlow.await(() -> "选择城市".equals(text(area, R.id.title_content)));
        filledList(area, R.id.listView).performItemClick(null, 0, 0);
        answer(form, area);
        assertEquals(Arrays.asList("中国工商银行", "北京市  北京市"),
                Arrays.asList(text(form, R.id.debitCardBank), text(form, R.id.accountProvince)));
        chooseBranch(form, "中国工商银行北京朝阳支行");
        assertEquals("中国工商银行北京朝阳支行", text(form, R.id.openingBranch));

        type(form, R.id.destinationName, "鑫源通讯服务部");
        type(form, R.id.destinationPerson, "刘洋");
        type(form, R.id.settlementName, "刘洋");
        type(form, R.id.debitCardNumber, "6222020200778899001");
        type(form, R.id.reservedPhone, "13512340001");
        type(form, R.id.name, "刘洋");
        type(form, R.id.meil, "liuyang@mail.example");
        type(form, R.id.manager, "北京市朝阳区光华路9号");
        type(form, R.id.phone, "13512340001");
        // a mistyped ID number (its check digit) is refused before anything is sent
        type(form, R.id.destinationID, "440106198808084511");
        form.findViewById(R.id.commit).performClick();
        assertEquals("身份证号码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(form, R.id.destinationID, "440106198808084510");
        // the bank picked again drops the branch chosen for it
        chooseBank(form, 2);
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择开户支行", ShadowToast.getTextOfLatestToast());
        chooseBranch(form, "中国工商银行北京朝阳支行");
        form.findViewById(R.id.commit).performClick();
        AppFlow.dialog("注册成功");
        AppFlow.press("确定");
        assertTrue(form.isFinishing());

        UpDateParActivity partners = AppFlow.open(BusinessFragment.class, R.id.fenrun);
        ListView list = filledList(partners, R.id.listView);
        AppFlow.settle();
        List<String> names = column(list, R.id.agt_name);
        assertEquals("---法人:刘洋", row(list, names.indexOf("鑫源通讯服务部"), R.id.crp_name).get(0));
    }

    @Test
    public void partnerRatesAreShownAndSaved() {
        MainActivity main = AppFlow.loginToMain();
        UpDateParActivity partners = AppFlow.open(BusinessFragment.class, R.id.fenrun);
        ListView list = filledList(partners, R.id.listView);
        AppFlow.settle();
        List<String> ids = column(list, R.id.agt_id);
        assertEquals(Arrays.asList("A10000002", "A10000003", "A10000004"), ids.subList(0, 3));
        assertEquals(ids.size(), ids.stream().distinct().count());

        list.performItemClick(null, 1, 1);
        UpDateParDownActivity down = AppFlow.next(partners);
        AppFlow.await(() -> text(down, R.id.tv_c_fee_rate).length() > 0);
        assertEquals(Arrays.asList("A10000003", "张海涛", "拉卡拉", "电签POS", "0.60", "75", "45"),
                Arrays.asList(text(down, R.id.tv_id), text(down, R.id.tv_name), text(down, R.id.sp_corg),
                        text(down, R.id.sp_pos_style), text(down, R.id.tv_c_fee_rate), text(down, R.id.tv_fes_per),
                        text(down, R.id.tv_act_fee)));
        down.findViewById(R.id.tv_commit).performClick();
        type(down, R.id.et_et1, "0.63");
        type(down, R.id.et_et3, "78");
        down.findViewById(R.id.tv_commit).performClick();
        AppFlow.dialog("修改成功");
        AppFlow.press("确定");
        assertTrue(down.isFinishing());

        list.performItemClick(null, 1, 1);
        UpDateParDownActivity again = AppFlow.next(partners);
        AppFlow.await(() -> text(again, R.id.tv_c_fee_rate).length() > 0);
        assertEquals(Arrays.asList("0.63", "2", "78", "45"), Arrays.asList(text(again, R.id.tv_c_fee_rate),
                text(again, R.id.tv_c_fix_amt), text(again, R.id.tv_fes_per), text(again, R.id.tv_act_fee)));

        partners.findViewById(R.id.new_partner).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("新增代理商", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("?shareCode=HXD0001"));
    }

    @Test
    public void policyIsAppliedToAPartner() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(37);
        PolicyActivity policies = AppFlow.next(main);
        AppFlow.tap(policies.findViewById(R.id.magic_indicator), "海科融通");
        List<Fragment> pages = policies.getSupportFragmentManager().getFragments();
        View page = pages.get(((ViewPager) policies.findViewById(R.id.view_pager)).getCurrentItem()).getView();
        ListView hk = filledList(page, R.id.listView);
        assertEquals(Arrays.asList("电签POS", "传统POS"), column(hk, R.id.pos_style));
        hk.setSelection(1);
        AppFlow.await(() -> !hk.canScrollVertically(1));
        AppFlow.drag(page.findViewById(R.id.pull_listview), 400, 100); // load more: M161 has no more pages
        AppFlow.settle();
        assertEquals(Arrays.asList("电签POS", "传统POS"), column(hk, R.id.pos_style));
        hk.performItemClick(null, 0, 0);
        AppFlow.press("确定");
        PolicyDivisionActivity division = AppFlow.next(policies);
        ListView names = filledList(division.getWindow().getDecorView(), R.id.list_main);
        division.findViewById(R.id.next).performClick();
        assertEquals("请先选择机具", ShadowToast.getTextOfLatestToast());
        int zhang = column(names, R.id.mercname).indexOf("张海涛");
        names.getAdapter().getView(zhang, null, names).performClick();
        division.findViewById(R.id.next).performClick();
        AppFlow.dialog("政策已分配给1个合作伙伴");
        AppFlow.press("确定");
        assertTrue(division.isFinishing());

        // the partner's 海科 电签POS rates are the policy's now (0.62 and 70 before)
        UpDateParDownActivity down = Robolectric.buildActivity(UpDateParDownActivity.class,
                new Intent().putExtra("Agt_id", "A10000003")).setup().get();
        AppFlow.await(() -> text(down, R.id.tv_c_fee_rate).length() > 0);
        down.findViewById(R.id.sp_corg).performClick();
        pick(1);
        assertEquals(Arrays.asList("海科", "0.60", "75"), Arrays.asList(text(down, R.id.sp_corg),
                text(down, R.id.tv_c_fee_rate), text(down, R.id.tv_fes_per)));

        // the sample request names no partner: the screen shows the refusal as it came
        main.startIntent(34);
        SelectMercActivity sample = AppFlow.next(main);
        AppFlow.await(() -> text(sample, R.id.reset).contains("RETURNCON=合作伙伴不存在"));
    }

    @Test
    public void anIndividualAgentNeitherAssignsPoliciesNorSeesOtherPartners() {
        // 13700000003 is an agent of category 2 (individual) under 13800000001
        MainActivity main = AppFlow.login("13700000003", "abc12345");
        main.startIntent(37);
        PolicyActivity policies = AppFlow.next(main);
        ListView lkl = filledList(policies.getSupportFragmentManager().getFragments().get(0).getView(), R.id.listView);
        lkl.performItemClick(null, 0, 0);
        AppFlow.await(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() == null || !dialogText().contains("分配给代理商"));
        assertNull(shadowOf(policies).getNextStartedActivity());

        // the rates of an agent that is not its partner are refused
        Robolectric.buildActivity(UpDateParDownActivity.class, new Intent().putExtra("Agt_id", "A10000002")).setup();
        AppFlow.awaitToast("合作伙伴A10000002不是您的下级");
    }
}
