// Stand-in for the MagicIndicator library's CommonNavigator: a tab strip built from a
// CommonNavigatorAdapter's title views (in adjust mode sharing the width by their weights, else
// side by side in a horizontal scroll) with its indicator drawn over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the full width by their weights. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    /** The row of title views; null until MagicIndicator.setNavigator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        Context context = getContext();
        FrameLayout strip = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        strip.addView(titleContainer, new LayoutParams(MATCH, MATCH));
        if (adjustMode) {
            addView(strip, new LayoutParams(MATCH, MATCH));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.setFillViewport(true);
            scroll.addView(strip, new LayoutParams(WRAP, MATCH));
            addView(scroll, new LayoutParams(MATCH, MATCH));
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titleContainer.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            strip.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(0);
        onPageScrolled(0, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View title = titleContainer.getChildAt(i);
                bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
            }
            indicator.onPositionDataProvide(bounds);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position + 1) {
                titles.get(i).onEnter(i, count, positionOffset, leftToRight);
            } else {
                titles.get(i).onLeave(i, count, i == position ? positionOffset : 1, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
    }
}
