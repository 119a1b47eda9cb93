/*
 * Builds a wallet home screen. On creation it binds its views, sends three server requests (wallet
 * balance, daily statistics and the notice list) and wires click handlers, which also requests the
 * carousel images. Each response writes its values straight into the bound views, so the views
 * must be bound before any request goes out. Taps lead to other activities, to a customer-service
 * chooser or to MainActivity's income view. The notices feed an auto-scrolling ticker, and
 * invisibleOnScreen and invisibleStopScroll let a host refresh the data and start or stop that
 * ticker.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MainImageEntity;
import com.garredor.exhibitioindustrynzb.data.MyNotice;
import com.garredor.exhibitioindustrynzb.data.MyWallet;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.CallActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.MainActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.QposUpDataActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WithdrawCashActivity;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.garredor.exhibitioindustrynzb.view.CycleGalleryViewPager;
import com.garredor.exhibitioindustrynzb.view.RunTimeOnclick;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.layoutscroll.layoutscrollcontrols.view.EasyLayoutListener;
import com.layoutscroll.layoutscrollcontrols.view.EasyLayoutScroll;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Runs as an activity, since it extends BaseActivity, and is also the click listener for the
 * income, fare and mIvFr views registered in initView. The context and alertToast members used
 * below are not declared here, so they come from BaseActivity.
 */
public class WalletFragment extends BaseActivity implements View.OnClickListener {

    private LinearLayout line01, line02, line03;
    private LinearLayout ll_withdrawcash, ll_fenrun, putinstorage, collection;//提现按钮
    private TextView notice, enjoy, tv_cur_ac_bal, tv_acc_desc, tv_withdrawal_amt, tv_call;
    private TextView tv_sum_num, tv_fail_num, tv_unsub_num;//订阅相关的数据
    private EasyLayoutScroll mVtNot;//公告控件

    private CycleGalleryViewPager viewPager;
    private TextView tv_uava_ac_bal;
    private LinearLayout ll_vp_d;
    private TextView tv_my_today_bft;
    private TextView tv_tx_dt;
    private LinearLayout ll_today_fenrun, ll_wallet_detail;
    private TextView tv_new_mer_num;

    public WalletFragment() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or every findViewById in initView finds no view.
        setContentView(R.layout.frag_wallet);

