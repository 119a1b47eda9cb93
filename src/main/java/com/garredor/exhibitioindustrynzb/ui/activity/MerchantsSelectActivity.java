/*
 * Sets up a tabbed screen with a MagicIndicator title bar over a ViewPager. Three fixed tab titles
 * come from mDataList. CommonNavigator, in adjust mode, lays them out at equal width with a
 * main_red line indicator and dividers between titles. ViewPagerHelper.bind keeps the indicator in
 * step with pager scrolling, and tapping a title moves the pager to that index. The pager's pages
 * are whatever BaseV4Fragment list is handed to BaseViewPagerAdapter.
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

/*
 * 查询我的商户
 */
public class MerchantsSelectActivity extends BaseFragmentActivity {


    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Arrays.asList gives a fixed-size list, and its size of three is the tab count returned by
     * getCount.
     */
    private List<String> mDataList = Arrays.asList("拉卡拉", "海科融通", "线上商户");
    private BaseViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_detail);
        setTitleText("我的商户");

        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void getData() {
        // initView must run first, because the navigator setup uses mViewPager and mMagicIndicator
        // as found there.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        ArrayList<BaseV4Fragment> list=new ArrayList<>();

        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(),list);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode fits the titles to the bar's width instead of scrolling them. With
        // getTitleWeight returning 1 for each, three tabs each take one third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of a NullPointerException.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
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
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;

            }

            @Override
            public float getTitleWeight(Context context, int index) {
               return 1f;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE draws the splitter only between titles, so three tabs get two
        // dividers. Each divider is inset by 15dp converted to pixels through dip2px.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding comes after the navigator is set, so pager scroll and selection events reach a
        // fully built indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setOnClick() {

    }


}
