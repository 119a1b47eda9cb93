/*
 * Shows three PosDivisionFragment pages in a ViewPager, built with the codes "LKL", "HK" and
 * "DPOS", under a tab strip whose titles come from mDataList in the same order. initMagicIndicator
 * creates the fragments and sets the pager adapter. It then builds a CommonNavigator whose title
 * views switch pages when tapped and binds the indicator to the pager, so swipes and taps stay in
 * step. onActivityResult hands each result to the fragment of the current page. The new_partner
 * view is the only click this activity handles.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.PosDivisionFragment;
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

public class PosDivisionViewPagerActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private TextView mNewPartner;
    /**
     * One title per fragment added, so each page has its own tab.
     */
    private List<String> mDataList = Arrays.asList("拉卡拉", "海科融通", "传统大机器");
    private BaseViewPagerAdapter mPagerAdapter;
    /**
     * The pages are kept as fields so onActivityResult can reach them directly by position.
     */
    private PosDivisionFragment posDivisionFragment;
    private PosDivisionFragment posDivisionFragment2;
    private PosDivisionFragment posDivisionFragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_selectpos);
        setTitleText("我的机具");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mNewPartner = (TextView) findViewById(R.id.new_partner);
        mNewPartner.setOnClickListener(this);
    }

    private void getData() {
        initMagicIndicator();
    }

    private void setOnClick() {

    }

    private void initMagicIndicator() {
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        // List order sets page order, so page 0 ("LKL") sits under the first title, page 1 ("HK")
        // under the second and page 2 ("DPOS") under the third.
        posDivisionFragment = new PosDivisionFragment("LKL");
        posDivisionFragment2 = new PosDivisionFragment("HK");
        posDivisionFragment3 = new PosDivisionFragment("DPOS");
        fragmentList.add(posDivisionFragment);
        fragmentList.add(posDivisionFragment2);
        fragmentList.add(posDivisionFragment3);
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width; with getTitleWeight returning 1.0
        // for every index, the three tabs get equal widths.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mDataList, so it must stay in step with the number of
                // fragments given to the pager adapter.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view is held as a SimplePagerTitleView but created as a
                // ScaleTransitionPagerTitleView. It shows gray text when not selected and main_red
                // when selected.
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_red));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only changes the pager page; the indicator follows
                        // because the two are bound at the end of initMagicIndicator.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line indicator under the selected title, in the same main_red as the selected
                // text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        commonNavigator.setBackgroundColor(Color.WHITE);
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers are drawn only between titles, inset 15dp at each end using the simple_splitter
        // drawable.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding makes pager scrolls drive the indicator's position and title colors.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page index outside 0 to 2 matches no case, so the result would reach no fragment.
        int pagerPosition = mViewPager.getCurrentItem();
        switch (pagerPosition) {
            // Each page receives the results that come in while it is showing.
            case 0:
                posDivisionFragment.onActivityResultFragment(requestCode, resultCode, data);
                break;

            case 1:
                posDivisionFragment2.onActivityResultFragment(requestCode, resultCode, data);
                break;

            case 2:
                posDivisionFragment3.onActivityResultFragment(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // mNewPartner is registered with this listener in initView, and its ID is the only one
        // handled here.
        switch (v.getId()) {
            case R.id.new_partner:// 新增合作伙伴
                startMyIntent(13);
                break;
        }
    }
}
