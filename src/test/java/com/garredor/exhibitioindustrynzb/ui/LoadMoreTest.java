package com.garredor.exhibitioindustrynzb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.TestBackend;
import com.garredor.exhibitioindustrynzb.ui.activity.FriendsCircleMainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderNewActivity;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import backend.Db;

/** Pulling up for a further page keeps the list where it was. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {
    private static final String FIRST_TAB = "android:switcher:" + R.id.view_pager + ":0";

    private static FragmentActivity screen(Class<? extends FragmentActivity> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static View firstTab(FragmentActivity screen) {
        AppFlow.await(() -> screen.getSupportFragmentManager().findFragmentByTag(FIRST_TAB) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(FIRST_TAB).getView();
    }

    /** Twelve more rows like the first one of the table that match, so that there is a second page. */
    private static void moreRows(String table, String key, String value, String id) {
        Map<String, Object> like = Db.where(table, key, value).get(0);
        for (int i = 0; i < 12; i++) {
            Map<String, Object> row = new HashMap<>(like);
            row.put(id, "MORE" + i);
            Db.insert(table, row);
        }
    }

    /** What pulling up at the end of the tab's list asks for. */
    private static void loadMore(View tab) {
        ((BaseRefreshListener) ReflectionHelpers.getField(tab.findViewById(R.id.pull_listview), "refreshListener")).loadMore();
    }

    @Test
    public void referralsAndPostsStayWhereTheyWereOnTheNextPage() {
        TestBackend.start();
        moreRows("referrals", "APPLY_STS", "0", "JNL_NO");
        moreRows("posts", "HEADER_TYPE", "1", "DOC_IMG");
        AppFlow.loginToMain();

        FragmentActivity orders = screen(OrderNewActivity.class);
        View referrals = firstTab(orders);
        ListView list = referrals.findViewById(R.id.listView);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        list.setSelection(9);
        AppFlow.await(() -> !list.canScrollVertically(1));
        int top = list.getFirstVisiblePosition();
        loadMore(referrals);
        AppFlow.await(() -> list.getAdapter().getCount() > 10);
        assertEquals(top, list.getFirstVisiblePosition());
        // a tab that the pager made again after going to the last tab shows its rows too
        ViewPager pages = orders.findViewById(R.id.view_pager);
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.setCurrentItem(0, false);
        AppFlow.await(() -> firstTab(orders) != null && firstTab(orders) != referrals);
        ListView again = firstTab(orders).findViewById(R.id.listView);
        AppFlow.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 10);

        View posts = firstTab(screen(FriendsCircleMainActivity.class));
        RecyclerView rows = posts.findViewById(R.id.listView);
        AppFlow.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        AppFlow.await(() -> !rows.canScrollVertically(1));
        int first = ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition();
        loadMore(posts);
        AppFlow.await(() -> rows.getAdapter().getItemCount() > 10);
        assertEquals(first, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
