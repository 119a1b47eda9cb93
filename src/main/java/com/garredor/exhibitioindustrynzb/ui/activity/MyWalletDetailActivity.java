/*
 * Shows a wallet detail screen with two swipeable pages, each a MyWalletDetailFragment, under a
 * tab strip. onCreate loads the layout and sets the title, then looks up the indicator and pager,
 * then builds both through getData. The tab titles in mDataList and the fragment list are matched
 * by position, so the first title labels the fragment built with 1 and the second labels the one
 * built with -1. The indicator and pager are then bound so that swiping and tapping stay in step.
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
import com.garredor.exhibitioindustrynzb.ui.fragment.MyWalletDetailFragment;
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

public class MyWalletDetailActivity extends BaseFragmentActivity {
	private MagicIndicator mMagicIndicator;
	private ViewPager mViewPager;
	private BaseViewPagerAdapter mPagerAdapter;
	/**
	 * Tab titles, whose order must match the fragments added in initMagicIndicator; getCount takes
	 * the number of tabs from this list's size.
	 */
	private List<String> mDataList = Arrays.asList("转入明细", "账单支出");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wallet_detail);
		setTitleText("钱包明细");
		// initView must run first, since initMagicIndicator uses the indicator and pager views it
		// looks up.
		initView();
		getData();
		setOnClick();
	}


	private void setOnClick() {


	}

	private void initView() {
		mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	private void getData() {
		initMagicIndicator();

	}

	private void initMagicIndicator() {
		List<BaseV4Fragment> fragmentList = new ArrayList<>();
		// The constructor argument is the only difference between the two pages, and the order
		// they are added decides which tab shows each.
		MyWalletDetailFragment fragment1 = new MyWalletDetailFragment(1);
		MyWalletDetailFragment fragment2 = new MyWalletDetailFragment(-1);
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);

		mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		mViewPager.setAdapter(mPagerAdapter);

		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode, together with a weight of 1.0 for every title, spreads the two titles
		// evenly across the full width.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mDataList == null ? 0 : mDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
				titleView.setText(mDataList.get(index));
				titleView.setTextSize(17);
				titleView.setNormalColor(Color.GRAY);
				titleView.setSelectedColor(getResources().getColor(R.color.main_red));
				titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// index is the tab's position, which is also the fragment's position in
						// the adapter, so tapping a title opens its matching page.
						mViewPager.setCurrentItem(index);
					}
				});
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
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

		// The title container is read only after setNavigator, which is when the navigator builds
		// its layout; dividers go between titles only, inset by 15dp converted to pixels.
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
		titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
		// Binding relays pager scrolling and selection to the indicator, so swiping moves the line
		// and recolors the selected title.
		ViewPagerHelper.bind(mMagicIndicator, mViewPager);
	}
}
