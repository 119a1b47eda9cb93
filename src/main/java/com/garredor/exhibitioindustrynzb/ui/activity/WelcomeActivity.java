/*
 * Shows three welcome pages in a ViewPager, one WelcomeFragment each, numbered 1 to 3 and served
 * by BaseViewPagerAdapter through the support FragmentManager. It also declares a view-based pager
 * adapter that keeps its own copy of a list of views.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;

public class WelcomeActivity extends FragmentActivity {

    ViewPager welcome_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes first, ahead
        // even of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);

        // afinal's view injection runs after setContentView, since it looks up views in the layout
        // that is now set.
        FinalActivity.initInjectedView(this);

        welcome_viewpager = (ViewPager) findViewById(R.id.welcome_viewpager);
        List<BaseV4Fragment> views = new ArrayList<BaseV4Fragment>();
        views.add(new WelcomeFragment(1));
        views.add(new WelcomeFragment(2));
        views.add(new WelcomeFragment(3));

        welcome_viewpager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), views));

    }

    /**
     * Pages here are plain Views, and each View doubles as its page key, which is why
     * isViewFromObject compares identity.
     */
    public class SimpleViewPagerAdapter extends PagerAdapter {

        private List<View> viewList = new ArrayList<View>();

        public SimpleViewPagerAdapter(List<View> viewList) {
            this.viewList.addAll(viewList);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Removing the view first keeps addView from failing when this container already holds
            // it; destroyItem is empty, so views stay attached once added. For valid positions,
            // position % size equals position.
            container.removeView(viewList.get(position));
            container.addView(viewList.get(position));
            return viewList.get(position%viewList.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