        // initView comes first because every request callback and every listener set later writes
        // to or reads the fields it assigns.
        initView();
        getData();
        setOnClick();
    }

    /**
     * Looks up every view of frag_wallet into fields, several of which are declared near the end
     * of the class; the views here that get no listener are wired later in setOnClick.
     */
    private void initView() {

        ll_vp_d = (LinearLayout) findViewById(R.id.ll_vp_d);
        tv_call = (TextView) findViewById(R.id.tv_call);
        notice = (TextView) findViewById(R.id.notice);
        enjoy = (TextView) findViewById(R.id.enjoy);
        tv_cur_ac_bal = (TextView) findViewById(R.id.tv_cur_ac_bal);
        line01 = (LinearLayout) findViewById(R.id.line01);
        tv_acc_desc = (TextView) findViewById(R.id.tv_acc_desc);
        line02 = (LinearLayout) findViewById(R.id.line02);
        tv_uava_ac_bal = (TextView) findViewById(R.id.tv_uava_ac_bal);
        line03 = (LinearLayout) findViewById(R.id.line03);
        tv_withdrawal_amt = (TextView) findViewById(R.id.tv_withdrawal_amt);
        tv_my_today_bft = (TextView) findViewById(R.id.tv_my_today_bft);
        collection = (LinearLayout) findViewById(R.id.collection);      //汇款中心
        putinstorage = (LinearLayout) findViewById(R.id.putinstorage);  //消息中心
        ll_add_wallet = (LinearLayout) findViewById(R.id.ll_add_wallet);    //附录钱包
        lv_d0_data = (LinearLayout) findViewById(R.id.lv_d0_data);  //D0数据
        ll_today_fenrun = (LinearLayout) findViewById(R.id.ll_today_fenrun);    //今日分润
        ll_fenrun = (LinearLayout) findViewById(R.id.ll_fenrun);    //分润
        ll_wallet_detail = (LinearLayout) findViewById(R.id.ll_wallet_detail);  //钱包明细
        ll_withdrawcash = (LinearLayout) findViewById(R.id.ll_withdrawcash);    //提现
        tv_unsub_num = (TextView) findViewById(R.id.tv_unsub_num);  //未订阅终端数
        tv_sum_num = (TextView) findViewById(R.id.tv_sum_num);      //已订阅终端数
        tv_fail_num = (TextView) findViewById(R.id.tv_fail_num);    //订阅失败数
        tv_tx_dt = (TextView) findViewById(R.id.tv_tx_dt);      //统计日期
        tv_new_mer_num = (TextView) findViewById(R.id.tv_new_mer_num);  //新增商户
        lv_select_merc = (LinearLayout) findViewById(R.id.lv_select_merc); //选择商户
        lv_select_pos = (LinearLayout) findViewById(R.id.lv_select_pos);    //机具划拨

        // These seven tiles and mIvFr use this activity as their listener, so their taps reach the
        // id switch in onClick.
        mLlIcome1 = (LinearLayout) findViewById(R.id.ll_icome_1);
        mLlIcome1.setOnClickListener(this);
        mLlIcome2 = (LinearLayout) findViewById(R.id.ll_icome_2);
        mLlIcome2.setOnClickListener(this);
        mLlIcome3 = (LinearLayout) findViewById(R.id.ll_icome_3);
        mLlIcome3.setOnClickListener(this);
        mLlIcome4 = (LinearLayout) findViewById(R.id.ll_icome_4);
        mLlIcome4.setOnClickListener(this);
        mTvHandlingNum = (TextView) findViewById(R.id.tv_handling_num);
        mTvSolvedNum = (TextView) findViewById(R.id.tv_solved_num);
        mTvRefuseNum = (TextView) findViewById(R.id.tv_refuse_num);

        mLlFare1 = (LinearLayout) findViewById(R.id.ll_fare_1);
        mLlFare1.setOnClickListener(this);
        mLlFare2 = (LinearLayout) findViewById(R.id.ll_fare_2);
        mLlFare2.setOnClickListener(this);
        mLlFare3 = (LinearLayout) findViewById(R.id.ll_fare_3);
        mLlFare3.setOnClickListener(this);

        viewPager = (CycleGalleryViewPager) findViewById(R.id.viewpager_frag);
        mIvFr = (ImageView) findViewById(R.id.iv_fr);
        mIvFr.setOnClickListener(this);
        mVtNot = (EasyLayoutScroll) findViewById(R.id.vt_not);
    }

    /**
     * Sends the M400 balance, M310 statistics and M104 notice requests; invisibleOnScreen calls it
     * again, so each refresh repeats all three and rebuilds the notice views.
     */
    private void getData() {
        this.getWalletData();//首页钱包数据
        this.getM310();
        this.getNotice();//公告
    }


    private void setOnClick() {

        // The carousel request starts here, not in getData, so the images load once in onCreate
        // and not on each refresh.
        getImageData();
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item index picks the action below: 0 opens CallActivity, 1 opens the Unicorn
                // service screen.
                final String[] stringItems = {"电话客服", "人工客服"};

                final ActionSheetDialog dialog = new ActionSheetDialog(WalletFragment.this, stringItems, null);
                dialog.title("选择联系客服方式").titleTextSize_SP(14.5f).show();

                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                        switch (position) {
                            case 0:
                                startActivity(new Intent(WalletFragment.this, CallActivity.class));
                                break;
                            case 1:
                                // Same ConsultSource and Unicorn call as the iv_call3 case in
                                // onClick, so both entry points open the same service session.
                                ConsultSource source = new ConsultSource("https://8.163.com/",
                                        "人工客服", "咨询问题");
                                Unicorn.openServiceActivity(context,
                                        "人工客服",
                                        source);
                                break;
                        }
                        // The sheet closes after any item, including a position that matches
                        // neither case.
                        dialog.dismiss();
                    }
                });


            }
        });

        notice.setOnClickListener(new MyOnClickListener(21));

        enjoy.setOnClickListener(new MyOnClickListener(14));

        collection.setOnClickListener(new MyOnClickListener(50));   //汇款中心

        ll_fenrun.setOnClickListener(new MyOnClickListener(9)); //分润

        putinstorage.setOnClickListener(new MyOnClickListener(49)); //消息中心

        lv_d0_data.setOnClickListener(new MyOnClickListener(33));

        ll_withdrawcash.setOnClickListener(new View.OnClickListener() { //提现
            @Override
            public void onClick(View v) {

                // Sends the balance text with its last character cut off; getWalletData writes it
                // as the amount plus "元", so "12.50元" becomes "12.50". The cut relies on the text
                // ending in that one-character unit.
                startActivity(new Intent(WalletFragment.this, WithdrawCashActivity.class)
                        .putExtra("num", tv_cur_ac_bal.getText().toString().substring(0, tv_cur_ac_bal.getText().toString().length() - 1)));


            }
        });


        ll_wallet_detail.setOnClickListener(new MyOnClickListener(48));//钱包明细

        ll_today_fenrun.setOnClickListener(new MyOnClickListener(33));  //今日分润  此页面同D0数据页面相同

        lv_select_merc.setOnClickListener(new MyOnClickListener(55));   //选择商户

        lv_select_pos.setOnClickListener(new MyOnClickListener(35));    //机具划拨
        ll_add_wallet.setOnClickListener(new View.OnClickListener() {   //附录钱包
            @Override
            public void onClick(View v) {
                alertToast("此功能维护中");
            }
        });
    }

    /**
     * Decides whether closeSectorMenu runs in onTouchEvent, onClick and invisibleStopScroll.
     */
    private boolean open;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the activity first closes the menu if the flag is set, then clears the flag
        // and hands the event to the default handling, so the returned value is unchanged.
        if (open)
            closeSectorMenu();
        open = false;
        return super.onTouchEvent(event);
    }

    //轮播图指示点
    private List list_dots = new ArrayList();

    /**
     * Adds one 40 by 20 pixel indicator dot per image to ll_vp_d, with only index 0 drawn as vp_a
     * and the rest as vp_b, then gives the pager an adapter with one page per list entry.
     */
    private void setViewpager(final List<MainImageEntity.IMGLISTBean> list) {
        for (int j = 0; j < list.size(); j++) {
            ImageView iv = new ImageView(this);
            if (j == 0) {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.vp_a));
            } else {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.vp_b));
            }
            list_dots.add(iv);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40,
                    20);
            ll_vp_d.addView(iv, layoutParams);
        }
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(android.view.View arg0, Object arg1) {
                // instantiateItem returns the inflated page itself as the key object, so identity
                // is the right match, and destroyItem removes that same view.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public float getPageWidth(int position) {

                // Each page takes the full width of the pager.
                return 1f;
            }


            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_fitst_main_viewpager, null);

                ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
                // The full image address is the API_IMAGE_URL base plus the entry's IMG_SRC path,
                // and Universal Image Loader fills imageView in the background.
                ImageLoader.getInstance().displayImage(APIConstant.API_IMAGE_URL + list.get(position).getIMG_SRC(), imageView);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // position is captured as final, so each page's listener opens its own entry:
                // IMG_LNK goes as the url, and IMG_TITLE goes as both the title and enjoy extras.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WalletFragment.this, WebViewActivity.class);
                        intent.putExtra("url", list.get(position).getIMG_LNK());
                        intent.putExtra("title", list.get(position).getIMG_TITLE());
                        intent.putExtra("enjoy", list.get(position).getIMG_TITLE());
                        startActivity(intent);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });


        RunTimeOnclick runTimeOnclick = new RunTimeOnclick();
        runTimeOnclick.setMyaOnPageChangeListener(viewPager);

        // Rebuilds every dot, highlighting the one whose index equals viewPager.getCurrentItem().
        // With three images and current item 2, dots 0 and 1 get vp_b and dot 2 gets vp_a.
        runTimeOnclick.setOnLi(new RunTimeOnclick.OnLi() {
            @Override
            public void onItem() {
                // Emptying the container and list first keeps the dot count at list.size() instead
                // of adding a new set on each callback.
                ll_vp_d.removeAllViews();
                list_dots.clear();
                //在此回调方法中处理所需的事件
                for (int j = 0; j < list.size(); j++) {
                    ImageView iv = new ImageView(WalletFragment.this);
                    if (j == viewPager.getCurrentItem()) {
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.vp_a));
                    } else {
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.vp_b));
                    }
                    list_dots.add(iv);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40,
                            20);
                    ll_vp_d.addView(iv, layoutParams);
                }
            }
        });
    }


    private static final int[] PIC_RES = new int[]{R.drawable.cookei,
            R.drawable.cookei};
    private ImageView mIvFr;
    /**
     * Rebuilt on each successful M104 response and handed to the ticker; its order matches
     * noticeList, so a tapped ticker position picks the matching notice.
     */
    private ArrayList<View> noticeViews;
    private final String TAG = "CircleMenu";
    private final int radius1 = 100;
    private List<ImageView> imageViews = new ArrayList<>();

    private void getM310() {

        // Sends only the trade code and the current session token from AuthInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("TRDE_CODE", OAPPMCA1.M310);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // M310 fills the daily profit, the withdrawable and unwithdrawable amounts, subscription
        // counts, the date, new-merchant count and ticket counts. Nothing happens unless the call
        // returns a non-null map with the success code.
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M310, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null) {
                    Map map = (Map) result;
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {

                        // Each value is read with toString, so the success map must hold every key
                        // listed here.
                        tv_my_today_bft.setText(map.get("MY_TODAY_BFT").toString());
                        // Both amounts go through TypeUtil.formatString before "元" is appended;
                        // the withdrawal click cuts the unit only from tv_cur_ac_bal, not from
                        // these.
                        tv_uava_ac_bal.setText(TypeUtil.formatString(map.get("UNWITHDRAWAL_AMT").toString()) + "元");
                        tv_withdrawal_amt.setText(TypeUtil.formatString(map.get("WITHDRAWAL_AMT_S").toString()) + "元");
                        tv_unsub_num.setText(map.get("UNSUB_NUM").toString());
                        tv_sum_num.setText(map.get("SUB_NUM").toString());
                        tv_fail_num.setText(map.get("FAIL_NUM").toString());
                        // Splits an eight-digit TX_DT into 4, 2 and the rest, joined by dashes;
                        // for example 12345678 becomes 1234-56-78.
                        tv_tx_dt.setText(map.get("TX_DT").toString().substring(0, 4) + "-"
                                + map.get("TX_DT").toString().substring(4, 6) + "-"
                                + map.get("TX_DT").toString().substring(6));
                        tv_new_mer_num.setText("本月新增" + map.get("NEW_MERNUM_MTH").toString() + "个商户");
                        mTvHandlingNum.setText(map.get("HANDLING_NUM").toString());
                        mTvSolvedNum.setText(map.get("SOLVED_NUM").toString());
                        mTvRefuseNum.setText(map.get("REFUSE_NUM").toString());
                    }
                }
            }
        });
    }

    /**
     * 获取轮播图片数据
     */
    private void getImageData() {
        // Sends only the trade code, with no token. A success code passes IMGLIST to setViewpager,
        // another code shows the server's RETURNCON, and a network failure shows a connection
        // hint.
        Request request = RetrofitUtils.init(OAPPMCA1.M002).putParams("TRDE_CODE", OAPPMCA1.M002);
        // Logs the request address with its parameters joined by DateUtil.mapToStr.
        Logger.i("M002", "M002 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M002 + ".dom?" + DateUtil.mapToStr(request.getParamsMap()));
        ItheimaHttp.send(request, new HttpResponseListener<MainImageEntity>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(final MainImageEntity mainImageEntity) {
                if (HttpCode.MCA00000.equals(mainImageEntity.getRETURNCODE())) {
                    List<MainImageEntity.IMGLISTBean> imglistBeans = mainImageEntity.getIMGLIST();
                    setViewpager(imglistBeans);
                } else {
                    alertToast(mainImageEntity.getRETURNCON());
                }

            }
        });
    }


    //通过请求trde_code=M400去从服务器获取数据-->说明可用余额-->当前余额
    private void getWalletData() {
        // Carries the session token; on a success code only the current balance view is updated,
        // with "元" appended, and the withdrawal click later strips that unit.
        Request request = RetrofitUtils.init(OAPPMCA1.M400).putParams("TRDE_CODE", OAPPMCA1.M400)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the parameters carry the session token, so they are not logged
        Logger.i("M400", "MM400 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M400 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<MyWallet>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(final MyWallet myWallet) {
                if (HttpCode.MCA00000.equals(myWallet.getRETURNCODE())) {
                    tv_cur_ac_bal.setText(myWallet.getCUR_AC_BAL() + "元");   //可用余额

                } else {
                    alertToast(myWallet.getRETURNCON());
                }
            }
        });
    }

    private List<MyNotice> noticeList;

    @Override
    public void onClick(View v) {
        // Any tap first closes an open menu, then dispatches on the view id.
        if (open)
            closeSectorMenu();
        switch (v.getId()) {
            case R.id.iv_call4:
                startActivity(new Intent(WalletFragment.this, CallActivity.class));
                break;
            case R.id.iv_call3:
                ConsultSource source = new ConsultSource("https://8.163.com/",
                        "人工客服", "咨询问题");
                Unicorn.openServiceActivity(context,
                        "人工客服",
                        source);
                break;
            case R.id.ll_icome_1:
                // Goes through the static MainActivity.mainActivity reference, so that instance
                // must exist; the tiles pass "1" to "4" in order.
                MainActivity.mainActivity.gotoMyIncome("1");
                break;

            case R.id.ll_icome_2:
                MainActivity.mainActivity.gotoMyIncome("2");
                break;

            case R.id.ll_icome_3:
                MainActivity.mainActivity.gotoMyIncome("3");
                break;

            case R.id.ll_icome_4:
                MainActivity.mainActivity.gotoMyIncome("4");
                break;

            case R.id.ll_fare_1: //养卡结算
                // The three fare tiles open the same activity and differ only by the type extra
                // "0", "1" or "2".
                startActivity(new Intent(WalletFragment.this, QposUpDataActivity.class).putExtra("type", "0"));
                break;

            case R.id.ll_fare_2: //pos流量费
                startActivity(new Intent(WalletFragment.this, QposUpDataActivity.class).putExtra("type", "1"));
                break;

            case R.id.ll_fare_3: //pos返现
                startActivity(new Intent(WalletFragment.this, QposUpDataActivity.class).putExtra("type", "2"));
                break;
        }

    }

    /**
     * Asks for page 1 with up to 20 records, ordered by ID (IS_ORDER 1), with phone type "A". A
     * success code with a REC list fills the ticker, a success code without REC shows a toast, and
     * any other code shows the server's RETURNCON.
     */
    public void getNotice() {
        Map<String, String> params_M104 = new HashMap<>();
        params_M104.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params_M104.put("TRDE_CODE", OAPPMCA1.M104);//消息列表
        params_M104.put("PHONE_TYP", "A");
        params_M104.put("PAG_NUM", "1");//	分页页码
        params_M104.put("PAG_SIZ", "20");//	每页条数
        params_M104.put("IS_ORDER", "1");//是否按ID排序  1是  2否
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M104, params_M104, new InvokeHTTP.InvokeCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(final Object result) {
                if (result != null) {
                    final Map resultMap = (Map) result;
                    if (resultMap.get("RETURNCODE").equals(HttpCode.MCA00000)) {
                        List list = (List) resultMap.get("REC");
                        if (list != null) {
                            // Both lists are replaced on every response, so the tap handler always
                            // indexes the most recent batch.
                            noticeViews = new ArrayList<View>();
                            noticeList = new ArrayList<MyNotice>();
                            // show at most the first three notices
                            for (int i = 0; i < 3 && i < list.size(); i++) {
                                Map map = (Map) list.get(i);
                                noticeList.add(new MyNotice((String) map.get("ADD_DT"), (String) map.get("PNT_NM"), (String) map.get("PNT_ADS"), (String) map.get("PNT_BDY")));
                                LinearLayout view = (LinearLayout) LayoutInflater.from(WalletFragment.this).inflate(R.layout.item_notice_title, null);
                                ((TextView) view.findViewById(R.id.tv_title)).setText((CharSequence) map.get("PNT_NM"));
                                noticeViews.add(view);
                            }
                            // Views are handed over and scrolling starts before the tap listener
                            // is attached; invisibleOnScreen starts the scroll again after each
                            // refresh.
                            mVtNot.setEasyViews(noticeViews);
                            mVtNot.startScroll();
                            mVtNot.setOnItemClickListener(new EasyLayoutListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View v) {
                                    // An empty uri shows the notice body str in the web view. A
                                    // uri longer than 10 characters keeps everything after its
                                    // first 10 and appends it to a fixed base address, so a
                                    // 14-character uri contributes its last 4. A uri of 1 to 10
                                    // characters shows a format-error toast.
                                    String str = noticeList.get(position).str;
                                    String uri = noticeList.get(position).uri;
                                    if (StringUtils.isEmpty(uri)) {
                                        context.startActivity(new Intent(context, WebViewActivity.class)
                                                .putExtra("title", "公告详情")
                                                .putExtra("str", str));
                                    } else if (uri.length() > 10) {
                                        context.startActivity(new Intent(context, WebViewActivity.class)
                                                .putExtra("title", "公告详情")
                                                .putExtra("url", "http://trade.example/" + uri.substring(10)));
                                    } else {
                                        alertToast("公告内容链接格式错误");
                                    }
                                }
                            });
                        } else {
                            alertToast("没有更多公告了");
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "" + resultMap.get("RETURNCON"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Lets a host refresh the screen: it repeats all three data requests and restarts the ticker.
     */
    public void invisibleOnScreen() {
        Log.i("onResume:", "invisibleOnScreen我的界面");
        getData();
        mVtNot.startScroll();
    }

    public void invisibleStopScroll() {
        // The null check lets a host call this before initView has bound the ticker.
        if (mVtNot != null) {
            mVtNot.stopScroll();
        }
        if (open)
            closeSectorMenu();
    }

    /**
     * Bound in initView; the income and fare tiles are dispatched by id in onClick, and the three
     * counters are filled from the M310 response.
     */
    private LinearLayout mLlIcome1;
    private LinearLayout mLlIcome2;
    private LinearLayout mLlIcome3;
    private LinearLayout mLlIcome4;
    private TextView mTvHandlingNum;
    private TextView mTvSolvedNum;
    private TextView mTvRefuseNum;
    private LinearLayout mLlFare1, mLlFare2, mLlFare3;
    /**
     * Only shows a maintenance toast when tapped, from setOnClick.
     */
    private LinearLayout ll_add_wallet; //添加钱包
    /**
     * Shares listener code 33 with ll_today_fenrun, so both open the same target.
     */
    private LinearLayout lv_d0_data; //D0数据
    private LinearLayout lv_select_merc, lv_select_pos;//选择商户、机具划拨

    @RequiresApi(api = 11)
    private void closeSectorMenu() {

    }

    @RequiresApi(api = 11)
    private void showSectorMenu() {

    }

}
