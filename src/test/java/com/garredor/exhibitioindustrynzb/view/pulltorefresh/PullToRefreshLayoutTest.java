package com.garredor.exhibitioindustrynzb.view.pulltorefresh;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garredor.exhibitioindustrynzb.AppFlow;
import com.garredor.exhibitioindustrynzb.view.PullToRefreshBase;
import com.garredor.exhibitioindustrynzb.view.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pullsCallTheListenerAndLeaveTheEmptyView() {
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        ListView list = new ListView(activity);
        layout.addView(list);
        layout.setContent(list);
        activity.setContentView(layout);

        // autoRefresh comes before the listener, as in the fragments
        layout.autoRefresh();
        layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                calls.add("refresh");
            }

            @Override
            public void loadMore() {
                calls.add("loadMore");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh"), calls);

        AppFlow.drag(layout, 100, 400);  // still refreshing: ignored
        layout.finishRefresh();
        layout.showView(2);
        assertEquals(View.GONE, list.getVisibility());

        AppFlow.drag(layout, 400, 100);
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
        assertEquals(View.VISIBLE, list.getVisibility());

        layout.finishLoadMore();
        AppFlow.drag(layout, 100, 400);
        assertEquals(Arrays.asList("refresh", "loadMore", "refresh"), calls);
    }

    @Test
    public void listViewPullsOnlyAsItsModeAllows() {
        PullToRefreshListView view = new PullToRefreshListView(activity);
        activity.setContentView(view);
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        view.setRefreshing(true);  // shows the state only; the caller sends its own request
        view.onRefreshComplete();
        AppFlow.drag(view, 100, 400);
        AppFlow.drag(view, 400, 100);
        assertEquals(Arrays.asList("up"), calls);
    }
}
