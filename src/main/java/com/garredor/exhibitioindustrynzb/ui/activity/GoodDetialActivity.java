/*
 * Shows the detail page for one goods item. It reads a goods list and a selected index from the
 * intent extras, then requests that item's detail by its goods id. On success it builds a header
 * with the name, sold count, two prices and an image carousel, and sets it above a list of detail
 * images. A tap on a carousel page or a detail image opens a full-screen preview of that whole
 * image set at the tapped index. Both preview paths rebuild the shared stringList on each tap. The
 * buy button passes the same list and index on to GoodOrderActivity.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.ImagePreview;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseFragmentActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M212Entity;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.GoodDetialRAdapter;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.ScreenUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.CycleGalleryViewPager;
import com.garredor.exhibitioindustrynzb.view.RunTimeOnclick;
import com.garredor.exhibitioindustrynzb.view.XCRecyclerView;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GoodDetialActivity extends BaseFragmentActivity {

    /**
     * mTvBuy comes from the activity layout in initView, while the other four views live in the
     * header and are only assigned once the detail response arrives.
     */
    private TextView mTvGoodsNm,mTvSolds,mTvPrePrice,mTvPrice,mTvBuy;
    private XCRecyclerView mRecycler;
    private View mHeaderView;
    /**
     * goodsList and position both come from the intent extras, and position indexes goodsList;
     * both are forwarded unchanged to the order screen.
     */
    private List<EntityGoods> goodsList;
    private int position;
    /**
     * A reusable buffer of full image URLs that both preview paths clear and refill before each
     * preview starts.
     */
    private ArrayList<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_detial);
        setTitleText("产品详情");
        // initView must run before getData, because the response callbacks use mRecycler and would
        // otherwise touch a null view.
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvBuy = (TextView) findViewById(R.id.tv_buy);
        mRecycler = (XCRecyclerView) findViewById(R.id.recycler);

        // A staggered grid with one span in vertical orientation lays items out as a plain
        // single-column list.
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL));
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsList = (ArrayList<EntityGoods>) bundle.getSerializable("list");
            // getInt returns 0 when the extras hold no "position" key, so the first goods item is
            // used by default.
            position = bundle.getInt("position");
            getOtherData();
        } else {
            // With no extras no request is sent, and goodsList stays null.
            alertToast("商品信息错误");
        }
    }

    private void setOnClick() {
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The same list and index are forwarded so the order screen can pick out the same
                // item.
                bundle.putSerializable("list", (Serializable) goodsList);
                bundle.putInt("position",position);
                startActivity(new Intent(GoodDetialActivity.this,GoodOrderActivity.class)
                .putExtras(bundle));
            }
        });
    }

    // 获取其他数据
    private void getOtherData() {
        // M212 serves both as the request path and as the TRDE_CODE parameter; the goods id comes
        // from the item at position in goodsList.
        Request request = RetrofitUtils.init(OAPPMCA1.M212)
            .putParams("TRDE_CODE", OAPPMCA1.M212)
            .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo()
                    .getTOKEN_ID())
            .putParams("GOODS_ID",
                    goodsList.get(position).getGoodId());
        // 参数中含有 TOKEN_ID，不写入日志
        Logger.i("M212", "M212 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M212
                + ".dom");

        // The response is delivered to the listener already parsed as M212Entity; on failure the
        // base handling runs, the stack trace is printed, and no views are built.
        ItheimaHttp.send(request, new HttpResponseListener<M212Entity>() {
            @Override public void onFailure(Call<ResponseBody> call,
                                            Throwable t) {
                super.onFailure(call, t);
                t.printStackTrace();
            }

            @Override
            public void onResponse(M212Entity goodsDetail) {
                try {
                    // Only the MCA00000 return code counts as success; any other code shows the
                    // server's RETURNCON text as a toast.
                    if (HttpCode.MCA00000
                            .equals(goodsDetail.getRETURNCODE())) {

                        // The header is built first and then the detail adapter is set, so both
                        // are filled from the same response.
                        addHearder(goodsDetail);
                        addRecyclerData(goodsDetail);
                    } else {
                        alertToast(goodsDetail.getRETURNCON());
                    }
                } catch (Exception e) {
                    // Any exception while building the views is reported to the user with a
                    // toast, though the screen can still be left partly filled.
                    e.printStackTrace();
                    alertToast("商品信息错误");
                }
            }

        });
    }

    private void addHearder(M212Entity goodsDetail) {
        // mRecycler is passed as the parent only to get correct layout params; attachToRoot is
        // false, and addHeaderView inserts the view later.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.heard_good_detial, mRecycler, false);
        mTvGoodsNm = mHeaderView.findViewById(R.id.tv_goods_nm);
        mTvSolds = mHeaderView.findViewById(R.id.tv_solds);
        mTvPrePrice = mHeaderView.findViewById(R.id.tv_pre_price);
        mTvPrice = mHeaderView.findViewById(R.id.tv_price);
        mViewPager = (CycleGalleryViewPager) mHeaderView.findViewById(R.id.viewpager_frag);
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The carousel height is half the screen width, giving a 2:1 frame; on a 1080 px wide
        // screen it is 540 px tall.
        layoutParams.height = ScreenUtil.getScreenWidth(context)/2;
        mViewPager.setLayoutParams(layoutParams);



        mTvGoodsNm.setText(goodsDetail.getGOODS_NM());
        mTvSolds.setText(goodsDetail.getSOLDS());
        // Both prices go through StringUtils.formatMoney and get a yuan sign and a space as a
        // prefix.
        mTvPrePrice.setText("￥ "+ StringUtils.formatMoney(goodsDetail.getPRE_PRICE()));
        mTvPrice.setText("￥ "+ StringUtils.formatMoney(goodsDetail.getPRICE()));

        mRecycler.addHeaderView(mHeaderView);
        //初始化顶部滑动控件
        initMagicIndicator(goodsDetail.getREC_SLIDERSHOW());
    }
    /**
     * 轮播图
     */
    private CycleGalleryViewPager mViewPager;

    /**
     * 初始化指示控件
     */
    private void initMagicIndicator(final List<M212Entity.RECSLIDERSHOWBean> list) {

        // One page per slideshow entry; pages are inflated when the pager asks for them and
        // removed again in destroyItem.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view is itself the key object returned from instantiateItem, so
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public float getPageWidth(int position) {
                // Each page fills the whole pager width.
                return 1f;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The page is inflated without a parent and then added to the container by hand
                // before it is returned.
                View view = LayoutInflater.from(context).inflate(R.layout.item_fitst_main_viewpager
                        , null);
                ImageView imageView = ((ImageView) view.findViewById(R.id.imageview));
                // The image URL is the API_IMAGE_URL prefix joined to the slide's relative
                // IMG_URL_1.
                ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + list.get
                        (position)
                        .getIMG_URL_1(), imageView);
                // FIT_XY stretches the image to the 2:1 frame without keeping its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The URL list is rebuilt from every slide, so the preview can swipe
                        // through all of them and opens at the tapped page's index.
                        if (stringList.size()>0) {
                            stringList.clear();
                        }
                        for (M212Entity.RECSLIDERSHOWBean list : list) {
                            stringList.add(APIConstant.API_IMAGE_URL + list.getIMG_URL_1());
                        }
                        // AlwaysOrigin loads the original images, and drag-to-close lets the user
                        // dismiss the preview with a swipe.
                        ImagePreview.getInstance()
                                .setContext(GoodDetialActivity.this)
                                .setIndex(position)
                                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                                .setEnableDragClose(true)
                                .setImageList(stringList)
                                .start();
                    }
                });
                container.addView(view);
                return view;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                // Removes the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });

        //开始轮播
        new RunTimeOnclick().setMyaOnPageChangeListener(mViewPager);
    }

    // 数据填进recycler中
    private void addRecyclerData(final M212Entity goodsDetail) {
        // The adapter lists the REC_DETAIL entries of the response.
        final GoodDetialRAdapter adapter = new GoodDetialRAdapter(this,
                goodsDetail.getREC_DETAIL());
        mRecycler.setAdapter(adapter);
        adapter.setOnItemListener(new GoodDetialRAdapter.OnItemListener() {
            // The item position is used directly as the preview index, which matches because the
            // URL list below is built from REC_DETAIL in the same order.
            @Override public void onItem(int position) {

                if (stringList.size()>0) {
                    stringList.clear();
                }
                for (M212Entity.RECDETAILBean detail : goodsDetail.getREC_DETAIL()) {
                    // Detail previews use IMG_URL_3, while the carousel uses IMG_URL_1.
                    stringList.add(APIConstant.API_IMAGE_URL + detail.getIMG_URL_3());
                }
                ImagePreview.getInstance()
                        .setContext(GoodDetialActivity.this)
                        .setIndex(position)
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setEnableDragClose(true)
                        .setImageList(stringList)
                        .start();
            }
        });

    }
}
