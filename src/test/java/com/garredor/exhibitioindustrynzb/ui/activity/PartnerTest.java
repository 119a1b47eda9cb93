package com.garredor.exhibitioindustrynzb.ui.activity;

import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.column;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.dialogText;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.filledList;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.pick;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.tab;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.tapInDialog;
import static com.garredor.exhibitioindustrynzb.ui.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Issue 13, jobs 4-6: new partner, partner rates and policies, for the seeded agent 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /** The rate screen of the partner (as UpDateParActivity opens it), once M165 answered. */
    static UpDateParDownActivity rates(String agtId) {
        UpDateParDownActivity down = Robolectric.buildActivity(UpDateParDownActivity.class,
                new Intent().putExtra("Agt_id", agtId)).setup().get();
        AppFlow.await(() -> text(down, R.id.tv_c_fee_rate).length() > 0);
        return down;
    }

    @Test
    public void partnerRatesAreShownAndSaved() {
        MainActivity main = AppFlow.loginToMain();
        tab(BusinessFragment.class).findViewById(R.id.fenrun).performClick();
        UpDateParActivity partners = AppFlow.next(main);
        ListView list = filledList(partners);
        Screens.settle();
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
        ((EditText) down.findViewById(R.id.et_et1)).setText("0.63");
        ((EditText) down.findViewById(R.id.et_et3)).setText("78");
        down.findViewById(R.id.tv_commit).performClick();
        AppFlow.await(() -> dialogText().contains("修改成功"));
        tapInDialog("确定");
        assertTrue(down.isFinishing());

        list.performItemClick(null, 1, 1);
        UpDateParDownActivity again = AppFlow.next(partners);
        AppFlow.await(() -> text(again, R.id.tv_c_fee_rate).length() > 0);
        assertEquals(Arrays.asList("0.63", "2", "78", "45"), Arrays.asList(text(again, R.id.tv_c_fee_rate),
                text(again, R.id.tv_c_fix_amt), text(again, R.id.tv_fes_per), text(again, R.id.tv_act_fee)));

        partners.findViewById(R.id.new_partner).performClick();
        Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("新增代理商", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("?shareCode=HXD0001"));
    }

    @Test
    public void policyIsAppliedToAPartner() {
        MainActivity main = AppFlow.loginToMain();
        main.startIntent(37);
        PolicyActivity policies = AppFlow.next(main);
        List<Fragment> pages = policies.getSupportFragmentManager().getFragments();
        ListView hk = filledList(pages.get(1).getView(), R.id.listView);
        assertEquals(Arrays.asList("电签POS", "传统POS"), column(hk, R.id.pos_style));
        hk.performItemClick(null, 0, 0);
        tapInDialog("确定");
        PolicyDivisionActivity division = AppFlow.next(policies);
        ListView names = filledList(division.getWindow().getDecorView(), R.id.list_main);
        int zhang = column(names, R.id.mercname).indexOf("张海涛");
        names.getAdapter().getView(zhang, null, names).performClick();
        division.findViewById(R.id.next).performClick();
        AppFlow.await(() -> dialogText().contains("政策已分配给1个合作伙伴"));
        tapInDialog("确定");
        assertTrue(division.isFinishing());

        // the partner's 海科 电签POS rates are the policy's now (0.62 and 70 before)
        UpDateParDownActivity down = rates("A10000003");
        down.findViewById(R.id.sp_corg).performClick();
        pick(1);
        assertEquals(Arrays.asList("海科", "0.60", "75"), Arrays.asList(text(down, R.id.sp_corg),
                text(down, R.id.tv_c_fee_rate), text(down, R.id.tv_fes_per)));

        // the sample request names no partner: the screen shows the refusal as it came
        main.startIntent(34);
        SelectMercActivity sample = AppFlow.next(main);
        AppFlow.await(() -> text(sample, R.id.reset).contains("RETURNCON=合作伙伴不存在"));
    }
}
