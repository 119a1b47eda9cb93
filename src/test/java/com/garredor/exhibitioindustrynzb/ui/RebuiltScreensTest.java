package com.garredor.exhibitioindustrynzb.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.ui.activity.FriendsCircleMainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MyWalletDetailActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderDetialActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderNewActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.PolicyActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.PosDivisionViewPagerActivity;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tab screens that the system rebuilds, after a rotation or from saved state, load the same tabs again. */
@RunWith(RobolectricTestRunner.class)
public class RebuiltScreensTest {

    /** The texts of each tab made so far, once every tab's list has its reply. */
    private static List<List<String>> tabs(FragmentActivity screen) {
        AppFlow.await(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        List<List<String>> shown = new ArrayList<>();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            View listView = tab.getView().findViewById(R.id.listView);
            View list = listView != null ? listView : tab.getView().findViewById(R.id.list_main);
            AppFlow.await(() -> list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() != null
                    : ((AdapterView<?>) list).getAdapter() != null);
            AppFlow.settle();
            shown.add(AppFlow.texts(tab.getView()));
        }
        return shown;
    }

    @Test
    public void tabbedListsKeepWhatEachTabShows() {
        AppFlow.loginToMain();
        for (Class<? extends FragmentActivity> type : List.of(MyWalletDetailActivity.class, OrderNewActivity.class,
                OrderDetialActivity.class, FriendsCircleMainActivity.class, ShopFragment.class, PolicyActivity.class,
                PosDivisionViewPagerActivity.class)) {
            FragmentActivity screen = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
            List<List<String>> before = tabs(screen);
            assertEquals(type.getSimpleName(), before, tabs(AppFlow.rebuilt(screen)));
        }
    }
}
