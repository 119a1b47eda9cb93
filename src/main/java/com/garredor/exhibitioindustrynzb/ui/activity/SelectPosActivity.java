/*
 * Shows a tab bar of titles from mDataList above a ViewPager, built with MagicIndicator. The
 * navigator adapter makes one title view per entry, grey when normal and main red when selected,
 * plus a main red line indicator. Tapping a title moves the pager, and ViewPagerHelper.bind makes
 * the indicator follow the pager's scrolling. The new_partner view opens another screen through
 * startMyIntent.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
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

public class SelectPosActivity extends BaseFragmentActivity implements View.OnClickListener {

    private MagicIndicator mMagicIndicator;
    /**
     * This is a fixed-size list from Arrays.asList. Its size sets the number of titles, and its
     * order sets their left-to-right order.
     */
    private List<String> mDataList = Arrays.asList("拉卡拉", "海科融通");
    private ViewPager mViewPager;
    private TextView mNewPartner;
    private BaseViewPagerAdapter mPagerAdapter;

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

    private void initMagicIndicator() {
        ArrayList<BaseV4Fragment> fs = new ArrayList<>();
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fs);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full bar width instead of scrolling them. With
        // every weight at 1.0, each of the two titles gets an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard makes the bar show zero titles rather than throw.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(mDataList.get(index));
                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setNormalColor(Color.GRAY);
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_red));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }
        });
        // The title container is read only after setNavigator, because the navigator builds its
        // title layout when it is attached to the indicator.
        mMagicIndicator.setNavigator(commonNavigator);
        commonNavigator.setBackgroundColor(Color.WHITE);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends. They are inset by 15 dp, which
        // UIUtil.dip2px converts to pixels for this device.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Binding links the indicator to the pager in both directions of display: page swipes move
        // the selected title and the line.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }



    private void setOnClick() {

    }

    @Override
    public void onClick(View view) {
        // Only new_partner is handled; any other clicked id falls through with no action.
        switch (view.getId()){
            case R.id.new_partner:
                startMyIntent(13);
                break;
        }
    }
}
