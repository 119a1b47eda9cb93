/*
 * Shows a tabbed page whose tabs come from the server. On creation it sends an M601 request with
 * the current token and merchant id. The REC list of a successful reply drives both the ViewPager
 * pages and the titles of a MagicIndicator tab strip. Each REC entry yields one
 * FriendsCircleFragment and one title at the same index, so clicking tab i shows page i. Until the
 * reply arrives the pager has no adapter and the strip is empty. A failure is only printed, and a
 * non-success code shows the server message as a toast.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M601Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.ui.fragment.FriendsCircleFragment;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.view.ScaleTransitionPagerTitleView;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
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

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FriendsCircleMainActivity extends BaseFragmentActivity {

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private BaseViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the act_wallet_detail layout, which provides the title, indicator and pager views
        // looked up here.
        setContentView(R.layout.act_wallet_detail);
        TextView textView = findViewById(R.id.title_content);
        textView.setText("分享");
        initView();
        // initView must find the views first, because the response callback builds the tabs into
        // them.
        getData();
        setOnClick();
    }

    private void initView() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void getData() {
        getOtherData();

    }

    /**
     * Called from a successful M601 response; it builds adapter, navigator and binding in one
     * pass, so calling it again replaces them.
     */
    private void initMagicIndicator(final List<M601Entity.RECBean> recBeen) {
        List<BaseV4Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < recBeen.size(); i++) {
            // Each page gets its entry's header type name and header type, in list order.
            fragments.add(new FriendsCircleFragment(recBeen.get(i).getHEADER_TYPE_NAME(), recBeen.get(i).getHEADER_TYPE()));
        }
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode fits all titles into the strip's width instead of scrolling; with
        // getTitleWeight returning 1.0 for each, three tabs each get a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return recBeen == null ? 0 : recBeen.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Titles are read from the same list and index as the pages, which keeps the
                // labels aligned with the fragments.
                simplePagerTitleView.setText(recBeen.get(index).getHEADER_TYPE_NAME());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title switches the pager; the bind at the end carries page
                        // changes back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline uses the same main_red as the selected titles.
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
        // Dividers appear only between titles, padded 15 dp at top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title scaling follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Needs a logged-in user: the token and merchant id are read from the current auth and user
     * data when the request is built.
     */
    private void getOtherData() {
        Request request = RetrofitUtils.init(OAPPMCA1.M601)
                .putParams("TRDE_CODE", OAPPMCA1.M601)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("MERC_ID", EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID());
        Logger.i("M601", "M601 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M601 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<M601Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // Failures are only printed; no message reaches the user and the tabs stay empty.
                super.onFailure(call, error);
                error.printStackTrace();
            }

            @Override
            public void onResponse(M601Entity response) {
                // Any return code other than MCA00000 leaves the tabs unbuilt and shows RETURNCON
                // as a short toast.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    initMagicIndicator(response.getREC());
                } else {
                    Toast.makeText(FriendsCircleMainActivity.this, response.getRETURNCON(), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void setOnClick() {
    }
}
