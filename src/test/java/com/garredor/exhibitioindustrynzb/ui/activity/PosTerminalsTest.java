package com.garredor.exhibitioindustrynzb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosTerminalsTest {

    /** The open tab screen of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tab(Class<T> type) {
        for (Activity a : ActivityList.activityList) {
            if (type.isInstance(a)) {
                return (T) a;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The text of a view of the list's row. */
    static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ListView loaded(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void myTerminalsByModelOpenOnesDetails() {
        MainActivity main = AppFlow.loginToMain();
        tab(BusinessFragment.class).findViewById(R.id.querytrade2).performClick();
        SelectPosMainActivity models = AppFlow.next(main);
        ListView list = loaded(models, R.id.listView);
        assertEquals("拉卡拉电签POS", row(list, 0, R.id.tv_name));
        shadowOf(list).performItemClick(0);
        SelectPosNoBarActivity mine = AppFlow.next(models);
        ListView pos = loaded(mine, R.id.listView);
        assertEquals("6", ((TextView) mine.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("LKL0000000005", row(pos, 0, R.id.sn));
        assertEquals("拉卡拉", row(pos, 0, R.id.pinpai));
        shadowOf(pos).performItemClick(0);
        PosDetailedActivity detail = AppFlow.next(mine);
        assertEquals("LKL0000000005", ((TextView) detail.findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("华信达商务服务部", ((TextView) detail.findViewById(R.id.tv_agt_nm)).getText().toString());
    }
}
