package com.garredor.exhibitioindustrynzb.view.pulltorefresh;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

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

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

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

        drag(layout, 100, 400);  // still refreshing: ignored
        layout.finishRefresh();
        layout.showView(2);
        assertEquals(View.GONE, list.getVisibility());

        drag(layout, 400, 100);
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
        assertEquals(View.VISIBLE, list.getVisibility());

        layout.finishLoadMore();
        drag(layout, 100, 400);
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
        drag(view, 100, 400);
        drag(view, 400, 100);
        assertEquals(Arrays.asList("up"), calls);
    }
}
