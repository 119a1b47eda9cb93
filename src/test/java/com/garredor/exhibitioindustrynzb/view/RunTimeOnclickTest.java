package com.garredor.exhibitioindustrynzb.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunTimeOnclickTest {
    private int changes;

    @Test
    public void carouselAdvancesWrapsAroundAndReportsEachPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CycleGalleryViewPager pager = new CycleGalleryViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        RunTimeOnclick runTimeOnclick = new RunTimeOnclick();
        runTimeOnclick.setMyaOnPageChangeListener(pager);
        // the callers set the listener after starting the carousel
        runTimeOnclick.setOnLi(new RunTimeOnclick.OnLi() {
            @Override
            public void onItem() {
                changes++;
            }
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, changes);
    }
}
