package com.garredor.exhibitioindustrynzb.view;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播：ViewPager 每隔几秒翻到下一页（末页后回到首页），每次换页回调 OnLi.onItem()。
 */
public class RunTimeOnclick {
    private static final long INTERVAL = 3000;
    private OnLi onLi;

    public interface OnLi {
        void onItem();
    }

    public void setOnLi(OnLi onLi) {
        this.onLi = onLi;
    }

    public void setMyaOnPageChangeListener(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onLi != null) {
                    onLi.onItem();
                }
            }
        });
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                viewPager.postDelayed(this, INTERVAL);
            }
        }, INTERVAL);
    }
}
