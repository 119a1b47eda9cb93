package com.garredor.exhibitioindustrynzb.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 随 ViewPager 滑动缩放并渐变颜色的标签标题：选中时原大、选中色，未选中时缩小、普通色。
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setNormalColor(int normalColor) {
        super.setNormalColor(normalColor);
        this.normalColor = normalColor;
    }

    @Override
    public void setSelectedColor(int selectedColor) {
        super.setSelectedColor(selectedColor);
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(normalColor, selectedColor, enterPercent));
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(selectedColor, normalColor, leavePercent));
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /** 从 from 到 to 按 fraction（0..1）取中间色 */
    private static int blend(int from, int to, float fraction) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            result |= ((int) (a + (b - a) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
