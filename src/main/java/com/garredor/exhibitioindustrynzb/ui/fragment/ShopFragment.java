/*
 * Runs the shop screen as an activity: a banner carousel filled from the M003 request, a three-tab
 * category pager of ShopGoodFragment pages with a title indicator, and an address label. onCreate
 * sets the layout, binds views, publishes the instance in the static shopFragment field, shows any
 * cached location, then loads banners and builds the tabs. Tapping the address checks location,
 * phone-state and storage permissions and starts the shared location client. The first fix is
 * stored in the shared BDLocationEntity holder, updates the label and reloads the category page
 * currently shown. Without the permissions it shows a toast and requests them with request code
 * 124.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseApplication;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.BDLocationEntity;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MainImageEntity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;
import com.garredor.exhibitioindustrynzb.ui.adapter.BaseViewPagerAdapter;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.view.CycleGalleryViewPager;
import com.garredor.exhibitioindustrynzb.view.RunTimeOnclick;
import com.garredor.exhibitioindustrynzb.view.ScaleTransitionPagerTitleView;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;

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

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

public class ShopFragment extends BaseFragmentActivity implements View.OnClickListener {
    private CycleGalleryViewPager viewPager;
    private LinearLayout ll_vp_d;
    /**
     * Receives a dot ImageView each time dots are built, both on first load and on every page
     * change; nothing in this class reads it.
     */
    private List list_dots = new ArrayList();


    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private BaseViewPagerAdapter mPagerAdapter;

    private ShopGoodFragment shopGoodFragment1;
    private ShopGoodFragment shopGoodFragment2;
    private ShopGoodFragment shopGoodFragment3;
    private TextView mTvAddress;
    private BDAbstractLocationListener mLocationListener;


    /**
     * Tab titles; the title at index i belongs to the fragment at index i in the pager adapter,
     * and the navigator's tab count is this list's size.
     */
    private List<String> recBeen = new ArrayList<>();
    /**
     * Set in onCreate to the most recently created instance, so other code can reach this screen
     * without a reference.
     */
    public static ShopFragment shopFragment;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frag_listview_shop);
        // initView must come before init, because init writes to mTvAddress; getData needs the
        // pager views bound as well.
        initView();
        setTitleText("商城");
        shopFragment = this;
        init();
        onClick();
        getData();
    }

    private void init() {
        viewPager = (CycleGalleryViewPager) findViewById(R.id.viewpager_frag);
        ll_vp_d = (LinearLayout) findViewById(R.id.ll_vp_d);
        // Both the holder and its location may be unset before any fix, so both are checked; the
        // label is province and city joined with no separator.
        if (BDLocationEntity.getBdLocationEntity() != null && BDLocationEntity.getBdLocationEntity().getBdLocation() != null) {
            mTvAddress.setText(BDLocationEntity.getBdLocationEntity().getBdLocation().getProvince() + BDLocationEntity.getBdLocationEntity().getBdLocation().getCity());
        } else {
            mTvAddress.setText("定位失败");
        }
    }

    //首页图片
    private void getImageData() {
        // Only the trade code is sent; the request has no other parameters.
        Request request = RetrofitUtils.init(OAPPMCA1.M003)
                .putParams("TRDE_CODE", OAPPMCA1.M003);
        Logger.i("M003", "M003 registered: http://203.0.113.1:8380/mca/OPTSMCA1/" + OAPPMCA1.M003 + ".dom?" + DateUtil.mapToStr(request.getParamsMap()));
        ItheimaHttp.send(request, new HttpResponseListener<MainImageEntity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MainImageEntity response) {
                // On the success code the image list builds the carousel; any other code shows the
                // server's RETURNCON text as a toast.
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    setViewpager(response.getIMGLIST());
                } else {
                    alertToast(response.getRETURNCON());
                }
            }
        });
    }

    private void setViewpager(List<MainImageEntity.IMGLISTBean> list) {
        // 导航点
        for (int j = 0; j < list.size(); j++) {
            ImageView v = new ImageView(this);
            v.setImageDrawable(j == 0 ? getResources().getDrawable(R.drawable.vp_a) : getResources().getDrawable(R.drawable.vp_b));
            list_dots.add(v);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40, 20);
            ll_vp_d.addView(v, layoutParams);
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per image, with no repeat factor, so the pager ends at the last image.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the inflated view itself, so a page's key object and its
                // view are the same instance.
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_fitst_main_viewpager, null);
                ImageView imageview = (ImageView) inflate.findViewById(R.id.imageview);
                // The image address is API_IMAGE_URL with the entry's IMG_SRC appended, so IMG_SRC
                // must be relative to that base.
                ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + list.get(position).getIMG_SRC(), imageview);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);

                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShopFragment.this, WebViewActivity.class);
                        // position is the page's fixed index, so each click opens that entry's
                        // IMG_LNK; IMG_TITLE goes under both "title" and "enjoy".
                        intent.putExtra("url", list.get(position).getIMG_LNK());
                        intent.putExtra("title", list.get(position).getIMG_TITLE());
                        intent.putExtra("enjoy", list.get(position).getIMG_TITLE());
                        startActivity(intent);
                    }
                });
                container.addView(inflate);
                return inflate;
            }

            @Override
            public float getPageWidth(int position) {
                return 1f;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removes the same view that instantiateItem added, keeping the container's
                // children in step with the live pages.
                container.removeView((View) object);
            }
        });

        // On each page change onItem clears and rebuilds every dot, marking the current item; with
        // four images on page index 2, the third dot gets vp_a and the others vp_b.
        RunTimeOnclick runTimeOnclick = new RunTimeOnclick();
        runTimeOnclick.setMyaOnPageChangeListener(viewPager);
        runTimeOnclick.setOnLi(new RunTimeOnclick.OnLi() {
            @Override
            public void onItem() {
                ll_vp_d.removeAllViews();
                for (int j = 0; j < list.size(); j++) {
                    ImageView v = new ImageView(ShopFragment.this);
                    v.setImageDrawable(j == viewPager.getCurrentItem() ? getResources().getDrawable(R.drawable.vp_a) : getResources().getDrawable(R.drawable.vp_b));
                    list_dots.add(v);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40, 20);
                    ll_vp_d.addView(v, layoutParams);
                }
            }
        });
    }


    /**
     * 获取数据
     */
    public void getData() {
        // The banner request finishes later on its callback, while the tabs are built at once, so
        // the tabs appear before the banners.
        getImageData();
        initMagicIndicator();
    }


    private void initView() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvAddress.setOnClickListener(this);

    }

    private void initMagicIndicator() {

        // The codes "0", "1" and "2" match the tab positions and are the same codes getLocation
        // passes to getM200 when it reloads a page.
        shopGoodFragment1 = new ShopGoodFragment("0");
        shopGoodFragment2 = new ShopGoodFragment("1");
        shopGoodFragment3 = new ShopGoodFragment("2");
        recBeen.add("POS相关");
        recBeen.add("服务相关");
        recBeen.add("礼品批发");


        List<BaseV4Fragment> list = new ArrayList<>();
        list.add(shopGoodFragment1);
        list.add(shopGoodFragment2);
        list.add(shopGoodFragment3);
        mPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mPagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode together with a title weight of 1.0 gives the three tabs equal widths across
        // the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return recBeen == null ? 0 : recBeen.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(recBeen.get(index));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.home_account_banner_bg));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager; ViewPagerHelper.bind at the end
                        // keeps the indicator in step when the user swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.home_account_banner_bg));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context ctx, int index) {
                return 1.0f;
            }
        });
        commonNavigator.setBackgroundColor(Color.WHITE);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles, inset 15dp from top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 请求定位
     */
    public void getLocation() {
        try {
            //设置权限列表
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The client starts only if all five permissions are granted; missing any one goes to
            // the request branch.
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (mLocationListener == null) {
                mLocationListener = new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        String addr = bdLocation.getAddrStr();    //获取详细地址信息
                        String country = bdLocation.getCountry();    //获取国家
                        String province = bdLocation.getProvince();    //获取省份
                        String city = bdLocation.getCity();    //获取城市
                        String district = bdLocation.getDistrict();    //获取区县
                        String street = bdLocation.getStreet();    //获取街道信息
                        String s = bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty() ? bdLocation.getPoiList().get(0).getName() : null;    //获取POI名称

                        // The client is stopped on the first fix, so the 5000 ms scan interval set
                        // below gives one update per start, not a stream.
                        BaseApplication.get().mLocationClient.stop();

                        // A new holder replaces the shared one, so later reads through
                        // getBdLocationEntity, such as in init, see this fix.
                        BDLocationEntity bdLocationEntity = new BDLocationEntity();
                        bdLocationEntity.setBdLocation(bdLocation);
                        BDLocationEntity.setBdLocationEntity(bdLocationEntity);

                        mTvAddress.setText(BDLocationEntity.getBdLocationEntity().getBdLocation().getProvince() + BDLocationEntity.getBdLocationEntity().getBdLocation().getCity());
                        Log.i("请求地址 ", "1");

                        // 刷新当前选中的商品分类页
                        switch (mViewPager.getCurrentItem()) {
                            // Only the visible page reloads, using the same code it was created
                            // with; the other two keep their current data.
                            case 0:
                                shopGoodFragment1.getM200("0");
                                break;
                            case 1:
                                shopGoodFragment2.getM200("1");
                                break;
                            case 2:
                                shopGoodFragment3.getM200("2");
                                break;
                        }
                    }
                };
                BaseApplication.get().mLocationClient.registerLocationListener(mLocationListener);
                }

            // Options must be applied with setLocOption before start, otherwise the client runs
            // with its previous settings.
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置定位模式：高精度
            option.setOpenGps(true);
            //可选，设置是否使用gps
            option.setCoorType("bd09ll");
            //可选，设置返回经纬度坐标类型
            //bd09ll：百度经纬度坐标；
            option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
            option.setIsNeedAddress(true);
            //可选，设置是否需要地址信息
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            //可选，是否需要位置描述信息
            option.setIsNeedLocationPoiList(true);
            //可选，是否需要周边POI信息
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(true);
            BaseApplication.get().mLocationClient.setLocOption(option);
            BaseApplication.get().mLocationClient.start();
        } else {
            alertToast("请允许打开权限，否则会影响后面的使用");
            // The text is the rationale shown with the system prompt, and 124 identifies this
            // request in the permission result.
            EasyPermissions.requestPermissions(this, "需要申请以下权限", 124, perms);
        }
        } catch(Exception ex){

        }

    }


    @Override
    protected void onDestroy() {
        if (mLocationListener != null) {
            BaseApplication.get().mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationListener = null;
        }
        super.onDestroy();
    }

    public void invisibleOnScreen() {
        Log.i("onResume:", "invisibleOnScreen我的界面");
    }

    private void onClick() {

    }


    @Override
    public void onClick(View view) {
        // Only the address label is registered with this listener (in initView); other views fall
        // through the switch unchanged.
        switch (view.getId()) {
            case R.id.tv_address:
                getLocation();
                break;
        }

    }
}
