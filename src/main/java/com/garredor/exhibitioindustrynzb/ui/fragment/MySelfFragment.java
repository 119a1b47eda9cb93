/*
 * An activity that shows the user's profile page: merchant-binding status, short name, login name,
 * email, membership level text and icon, and three totals from the M107 request. onCreate sets the
 * layout, binds the views and fills them from EntityUserData and Database. It then attaches
 * MyOnClickListener instances with numeric codes to the menu rows, while the level, classroom and
 * order rows use this class's onClick. getNotice loads up to three announcements with M104 into a
 * scrolling view; a tap opens WebViewActivity with either the notice's text or a built URL.
 * onPause stops the scrolling, and invisibleOnScreen re-runs getData to refresh the shown values.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyNotice;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.OrderDetialActivity;
import com.garredor.exhibitioindustrynzb.ui.activity.WebViewActivity;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.layoutscroll.layoutscrollcontrols.view.EasyLayoutListener;
import com.layoutscroll.layoutscrollcontrols.view.EasyLayoutScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySelfFragment extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from MERC_NUM, TRM_NUM and AGT_NUM when the M107 response succeeds.
     */
    private TextView tv_merc_num, tv_trm_num, tv_agt_num;

    private TextView name, phone;// 商户简称，登录账号

    /**
     * Each of these rows gets a MyOnClickListener in setOnClick.
     */
    private RelativeLayout set, customer,zz, enjoy,jigou, dataManagement, help, account;

    private LinearLayout line01, line02, line03;

    private TextView mEmail, mercid;

    private EasyLayoutScroll mVtNot;//滚动公告
    /**
     * noticeList and noticeViews are rebuilt together in getNotice with matching indexes, so a
     * position from the scroll view's item click indexes noticeList directly.
     */
    private List<MyNotice> noticeList;//公告列表
    private ArrayList<View> noticeViews; // 公告标题视图的集合

    private LinearLayout mLlLvl;
    private ImageView mIvLvl;
    private RelativeLayout order;

    /**
     * mWkt is handled by this class's onClick, while zxkf gets a MyOnClickListener in setOnClick.
     */
    private RelativeLayout mWkt,zxkf;

    private TextView mTvLvl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initView binds the views that getData writes to and that setOnClick
        // attaches listeners to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_myself_nn);
        initView();
        getData();
        getNotice();
        setOnClick();
    }

    /**
     * Only the level row, mWkt and order are sent to this activity's onClick here; the other rows
     * get their listeners in setOnClick.
     */
    private void initView() {
        tv_merc_num = (TextView) findViewById(R.id.tv_merc_num);
        tv_trm_num = (TextView) findViewById(R.id.tv_trm_num);
        tv_agt_num = (TextView) findViewById(R.id.tv_agt_num);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        set = (RelativeLayout) findViewById(R.id.set);
        customer = (RelativeLayout) findViewById(R.id.customer);
        zxkf = (RelativeLayout) findViewById(R.id.zxkf);
        enjoy = (RelativeLayout) findViewById(R.id.enjoy);
        dataManagement = (RelativeLayout) findViewById(R.id.dataManagement);
        account = (RelativeLayout) findViewById(R.id.account);
        zz = (RelativeLayout) findViewById(R.id.zz);
        jigou = (RelativeLayout) findViewById(R.id.jigou);
        help = (RelativeLayout) findViewById(R.id.help);
        mercid = (TextView) findViewById(R.id.mercid);
        line01 = (LinearLayout) findViewById(R.id.line01);
        line02 = (LinearLayout) findViewById(R.id.line02);
        line03 = (LinearLayout) findViewById(R.id.line03);
        mEmail = (TextView) findViewById(R.id.email);//邮箱
        mVtNot = (EasyLayoutScroll) findViewById(R.id.vt_not);//公告轮播控件

        mIvLvl = (ImageView) findViewById(R.id.iv_lvl);//vip等级图标
        mTvLvl = (TextView) findViewById(R.id.tv_lvl);
        mLlLvl = (LinearLayout) findViewById(R.id.ll_lvl);//跳转VIP说明
        mLlLvl.setOnClickListener(this);
        mWkt = (RelativeLayout) findViewById(R.id.wkt);

        mWkt.setOnClickListener(this);
        order=(RelativeLayout)findViewById(R.id.order);
        order.setOnClickListener(this);

    }

    /**
     * Reads cached user data, so it can be called again to refresh the screen, as
     * invisibleOnScreen does; it ends by sending the M107 request for the totals.
     */
    private void getData() {


        // A non-empty MERC_ID counts as bound.
        if (!StringUtils.isEmpty(EntityUserData.getCurrentAuthInfo().getMERC_ID())) {
            mercid.setText("已绑定商户号!");
        } else {
            mercid.setText("未绑定商户号!");

        }

        name.setText(EntityUserData.getCurrentAuthInfo().getMERC_ABBR());
        phone.setText(Database.getLoginUserName());
        mEmail.setText(EntityUserData.getCurrentAuthInfo().getAGT_MERC_EM());

        //vip等级、文字描述
        mTvLvl.setText(EntityUserData.getCurrentAuthInfo().getACC_LEV_NM() + "会员");

        //vip等级、图标
        String ACC_LEV = EntityUserData.getCurrentAuthInfo().getACC_LEV();


        // ACC_LEV values "1", "2" and "3" each pick an icon; any other value leaves the image as
        // it was.
        switch (ACC_LEV) {
            case "1":
                mIvLvl.setImageResource(R.drawable.vip_a);
                break;
            case "2":
                mIvLvl.setImageResource(R.drawable.vip_b);
                break;
            case "3":
                mIvLvl.setImageResource(R.drawable.vip_c);
                break;


        }




        //成员中心
        getM107();
    }

    /**
     * Each row is paired with a fixed numeric code that is passed to MyOnClickListener.
     */
    private void setOnClick() {
        set.setOnClickListener(new MyOnClickListener(8));
        customer.setOnClickListener(new MyOnClickListener(41));//客户管理
        dataManagement.setOnClickListener(new MyOnClickListener(28));//数据管理
        account.setOnClickListener(new MyOnClickListener(29));
        help.setOnClickListener(new MyOnClickListener(60));//帮助
        zz.setOnClickListener(new MyOnClickListener(40));
        enjoy.setOnClickListener(new MyOnClickListener(42));
        line01.setOnClickListener(new MyOnClickListener(55));
        line02.setOnClickListener(new MyOnClickListener(54));
        line03.setOnClickListener(new MyOnClickListener(36));
        zxkf.setOnClickListener(new MyOnClickListener(46));  //在线客服
        jigou.setOnClickListener(new MyOnClickListener(63)); //机构信息
    }


    /**
     * 商户综合信息合计
     */
    private void getM107() {
        // The request carries only the trade code and the current token. On a success code the
        // three counters are updated; any other code or a null response leaves them unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M107);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M107, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                if (response != null) {
                    Map m = (Map) response;
                    if (HttpCode.MCA00000.equals(m.get(HttpCode.RETURNCODE))) {
                        tv_merc_num.setText(m.get("MERC_NUM").toString());
                        tv_trm_num.setText(m.get("TRM_NUM").toString());
                        tv_agt_num.setText(m.get("AGT_NUM").toString());
                    }
                }
            }
        });
    }


    /**
     * 获取公告并显示前三条的滚动标题
     */
    public void getNotice() {

        // Asks for page 1 with a page size of 20, though at most the first three records are
        // shown.
        Map<String, String> map = new HashMap<>();
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("TRDE_CODE", OAPPMCA1.M104);
        map.put("PHONE_TYP", "A");
        map.put("PAG_NUM", "1");
        map.put("PAG_SIZ", "20");
        map.put("IS_ORDER", "1");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M104, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object response) {
                if (response != null) {
                    final Map m = (Map) response;
                    // On a non-success code, the server's RETURNCON text is shown in a toast.
                    if (m.get("RETURNCODE").equals(HttpCode.MCA00000)) {
                        final List<Map<String, String>> rec = (List<Map<String, String>>) m.get("REC");

                        if (rec != null) {
                            // Both lists are recreated for each response, so announcements from an
                            // earlier load never remain.
                            noticeViews = new ArrayList<>();
                            noticeList = new ArrayList<>();
                            // The loop stops at three or at the end of REC, whichever comes first:
                            // a REC of 5 gives three items and a REC of 2 gives two.
                            for (int i = 0; i < 3 && i < rec.size(); i++) {
                                final Map<String, String> map = rec.get(i);
                                // MyNotice is built from ADD_DT, PNT_NM, PNT_ADS and PNT_BDY in
                                // that order; the click handler reads its str and uri fields.
                                noticeList.add(new MyNotice(
                                        map.get("ADD_DT"),
                                        map.get("PNT_NM"),
                                        map.get("PNT_ADS"),
                                        map.get("PNT_BDY")
                                ));
                                final LinearLayout noticeLayout =
                                        (LinearLayout) LayoutInflater.from(MySelfFragment.this).inflate(R.layout.item_notice_title, null);
                                TextView tv_title = (TextView) noticeLayout.findViewById(R.id.tv_title);
                                tv_title.setText(map.get("PNT_NM"));
                                noticeViews.add(noticeLayout);
                            }

                            // The new views are handed over before startScroll, so scrolling
                            // begins with the current set.
                            mVtNot.setEasyViews(noticeViews);

                            mVtNot.startScroll();
                            mVtNot.setOnItemClickListener(new EasyLayoutListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View item) {
                                    // An empty uri sends the notice's str to WebViewActivity as
                                    // inline content. Otherwise the uri must be longer than ten
                                    // characters, and its first ten are dropped before it is
                                    // appended to a fixed base address; for example, a
                                    // 14-character uri keeps its last 4 characters.
                                    String str = noticeList.get(position).str;

                                    String uri = noticeList.get(position).uri;

                                    if (StringUtils.isEmpty(uri)) {
                                        context.startActivity(new Intent(context, WebViewActivity.class)
                                                .putExtra("title", "公告详情")
                                                .putExtra("str", str));
                                    } else {
                                        if (uri.length() > 10) {
                                            //裁掉公告链接的前10个字符后拼接地址
                                            context.startActivity(new Intent(context, WebViewActivity.class)
                                                    .putExtra("title", "公告详情")
                                                    .putExtra("url", "http://trade.example/" + uri.substring(10)));
                                        } else {
                                            alertToast("公告内容链接格式错误");
                                        }
                                    }
                                }
                            });

                        } else {
                            // A success response without REC is reported as having no more
                            // announcements.
                            alertToast("没有更多公告了");
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "" + m.get("RETURNCON"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * 刷新界面数据
     */
    public void invisibleOnScreen() {
        // Logs the call and reloads getData, which also sends the M107 request again.
        Log.i("onResume:", "invisibleOnScreen我的界面");
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mVtNot != null && noticeViews != null) mVtNot.startScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the announcement scrolling while the activity is not in the foreground.
        if (mVtNot != null) mVtNot.stopScroll();
    }


    @Override
    public void onClick(View v) {
        // The level row and mWkt open WebViewActivity with a title and a fixed URL, and the order
        // row opens OrderDetialActivity; other ids are ignored.
        switch (v.getId()) {
            case R.id.ll_lvl:
                //VIP专区
                startActivity(new Intent(MySelfFragment.this, WebViewActivity.class)
                        .putExtra("title", "VIP")
                        .putExtra("url", "http://trade.example/nzbweixin-web/section/member/vip-member.html"));
                break;
            case R.id.wkt:
                //微课堂
                startActivity(new Intent(MySelfFragment.this, WebViewActivity.class)
                        .putExtra("title", "微课堂")
                        .putExtra("url", "https://m.qlchat.com/wechat/page/live/2000002314647884?from=singlemessage"));
                break;
            case R.id.order://我的订单
                startActivity(new Intent(this,OrderDetialActivity.class));
                break;
        }
    }

}
