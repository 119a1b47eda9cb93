/*
 * Builds a tab strip for a ViewPager with MagicIndicator: one title per entry of mDataList, a
 * main_red underline under the selected title, and a divider between titles. Titles and pages are
 * linked both ways. Tapping a title selects the pager page at the same index, and ViewPagerHelper
 * passes pager scrolling and selection to the indicator. initMagicIndicator must run after
 * initView, because it uses both views found there.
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

public class TransactionDetailsActivity extends BaseFragmentActivity{

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    private BaseViewPagerAdapter mPagerAdapter;
    /**
     * Tab titles. The list's order sets the tab order and its size sets the tab count, which is
     * two here.
     */
    private List<String> mDataList = Arrays.asList("拉卡拉", "海科融通");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_detail);
        setTitleText("交易明细");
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

    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {

        ArrayList<BaseV4Fragment> fragments = new ArrayList<>();

        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full strip width instead of scrolling. Since
        // getTitleWeight returns 1 for each title, the two titles get equal halves.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check makes the navigator show no tabs, rather than fail, if the list
                // is ever unset.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so the click listener below can select the matching page.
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline uses the same main_red colour as the selected title, so the marker
                // and the highlighted title match.
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        mMagicIndicator.setNavigator(commonNavigator);

        // must after setNavigator
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so two titles get one divider.
        // The 15 dp padding is converted to pixels, for example 30 px on a screen with density 2.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this,15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Registers a page listener on the pager that passes scroll offsets and selection to the
        // indicator, so the underline moves as the user swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }
}
