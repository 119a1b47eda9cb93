/*
 * Shows three tabs, each backed by an OrderNewFragment with its own integer argument, under the
 * screen title "创业有礼". onCreate locates the views, then initMagicIndicator builds the pager from
 * the fragments and a title bar from mDataList. ViewPagerHelper keeps the selected title and the
 * visible page in step in both directions.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.OrderNewFragment;
import com.garredor.exhibitioindustrynzb.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 创业有礼
 */

public class OrderNewActivity extends BaseFragmentActivity{

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Titles in display order. Index 0 pairs with invitedFragment, 1 with rewardsFragment and 2
     * with rejectedFragment, so reordering one list means reordering the other. The list is
     * fixed-size.
     */
    private List<String> mDataList = Arrays.asList("我邀请的企业", "我的奖励", "审核失败");
    private BaseViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_new);
        setTitleText("创业有礼");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void getData() {
        initMagicIndicator();
    }

    private void setOnClick() {
    }

    private void initMagicIndicator() {
        List<BaseV4Fragment> baseV4Fragments = new ArrayList<>();
        // The arguments are 0, 2 and 3, not consecutive, so a fragment's argument differs from its
        // tab index for the second and third tabs.
        OrderNewFragment invitedFragment = new OrderNewFragment(0);
        OrderNewFragment rewardsFragment = new OrderNewFragment(2);
        OrderNewFragment rejectedFragment = new OrderNewFragment(3);
        baseV4Fragments.add(invitedFragment);
        baseV4Fragments.add(rewardsFragment);
        baseV4Fragments.add(rejectedFragment);
        // Page order follows insertion order into baseV4Fragments.
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), baseV4Fragments);
        mViewPager.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width. With each weight set to 1 at
        // getTitleWeight, every tab takes a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                // The selected text and the underline both use button_xzf, unlike the order detail
                // screen, which uses main_red.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.button_xzf));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.button_xzf));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        // Attaching the navigator creates its title container, so getTitleContainer must come
        // after this call.
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 15 dp becomes pixels for the current display density, for example 45 px at density 3.0.
        // SHOW_DIVIDER_MIDDLE puts splitters between titles only.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Without this binding, swipes would not move the indicator and the selection would not
        // update.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
