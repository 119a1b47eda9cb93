package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊式 ViewPager：离开中间的页按 narrowFactor 缩小。
 */
public class CycleGalleryViewPager extends ViewPager {
    private float narrowFactor = 1f;

    public CycleGalleryViewPager(Context context) {
        this(context, null);
    }

    public CycleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = 1 - (1 - narrowFactor) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /** 两侧页的缩放比例，例如 0.9 */
    public void setNarrowFactor(float narrowFactor) {
        this.narrowFactor = narrowFactor;
        requestLayout();
    }
}
