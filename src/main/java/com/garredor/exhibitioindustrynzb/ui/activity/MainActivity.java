/*
 * Hosts a five-page bottom-tab home screen whose pages are the decor views of child activities run
 * by a LocalActivityManager, and acts as a hub that other code drives through startIntent(index)
 * to open feature screens, web pages, the dialer, a share chooser or the customer-service screen.
 * onCreate builds the tab bar first, then the pager starting on page 2, registers the
 * customer-service user profile and requests announcements. Tab taps and page selection both call
 * upDateActivity, which asks the child activity of the current page to refresh. The isMain flag,
 * set true in onResume and cleared on tab changes and startIntent calls, decides whether a fetched
 * announcement is shown. Location capture for code 7 runs on its own Looper thread and stores a
 * formatted coordinate pair in AuthInfo.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.ActivityList;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M000Entity;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.dialog.AnnouncementDialog;
import com.garredor.exhibitioindustrynzb.ui.dialog.MercDialog;
import com.garredor.exhibitioindustrynzb.ui.dialog.UpAppDialog;
import com.garredor.exhibitioindustrynzb.ui.fragment.BusinessFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.MySelfFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.ShopFragment;
import com.garredor.exhibitioindustrynzb.ui.fragment.WalletFragment;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.GeocodeAddress;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.UpdateAppUtil;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Implements EasyPermissions.PermissionCallbacks so that results forwarded from
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Points at the most recently created instance; it is assigned in onCreate and is not cleared
     * anywhere in this class, so it stays set after the activity finishes.
     */
    public static MainActivity mainActivity;
    /**
     * Click handler for one bottom tab; index is the pager page to show, not the tab's position in
     * the layout, which is why line05 carries 2.
     */
    public class txListener implements OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            upDateActivity();//切换时进行更新操作
            // upDateActivity runs before the page changes, so it refreshes the page being left, or
            // the same page when the active tab is tapped again; onPageSelected then refreshes the
            // new page.
            mPager.setCurrentItem(index);
        }
    }
    /**
     * Tab icons for the unselected state, indexed by page number in the same order as bottomall.
     */
    private List<Integer> bottombitmap;
    /**
     * Tab icons for the selected state, at the same positions as bottombitmap.
     */
    private List<Integer> bottombitmapfull;
    /**
     * Tab icon views in page order; the middle entry (page 2) comes from line05, matching the text
     * view order used in changeTextViewColor.
     */
    private List<ImageView> bottomall;
    private ViewPager mPager;
    /**
     * Decor views of the five child activities in page order; the pager adapter holds this same
     * list.
     */
    private List<View> activityList;
    private TextView view1, view2, view3, view4, view5;
    /**
     * True only between onResume and the next tab change or startIntent call; getNotice shows its
     * dialog only while it is true.
     */
    private boolean isMain;
    private LinearLayout line01, line02, line03, line04,line05;
    // 管理ViewPager的Activity
    private LocalActivityManager manager;
    /**
     * Captured once when the activity object is constructed; getDate writes the M105 results into
     * this object and then saves it back.
     */
    EntityUserData userData = EntityUserData.getCurrentAuthInfo();

    /**
     * Assigned only in startIntent case 7, right before getGPS reads it, so getGPS depends on that
     * assignment having happened.
     */
    private LocationManager alm;
    private AnnouncementDialog announcementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_new);
        // Published before the child activities start, so code they run during creation can
        // already reach this instance through the static field.
        mainActivity = this;
        // The second argument true is single mode, in which the manager keeps only one child
        // activity resumed at a time; dispatchCreate hands it the saved state for the child
        // activities.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        bottombitmap = new ArrayList<>();
        bottombitmapfull = new ArrayList<>();
        bottomall = new ArrayList<>();
        // initTextView must run before initViewPager, because changeTextViewColor(2) there reads
        // the views and icon lists that initTextView fills.
        initTextView();
        initViewPager();
        setKeFu();
        // Any exception thrown while building or sending the announcement request is swallowed so
        // that onCreate still completes.
        try {
            getNotice();//请求公告
        } catch (Exception e) {

        }
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        mPager = (ViewPager) findViewById(R.id.viewpager);
        activityList = new ArrayList<View>();
        // One Intent is reused for all five pages; only its target class changes between calls.
        Intent intent = new Intent();
        intent.setClass(this, NewMoneyActivity.class);//收银台
        // Each id string given to getView must match the one upDateActivity later passes to
        // manager.getActivity, otherwise the lookup returns null and that page is never refreshed.
        activityList.add(getView("NewMoneyActivity", intent));
        intent.setClass(this, BusinessFragment.class);//业务
        activityList.add(getView("BusinessFragment", intent));
        intent.setClass(this, WalletFragment.class);//钱包
        activityList.add(getView("WalletFragment", intent));
        intent.setClass(this, ShopFragment.class);//商城
        activityList.add(getView("ShopFragment", intent));
        intent.setClass(this, MySelfFragment.class);//我的
        activityList.add(getView("MySelfFragment", intent));
        mPager.setAdapter(new MyFragmentPagerAdapter(activityList));
        // Page 2, the wallet page, is the start page; changeTextViewColor(2) highlights its tab
        // directly, and the page listener is attached only afterwards.
        mPager.setCurrentItem(2);
        changeTextViewColor(2);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }



    /**
     * Starts the child activity under the given id through the manager and returns its window's
     * decor view, which becomes the pager page.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    /**
     * Serves fixed, pre-built views: nothing is inflated per position, the page object is the view
     * itself and isViewFromObject compares by identity.
     */
    public class MyFragmentPagerAdapter extends PagerAdapter implements Serializable {
        private List<View> views;

        public MyFragmentPagerAdapter(List<View> listViews) {

            this.views = listViews;

        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in the list, so the same view is
            // added again when the page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view for this position and returns it as the key that
            // isViewFromObject later matches.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Must run before initViewPager: it fills bottomall, bottombitmap and bottombitmapfull, which
     * changeTextViewColor reads by page index.
     */
    public void initTextView() {
        view1 = (TextView) findViewById(R.id.tv_guid1);
        view2 = (TextView) findViewById(R.id.tv_guid2);
        view3 = (TextView) findViewById(R.id.tv_guid3);
        view4 = (TextView) findViewById(R.id.tv_guid4);
        view5 = (TextView) findViewById(R.id.tv_guid5);
        line01 = (LinearLayout) findViewById(R.id.line01);
        line02 = (LinearLayout) findViewById(R.id.line02);
        line03 = (LinearLayout) findViewById(R.id.line03);
        line04 = (LinearLayout) findViewById(R.id.line04);
        line05 = (LinearLayout) findViewById(R.id.line05);
        // The layout slots are added in the order line01, line02, line05, line03, line04, so
        // line05 is page 2; every parallel list below follows the same order.
        bottomall.add((ImageView) line01.findViewById(R.id.imageView1));
        bottomall.add((ImageView) line02.findViewById(R.id.imageView2));
        bottomall.add((ImageView) line05.findViewById(R.id.imageView5));
        bottomall.add((ImageView) line03.findViewById(R.id.imageView3));
        bottomall.add((ImageView) line04.findViewById(R.id.imageView4));
        // Each tab's listener index equals the list position of its icon above; for example line03
        // sits at position 3 and opens page 3.
        line01.setOnClickListener(new txListener(0));
        line02.setOnClickListener(new txListener(1));
        line05.setOnClickListener(new txListener(2));
        line03.setOnClickListener(new txListener(3));
        line04.setOnClickListener(new txListener(4));
        // Off-state icons in page order; entry 2 is the centre tab's icon.
        bottombitmap.add(R.drawable.main_aoff);
        bottombitmap.add(R.drawable.main_doff);
        bottombitmap.add(R.drawable.logpng1);
        bottombitmap.add(R.drawable.main_coff);
        bottombitmap.add(R.drawable.main_boff);
        // On-state icons at the same positions as bottombitmap; changeTextViewColor picks between
        // the two lists entry by entry.
        bottombitmapfull.add(R.drawable.main_aon);
        bottombitmapfull.add(R.drawable.main_don);
        bottombitmapfull.add(R.drawable.logpng);
        bottombitmapfull.add(R.drawable.main_con);
        bottombitmapfull.add(R.drawable.main_bon);
    }



    /**
     * Highlights the tab at page index id and resets the other four; for example id 3 gives view3
     * and imageView3 the selected colour and main_con, and the rest the grey colour and their off
     * icons. An id outside 0 to 4 leaves every tab unselected.
     */
    private void changeTextViewColor(int id) {
        // Any page change counts as leaving the main view for announcement purposes, so isMain
        // stays false until the next onResume.
        isMain = false;
        // Same order as bottomall: view5 belongs to line05, which is page 2.
        TextView[] xz = {view1, view2, view5, view3, view4};
        for (int r = 0; r < xz.length; r++) {
            if (r == id) {
                xz[r].setTextColor(getResources().getColor(R.color.button_xzf));
                bottomall.get(r).setImageResource(bottombitmapfull.get(r));
            } else {
                bottomall.get(r).setImageResource(bottombitmap.get(r));
                xz[r].setTextColor(getResources().getColor(R.color.main_hui));
            }
        }
    }

    /**
     * Maps a numeric action code to a destination; codes without a case do nothing. Every call
     * clears isMain, including codes that open nothing.
     */
    public void startIntent(int index) {
        isMain = false;
        switch (index) {
            case 1://POS机出货
                startActivity(new Intent(this, POSGoodsActivity.class));
                break;
            case 2://pos机进货
                startActivity(new Intent(this, POSGoodsActivity.class));
                break;
            case 3://新增伙伴
                startActivity(new Intent(this, NewPartnerActivity.class));
                break;
            case 4://登出
                logOut();
                break;
            case 5://月度提款，每日提款
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case 6://钱包提款
                startActivity(new Intent(this, WithdrawCashActivity.class));
                break;
            case 7://机具入库
                // Case 7 flow: fetch the location service, let getGPS prompt if GPS is off, then
                // continue only when the GPS provider is enabled; with GPS off this call ends
                // after the prompt and case 7 has to be triggered again.
                alm = (LocationManager) this
                        .getSystemService(Context.LOCATION_SERVICE);
                getGPS();
                if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                    // From API 23 a runtime check is needed: fine location is requested first and
                    // coarse only once fine is granted, one permission per request, both with code
                    // 124; the outcome goes through onRequestPermissionsResult and nothing here
                    // resumes case 7 afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int fine = checkSelfPermission(ACCESS_FINE_LOCATION);
                        int coarse = checkSelfPermission(ACCESS_COARSE_LOCATION);
                        if (fine != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{ACCESS_FINE_LOCATION},
                                    ACCESS_FINE_LOCATION_PERMISSIONS);
                        } else if (coarse != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{ACCESS_COARSE_LOCATION},
                                    ACCESS_FINE_LOCATION_PERMISSIONS);
                        } else {
                            // Location capture starts on its own thread while the storage screen
                            // opens at once, without waiting for the coordinates to be stored.
                            new GetState().start();
                            startActivity(new Intent(this, PutInStorageActivity.class));
                        }

                    } else {
                        // Below API 23 permissions are granted at install time, so the same two
                        // steps run without a check.
                        new GetState().start();
                        startActivity(new Intent(this, PutInStorageActivity.class));
                    }
                }
                break;
            case 8://设置
                startActivity(new Intent(this, SetActivity.class));
                break;
            case 9://分润累计
                startActivity(new Intent(this, FenRunCumulativeActivity.class));
                break;
            case 10://分润管理信息
                startActivity(new Intent(this, FenRunManagementActivity.class));
                break;
            case 11://交易流水
                startActivity(new Intent(this, TradeListActivity.class));
                break;
            case 12://商户流水
                startActivity(new Intent(this, TradeTwoListActivity.class));
                break;
            case 13://机具划拨
                startActivity(new Intent(this, PosDivisionActivity.class));
                break;
            case 14://分享
                ArrayList<Uri> imageUris = new ArrayList<Uri>();//传入的图片应该为手机本地的，所以把你们所要分享的图片放进imageUris便可
                // 随便加一张图片
                {
                    // Builds an android.resource URI from the launcher drawable's package, type
                    // and entry names, so the shared image is read from the app's own resources.
                    Resources r = getResources();
                    imageUris.add(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + r.getResourcePackageName(R.drawable.ic_launcher)
                            + '/' + r.getResourceTypeName(R.drawable.ic_launcher) + '/' +
                            r.getResourceEntryName(R.drawable.ic_launcher)));
                }
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);//为发送多个数据的意图，区别于单个发送数据的意图

                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);//把要传递的数据加入到意图中，putParcelableArrayListExtra专用于多个数据的传递，而putParcelableExtra则用于单个数据的传递

                share.setType("image/jpeg");//注意here:设置传输数据的MIME类型，非常重要！

                startActivity(Intent.createChooser(share, "分享"));//设置Intent的title

                break;
            case 15:
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case 16:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
              case 17://线上记录
                  startActivity(new Intent(this, OnlineRecordActivity.class));
                  break;
            case 18:
                startActivity(new Intent(this, TradeQueryActivity.class));
                break;
            case 19:
                startActivity(new Intent(this, MerchantsInfoPosActivity.class));
                break;
            case 20:
                startActivity(new Intent(this, LKLPutInStorageActivity.class));
                break;

            case 21:
                startActivity(new Intent(this, NoticeAcitvity.class));
                break;
            case 22:
                callPhone();
                break;
            case 23:
                startActivity(new Intent(this,RateActivity.class));
                break;
            case 24:
                startActivity(new Intent(this,MerchantsSelectActivity.class));
                break;
            case 25://扫码收款
                // Payment web pages get the merchant id from AuthInfo appended as a query
                // parameter; a null id is appended as the text null by Java string concatenation.
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","收款")
                        .putExtra("url","http://trade.portal.example/nzbweixin-app/section/trade/amount.html"+"?mecr_id="+
                                AuthInfo.getCurrentAuthInfo().getMERC_ID())
                );
                break;
            case 26://快捷支付
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","快捷支付")
                        .putExtra("url","http://trade.portal.example/nzbweixin-app/section/trade/nocard_money.html"+"?mecr_id="+
                                AuthInfo.getCurrentAuthInfo().getMERC_ID())
                );
                break;
            case 27://申请信用卡
                // Unlike cases 25 and 26, this URL takes the agent merchant id from EntityUserData
                // together with the token from AuthInfo.
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","信用卡办理")
                        .putExtra("url","http://trade.portal.example/nzbweixin-web/section/member/" + "new-cardlist.html" +
                                "?mecr_id="+ EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID()+
                                "&token_id="+ AuthInfo.getCurrentAuthInfo().getTOKEN_ID()+"&share_id=0")
                );
                break;
            case 28:
                startActivity(new Intent(this,MyDataActivity.class));
                break;
            case 29://绑定商户号
                // Binding is offered only when no merchant id is stored; the dialog is started for
                // a result, and its result code, not the request code 1, decides the next screen
                // in onActivityResult.
                if(StringUtils.isEmpty(EntityUserData.getCurrentAuthInfo().getMERC_ID())){
                    startActivityForResult(new Intent(this, MercDialog.class),1);
                }else {
                    alertToast("已绑定商户号");
                }
                break;
            case 30://常用帮助
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","常用帮助")
                        .putExtra("url","http://trade.portal.example/QaoDao/help/VIPFAQNZB.html")
                );
                break;
            case 31://分润管理
                startActivity(new Intent(this,ManagementFenRunActivity.class));
                break;
            case 32://费率标准
                startActivity(new Intent(this,StandardActivity.class));
                break;
            case 33://今日收益
                startActivity(new Intent(this,TodayFenRunActivity.class));
                break;
            case 34:
                startActivity(new Intent(this, SelectMercActivity.class));
                break;
            case 35:
                startActivity(new Intent(this, IntoProSelActivity.class));
                break;
            case 36: //提现信息修改
                startActivity(new Intent(this, UpDateParActivity.class));
                break;
            case 37://最新政策
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            case 38://pos机划拨
                startActivity(new Intent(this, SelectPosActivity.class));
                break;
            case 39://线上商户录入
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title","线上商户进件")
                        .putExtra("url","http://trade.portal.example/nzbweixin-web/section/login/"+"regsiter-online.html" +
                                "?shareCode="+EntityUserData.getCurrentAuthInfo().getAGT_REC_CD())
                );
                break;
            case 40://轮播图管理
                startActivity(new Intent(this,CycleGalleryActivity.class));
                break;
            case 41://拨打电话
                startActivity(new Intent(this,CallActivity.class));
                break;
            case 42://分享方式
                startActivity(new Intent(this,EnjoyActivity.class));
                break;
            case 43://微信新增二维码
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title","新增代理商")
                        .putExtra("url","http://trade.portal.example/nzbweixin-web/section/login/"+"regsiter-agents.html" +
                                "?mark=shareRegsiter&shareCode="+EntityUserData.getCurrentAuthInfo().getAGT_REC_CD())
                );
                break;
            case 44://享宝新增二维码
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title","新增代理商")
                        .putExtra("enjoy","1")
                        .putExtra("url","http://trade.portal.example/nzbweixin-web/section/login/"+"regsiter-agents.html" +
                                "?shareCode="+EntityUserData.getCurrentAuthInfo().getAGT_REC_CD())
                );
                break;
            case 45://商户流水
                // Opens the same merchant selection screen as case 24 but with the date extra set
                // to today.
                Intent intent = new Intent(this,MerchantsSelectActivity.class);
                intent.putExtra("date","today");
                startActivity(intent);
                break;
            case 46://在线客服
                //URL参数可选，可自定义需要传入客户端页面的参数，页面URL可以直接在外部浏览器里打开
        String url = "https://8.163.com/";
        // Opens the customer-service screen through the SDK, using the inherited context field, a
        // source page URL and the title and subtitle strings.
        ConsultSource source = new ConsultSource(url, "商户客服",  "咨询问题");
        Unicorn.openServiceActivity(context, "商户客服",  source);
        break;
            case 47://我的钱包
                startActivity(new Intent(this,MyWalletActivity.class));
                break;
            case 48://账单详情
                startActivity(new Intent(this,MyWalletDetailActivity.class));
                break;
            case 49://收银台
                startActivity(new Intent(this,NewMoneyActivity.class));
                break;
            case 50://三方交易流水
                startActivity(new Intent(this, NewMyIncomeAAcitvity.class)
                        .putExtra("ACC_FLG", "3"));
                break;
            case 51://支付通邀请码
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "支付通邀请码")
                        .putExtra("url", "http://trade.portal.example/nzbweixin-web/section/trade/" + "zftqpos-qcode.html"));
                break;
            case 52://官方通道费率
                startActivity(new Intent(this,UpDataRateActivity.class));
                break;
            case 53://政策明细
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "政策明细")
                        .putExtra("url", "http://trade.portal.example/nzbweixin-web/section/member/" + "policy-list.html" +
                                "?merc_id=" +
                                EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID()));
                break;
            case 54://pos机接收
                startActivity(new Intent(this,SelectPosMainActivity.class));
                break;
            case 55://商户接收
                startActivity(new Intent(this,MercahantsSelectMainActivity.class));
                break;
            case 56://tpos升级
                startActivity(new Intent(this,QposUpDataActivity.class));
                break;
            case 57://机具划拨
                startActivity(new Intent(this,PosDivisionViewPagerActivity.class));
                break;
            case 58://费率标准
                startActivity(new Intent(this,StandardMainActivity.class));
                break;
            case 59://微课堂
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","微课堂")
                        .putExtra("url","https://m.qlchat.com/wechat/page/live/2000002314647884?from=singlemessage")
                );
                break;
            case 60://常用帮助
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","常用帮助")
                        .putExtra("url","http://trade.portal.example/QaoDao/help/VIPFAQ.html")
                );
                break;
            case 61://拓展
                startActivity(new Intent(this,TuoZhanActivity.class));
                break;
            case 62://提现须知
                startActivity(new Intent(this,WebViewActivity.class)
                        .putExtra("title","提现须知")
                        .putExtra("url","http://trade.portal.example/QaoDao/gn_withdraw" +
                                " deposit.html")
                );
                break;
            case 63://机构信息
                startActivity(new Intent(this,InstitutionActivity.class));
                break;
            case 64:
                // Storage access for this screen goes through EasyPermissions; on denial
                // onPermissionsDenied shows a toast, and on grant nothing reopens the screen, so
                // the tap has to be repeated.
                String [] permission={READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this,permission)){
                    startActivity(new Intent(this, FriendsCircleMainActivity.class));
                }else {
                    EasyPermissions.requestPermissions(this,"需要申请以下权限",ACCESS_FINE_LOCATION_PERMISSIONS,permission);
                }
                break;
        }

    }

    /**
     * Fetches the merchant profile (trade code M105) with the current token and merchant id and,
     * when the return code is MCA00000, copies fourteen response fields into userData and saves it
     * as the current auth info.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M105);
        map.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        map.put("CONTTYPE", "text/html");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M105, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // A null result is ignored, leaving the stored profile unchanged.
                if (result != null) {
                    Map<String, Object> resultData = (Map<String, Object>) result;
                    Log.i("M105", "execute: " + resultData);
                    // RETURNCODE and every key read below must be present: toString on a missing
                    // value throws inside this callback, which leaves userData partly updated and
                    // skips the save call at the end.
                    if (resultData.get("RETURNCODE").toString().equals("MCA00000")) {
                        userData.setMERC_ID(resultData.get("MERC_ID").toString());
                        userData.setLBNK_NM(resultData.get("OPN_BNK_DESC").toString());
                        userData.setBNK_ACNM(resultData.get("BNK_ACNM").toString());
                        userData.setSTL_OAC(resultData.get("STL_OAC").toString());
                        userData.setCRP_ID_NO(resultData.get("CRP_ID_NO").toString());
                        userData.setCRP_NM(resultData.get("CRP_NM").toString());
                        userData.setMBL_NO(resultData.get("AGT_HOT_LIN").toString());
                        userData.setAGT_MERC_LVL(resultData.get("AGT_MERC_LVL").toString());
                        userData.setAGT_MERC_ID(resultData.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(resultData.get("AGT_MERC_NM").toString());
                        userData.setAGT_HOT_LIN(resultData.get("AGT_HOT_LIN").toString());
                        userData.setAGT_REC_CD(resultData.get("AGT_REC_CD").toString());
                        userData.setCRET_FLG(resultData.get("CRET_FLG").toString());
                        userData.setAGT_MERC_CAT(resultData.get("AGT_MERC_CAT").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);
                    }
                }
            }
        });
    }

    /**
     * GPS开启
     */
    public void getGPS() {
        // Only prompts and does not wait. The single button opens the system location-source
        // settings with request code 0 and closes the dialog; that result reaches
        // onActivityResult, where the standard results 0 and -1 match neither case.
        if (!alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {// 判断GPS模块是否开启，如果没有则开启
            final NormalDialog dialog = new NormalDialog(context);
            dialog.content("为确保完成认证，请打开手机定位功能。").btnNum(1).btnText("确定").showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit()).show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(intent, 0);
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Gives setLocation a thread with its own Looper: Toast.makeText needs one on the calling
     * thread, and Looper.loop then keeps the thread processing its message queue. Nothing here
     * quits the loop, so the thread stays alive after setLocation returns.
     */
    class GetState extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            setLocation();
            Looper.loop();
        }
    }

    /**
     * Only onPageSelected acts: it recolours the tabs for the new page and then refreshes that
     * page's child activity; changeTextViewColor also clears isMain.
     */
    public class MyOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            changeTextViewColor(arg0);
            upDateActivity();
        }

    }

    /**
     * 定位方法
     */
    private double latitude;
    private double longitude;
    private String locations;

    /**
     * Runs on a GetState thread. It picks the first enabled provider in the order GPS, network,
     * passive, reads that provider's last known fix without requesting a new one, formats the
     * coordinates and stores them in AuthInfo, then starts reverse geocoding through
     * GeocodeAddress.
     */
    public void setLocation() {
        Log.d("state", "start");
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的provider，依次优先GPS、网络、被动定位
        List<String> providers = lm.getProviders(true);
        String currentProvider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            currentProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            currentProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            currentProvider = LocationManager.PASSIVE_PROVIDER;
        } else {
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            currentProvider = null;
        }
        Location currentLocation = null;
        try {
            // A SecurityException from missing location permission is swallowed, leaving
            // currentLocation null so the fixed fallback coordinates below are used.
            currentLocation = lm.getLastKnownLocation(currentProvider);
        } catch (SecurityException ex) {
        }
        // 小数位数
        DecimalFormat df = new DecimalFormat("#.0000000000");
        if (currentLocation != null) {//如果节点允许获取，或者本地缓存中存在，则进行转换，获取到当前的位置经纬度
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            // The pattern keeps ten fraction digits and an optional integer part, so 22.57728
            // becomes 22.5772800000 and the stored string is latitude, a pipe, then longitude,
            // e.g. 22.5772800000|113.9523990000; a value below 1 such as 0.5 loses its leading
            // zero and becomes .5000000000.
            locations = df.format(latitude) + "|" + df.format(longitude);
            Log.i("获取经纬度","纬度为: "+locations);
            AuthInfo.getCurrentAuthInfo().setLocationState(locations);
            new GeocodeAddress(this, latitude, longitude).execute();
        } else { //没有获取到位置时使用默认经纬度
            // Without a fix the fixed coordinates are formatted, stored and geocoded the same way
            // as a real fix, so AuthInfo receives the same string format in both cases.
            latitude = 22.57728;
            longitude = 113.952399;
            locations = df.format(latitude) + "|" + df.format(longitude);
            Log.i("获取经纬度","纬度为: "+locations);
            AuthInfo.getCurrentAuthInfo().setLocationState(locations);
            new GeocodeAddress(this, latitude, longitude).execute();
        }
    }

    /**
     * Asks for confirmation through the base class dialog; on confirm ActivityList.finishAll is
     * called and then the login screen is started.
     */
    private void logOut() {
        super.cancelSure("是否确定退出程序?", null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                ActivityList.finishAll();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Shows the support number with dial and cancel buttons; the listeners follow the order of
     * btnText, and ACTION_DIAL only opens the dialer with the number filled in, so no call
     * permission is needed.
     */
    private void callPhone() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("客服电话 0000-0000-0000").showAnim(bas_in).dismissAnim(bas_out).show();
        dialog.btnText("拨打", "取消");
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000-0000"));
                                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                      startActivity(intent);
                                      dialog.dismiss();
                                  }
                              }
                , new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }

        );
    }

    /**
     * 设置个人资料
     */
    private void setKeFu() {
        // Registers the user for customer service: the login name is the user id, and
        // DateUtil.userInfoData builds the JSON profile from the corporate name, login name, a
        // fixed email and status string, the agent merchant id and the merchant abbreviation.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = Database.getLoginUserName();
        userInfo.data = DateUtil.userInfoData(
                EntityUserData.getCurrentAuthInfo().getCRP_NM(),
                Database.getLoginUserName(), "user@mail.example", "已认证",
                EntityUserData.getCurrentAuthInfo().getAGT_MERC_ID(),
                EntityUserData.getCurrentAuthInfo().getMERC_ABBR()).toJSONString();
        // The outcome is ignored: success and failure do nothing, and an exception is routed to
        // onFailed(0).
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(0);
            }
        });
    }

    /**
     * 包含刷新作用 暂定 后期添加更多 切换时也进行刷新
     * 收银台
     * 业务
     * 钱包
     * 商城
     * 我的
     */
    private void upDateActivity() {
        // Asks the child activity of the current page to refresh through its invisibleOnScreen
        // method; page 1 has no refresh step. The instanceof checks also reject null, and any
        // exception from a child's refresh is swallowed so tab switching continues.
        if (mPager != null) {
            try {
                switch (mPager.getCurrentItem()) {
                    case 0:
                        // Looks up the child by the same id string that initViewPager passed to
                        // getView.
                        Activity newMoneyActivity = manager.getActivity("NewMoneyActivity");
                        if (newMoneyActivity != null && newMoneyActivity instanceof NewMoneyActivity) {
                            ((NewMoneyActivity) newMoneyActivity).invisibleOnScreen();
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        Activity walletFragment = manager.getActivity("WalletFragment");
                        if (walletFragment != null && walletFragment instanceof WalletFragment) {
                            ((WalletFragment) walletFragment).invisibleOnScreen();
                        }
                        break;
                    case 3:
                        Activity shopFragment = manager.getActivity("ShopFragment");
                        if (shopFragment != null && shopFragment instanceof ShopFragment) {
                            ((ShopFragment) shopFragment).invisibleOnScreen();
                        }
                        break;
                    case 4:
                        Activity mySelfFragment = manager.getActivity("MySelfFragment");
                        if (mySelfFragment != null && mySelfFragment instanceof MySelfFragment) {
                            ((MySelfFragment) mySelfFragment).invisibleOnScreen();
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 接口请求
     */
    private void getM000(){
        // Checks for an app update (trade code M000), sending the token and the installed version
        // code with empty signature fields.
        Request request= RetrofitUtils.init(OAPPMCA1.M000)
                .putParams("TRDE_CODE", OAPPMCA1.M000)
                .putParams("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("VER_NO", UpdateAppUtil.getVersionCode(this))
                .putParams("SIGN_TYP", "")
                .putParams("SIGN_DATL", "");
        // The logged URL is assembled here from a fixed host and the request's parameter map, for
        // the log only.
        Logger.i("M000", "M000: "+"http://203.0.113.14:8380/mca/OPTSMCA1/"+OAPPMCA1.M000+".dom?"+
                DateUtil.mapToStr(request.getParamsMap()));
        ItheimaHttp.send(request, new HttpResponseListener<M000Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                alertToast("请检查网络");
                error.printStackTrace();
            }

            @Override
            public void onResponse(M000Entity response) {
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    try {
                        if (!StringUtils.isEmpty(response.getAPP_URL()) &&
                                !StringUtils.isEmpty(response.getVER_NO())) {
                            // Both versions drop their first character and compare the rest as
                            // integers; e.g. an installed v12 against a server v13 gives 12 < 13
                            // and shows the update dialog, equal or older server versions show
                            // nothing, and a non-numeric remainder throws NumberFormatException,
                            // which the catch below ignores.
                            if (Integer.parseInt(UpdateAppUtil.getVersionCode(MainActivity.this)
                                    .substring(1)) < Integer.parseInt(response.getVER_NO().toString().substring(1))) {//版本号大于就提示更新
                                // Only UPD_FLG 01 starts the update dialog with isGone false; any
                                // other value passes true.
                                if (response.getUPD_FLG().toString().equals("01")) {
                                    startActivity(new Intent(MainActivity.this, UpAppDialog.class)
                                            .putExtra("isGone",false)
                                            .putExtra("url",response.getAPP_URL()));
                                } else {
                                    startActivity(new Intent(MainActivity.this, UpAppDialog.class)
                                            .putExtra("isGone",true)
                                            .putExtra("url",response.getAPP_URL()));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A non-success return code shows the server's message text as a toast.
                    alertToast(response.getRETURNCON().toString());
                }
            }
        });
    }

    /**
     * 更新下载
     */
    private void updateApp(String url, String fileName) {
        // Installs an update only when storage permission is already held; otherwise it asks with
        // request code 10086 and returns, so the caller has to call again after the grant.
        String [] permission={WRITE_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this,permission)){
            alertToast("请打开读取手机存储权限");
            EasyPermissions.requestPermissions(this,"需要读取手机存储权限！",10086,permission);
        }else {
            UpdateAppUtil.installThread(MainActivity.this, url, fileName);
        }

    }

    /**
     * 获取公告数据
     */
    public void getNotice(){
        // Requests the first page of up to 20 announcements (trade code M104) and shows the first
        // record as a dialog only if its ADD_DT begins with today's local date in yyyy-MM-dd form
        // and isMain is still true when the response is handled.
        Map<String ,String > map=new HashMap<>();
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M104);//请求参数的编码
        map.put("PHONE_TYP", "A");
        map.put("PAG_NUM","1");
        map.put("PAG_SIZ","20");
        map.put("IS_ORDER","1");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M104, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result!=null){
                    Map<String,Object> map= (Map<String, Object>) result;
                    if (map.get("RETURNCODE").equals(HttpCode.MCA00000)){
                        List<Map<String,Object>> resultList= (List<Map<String, Object>>)map.get("REC");
                        if (resultList!=null&&!resultList.isEmpty()) {
                            // The length check guards only the diagnostic log's substring(0,10);
                            // the date test below uses startsWith instead.
                            if (((String)resultList.get(0).get("ADD_DT")).length()>=10){
                                Log.i("日期", "前端：："+(new SimpleDateFormat("yyyy-MM-dd"))
                                        .format(new Date()) + "后台：："+((String)resultList.get(0).get("ADD_DT"))
                                        .substring(0,10));
                            }
                            // Only record 0 is examined; other records on the page are never
                            // shown, and a record dated any earlier day shows nothing.
                            if (((String)resultList.get(0).get("ADD_DT"))
                                    .startsWith((new SimpleDateFormat("yyyy-MM-dd")).format(new Date()))&&isMain){
                                try {
                                    final Map<String,Object> resultnot=resultList.get(0);
                                    // The dialog is kept in a field so the close listener can
                                    // reach it; the second listener opens the detail page without
                                    // dismissing the dialog.
                                    announcementDialog = new AnnouncementDialog(MainActivity.this,
                                            R.style.Dialog,
                                            (String) resultnot.get("PNT_NM"),
                                            (String) resultnot.get("PNT_ADS"),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    announcementDialog.dismiss();
                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The detail URL is the portal base followed by
                                                    // PNT_ADS without its first ten characters, so
                                                    // PNT_ADS must be at least ten characters long; e.g.
                                                    // a 25-character value keeps its last 15.
                                                    startActivity(new Intent(MainActivity.this,WebViewActivity.class)
                                                            .putExtra("title","公告详情")
                                                            .putExtra("url","http://trade.portal.example/"+""+((String)resultnot.
                                                                    get("PNT_ADS")).substring(10))
                                                    );
                                                }
                                            });
                                    announcementDialog.show();//显示对话框
                                } catch (Exception e){}
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the income screen with the ACC_FLG extra set to the given flag; startIntent case 50
     * opens a different income activity with the fixed flag 3.
     */
    public void gotoMyIncome(String flg) {
        startActivity(
                new Intent(this, NewMyIncomeAcitvity.class).putExtra("ACC_FLG", flg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code: result 1 (Activity.RESULT_FIRST_USER)
        // opens merchant binding and 2 opens merchant opening, whichever activity returned it; the
        // standard results 0 and -1 do nothing.
        switch (resultCode){
            case 1:
                startActivity(new Intent(this, BindMercActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, OpenMercActivity.class));
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the visible page first, then re-arms isMain so a later announcement response
        // may show its dialog.
        upDateActivity();//切换时进行更新操作
        isMain=true;
    }

    /**
     * Request code shared by the location requests in case 7 and the storage request in case 64;
     * the denial toast in onPermissionsDenied does not tell them apart.
     */
    private final int ACCESS_FINE_LOCATION_PERMISSIONS=124;
    private final int ACCESS_COARSE_LOCATION_PERMISSIONS=126;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions turns platform results, including those from the direct
        // requestPermissions calls in case 7, into onPermissionsGranted and onPermissionsDenied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the same toast for every request code whenever at least one permission in the
        // request was refused.
        alertToast("需自己手动打开权限");
    }

    /**
     * Empty, so a grant never resumes the action that asked for it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
