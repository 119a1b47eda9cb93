package com.garredor.exhibitioindustrynzb.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个 Fragment 的 ViewPager 适配器
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
