/*
 * Shows an order list as three swipeable tabs, each an OrderDetialFragment built with a different
 * second argument. onCreate finds the pager and indicator views first, then initMagicIndicator
 * fills the pager with the fragments and builds matching tab titles from mDataList.
 * ViewPagerHelper links the two, so tapping a title and swiping a page both keep the selected tab
 * and the page in step.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.OrderDetialFragment;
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
 * 订单详情1
 */

public class OrderDetialActivity extends BaseFragmentActivity{

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Tab titles in display order. Each index must match the fragment added at the same position
     * in initMagicIndicator: 0 to paidFragment, 1 to shippedFragment, 2 to
     * awaitingShipmentFragment. Arrays.asList returns a fixed-size list, so titles can be replaced
     * but not added or removed.
     */
    private List<String> mDataList = Arrays.asList("已付款", "已发货", "待发货");
    private BaseViewPagerAdapter mPagerAdapter;
    private OrderDetialFragment paidFragment;
    private OrderDetialFragment shippedFragment;
    private OrderDetialFragment awaitingShipmentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_posdivision_viewpager);
        setTitleText("订单列表");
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
        // All three fragments share the first argument "1" and differ only in the second, which
        // separates the tabs.
        paidFragment = new OrderDetialFragment("1", "");
        shippedFragment = new OrderDetialFragment("1", "1");
        awaitingShipmentFragment = new OrderDetialFragment("1", "0");
        baseV4Fragments.add(paidFragment);
        baseV4Fragments.add(shippedFragment);
        baseV4Fragments.add(awaitingShipmentFragment);
        // The adapter serves the fragments in list order, and that order sets each page's index.
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), baseV4Fragments);
        mViewPager.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the full width rather than scroll. Together with a
        // weight of 1 for each title, the three tabs get equal widths.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is set when it is declared, so this returns 3. The null guard would
                // produce no tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_red));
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
                linePagerIndicator.setColors(getResources().getColor(R.color.main_red));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        // The navigator builds its title container when it is attached here. This is why
        // getTitleContainer is called only after setNavigator.
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the splitter only between titles, so three tabs get two
        // dividers. The 15 dp padding is converted to pixels; on a density of 2.0 it becomes 30
        // px.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewPager.getCurrentItem();
    }

}
