/*
 * Shows a paged list of notices fetched with the M104 request, 20 per page. A pull-to-refresh
 * starts again at page 1 with an empty list, while load-more requests the next page and appends
 * its entries. Each response rebuilds the adapter over the whole noticeList. Tapping a notice
 * opens WebViewActivity with either the notice text or a URL built from its link field.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyNotice;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.MyNoticeAdapter;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.BaseRefreshListener;
import com.garredor.exhibitioindustrynzb.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeAcitvity extends BaseActivity {
    private List<MyNotice> noticeList;
    private ListView listview;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The page index sent as PAG_NUM: it is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_noticew);
        setTitleText("公告");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        listview = findViewById(R.id.noticelist);
        pullToRefreshLayout = findViewById(R.id.pull_listview);
    }

    private void getData() {
        // The list must exist before autoRefresh starts the first request, because the response
        // callback appends to it.
        noticeList = new ArrayList<>();
        // Triggers the refresh listener, which loads page 1.
        pullToRefreshLayout.autoRefresh();
    }

    private void setOnClick() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                if (noticeList != null) {
                    noticeList.clear();
                }
                noticeList = new ArrayList<>();
                pageNumber = 1;
                getNotice(pageNumber);
            }

            @Override
            public void loadMore() {
                // The page number grows on every load-more, even after a response that reported no
                // more notices.
                pageNumber += 1;
                getNotice(pageNumber);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes noticeList directly; this holds because the adapter is built on
                // the same list in the same order.
                String str = noticeList.get(position).str;
                String uri = noticeList.get(position).uri;


                // When there is no link, the stored text is shown. When the link is longer than 10
                // characters, its first ten characters are dropped and the rest is appended to a
                // fixed host; for example, a 14-character link contributes its last 4 characters.
                // A link of 1 to 10 characters only shows an error toast.
                if (StringUtils.isEmpty(uri)){
                    context.startActivity(new Intent(context, WebViewActivity.class).
                            putExtra("title","公告详情")
                            .putExtra("str",str));
                }else if(uri.length()>10){
                    context.startActivity(new Intent(context, WebViewActivity.class).
                            putExtra("title","公告详情").
                            putExtra("url","http://trade.example/"+uri.substring(10)));
                }else{
                    alertToast("公告内容链接格式错误");
                }

            }
        });
    }

    /**
     * Requests one page of notices sorted by the server (IS_ORDER set to 1) and appends the
     * returned entries to noticeList.
     */
    public void getNotice(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("TRDE_CODE", OAPPMCA1.M104);
        params.put("PHONE_TYP", "A");
        params.put("PAG_NUM", "" + page);
        params.put("PAG_SIZ", "20");
        params.put("IS_ORDER", "1");
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M104, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                // Both indicators are stopped on every response, so whichever gesture started the
                // call ends, including when the response is null.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (null != object) {

                    Map map = (Map) object;
                    // On success, each REC entry becomes a MyNotice built from ADD_DT, PNT_NM,
                    // PNT_ADS and PNT_BDY. A missing REC is taken to mean there are no more
                    // notices and leaves the adapter unchanged.
                    if (map.get("RETURNCODE").equals(HttpCode.MCA00000)) {
                        List<Map> notice_list = (List<Map>) (map.get("REC"));
                        if (notice_list != null) {
                            for (int i = 0; i <= notice_list.size() - 1; i++) {
                                Map notice_map = notice_list.get(i);
                                noticeList.add(new MyNotice((String) notice_map.get("ADD_DT"), (String) notice_map.get("PNT_NM"), (String) notice_map.get("PNT_ADS"),(String) notice_map.get("PNT_BDY")));
                            }
                        } else {
                            alertToast("没有更多公告了");
                            return;
                        }

                        // A new adapter over the full accumulated list replaces the old one,
                        // instead of the old adapter being notified.
                        int firstPos = listview.getFirstVisiblePosition();
                        View firstChild = listview.getChildAt(0);
                        int firstTop = firstChild == null ? 0 : firstChild.getTop();
                        NoticeAcitvity.this.listview.setAdapter(new MyNoticeAdapter(NoticeAcitvity.this, noticeList));
                        if (page > 1) {
                            listview.setSelectionFromTop(firstPos, firstTop);
                        }
                    } else {
                        rollBackPage(page);
                        Toast.makeText(getApplicationContext(), "" + map.get("RETURNCON"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    rollBackPage(page);
                }
            }
        });
    }

    private void rollBackPage(int page) {
        if (page > 1 && pageNumber == page) {
            pageNumber = page - 1;
        }
    }
}
