/*
 * Reward detail screen with a swipeable ViewPager and a MagicIndicator tab bar above it.
 * initMagicIndicator gives the pager a BaseViewPagerAdapter over a fragment list and builds a
 * CommonNavigator whose tab titles come from mDataList. It then binds bar and pager with
 * ViewPagerHelper, so swiping moves the highlight and tapping a title moves the pager. onCreate
 * must run initView before getData, since the navigator setup uses both views that initView finds.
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

//奖励明细 act_wallet_detail
public class StandardActivity extends BaseFragmentActivity {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    // 切换页面集合
    private List<String> mDataList = Arrays.asList("拉卡拉", "海科融通", "传统大机器");
    //适配
    private BaseViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet_detail);
        setTitleText("奖励明细");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void getData() {
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // Fragment集合
        ArrayList<BaseV4Fragment> listFragment = new ArrayList<>();
        // The adapter's pages come from listFragment and are managed by the support fragment
        // manager.
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), listFragment);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on, titles share the bar's width by weight; every weight below is 1.0,
        // so each of the three titles gets a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mDataList and falls back to no tabs if it is null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it always names an existing entry of
                // mDataList.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                // Unselected titles are gray and the selected one takes main_red, the same colour
                // as the indicator line.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap selects the page with the same index, so title order must
                        // match page order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                mLinePagerIndicator.setColors(getResources().getColor(R.color.main_red));
                return mLinePagerIndicator;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers are drawn only between titles, not at the ends, each inset by 15dp converted to
        // pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding passes the pager's scroll and selection to the bar, keeping the highlight on the
        // current page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setOnClick() {

    }
}
