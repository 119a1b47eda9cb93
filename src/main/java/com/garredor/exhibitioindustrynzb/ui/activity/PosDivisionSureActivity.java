/*
 * Lets the user pick one agent from a server-loaded list and then assigns the terminals passed in
 * the launching Intent's "list" extra to that agent. onCreate finds the views, then getData resets
 * the paging fields and sends the M131 request. Its callback fills partners, drops repeated agent
 * IDs and binds a fresh MyAdapter. A row tap sets selectPosition, which drives the radio buttons,
 * and selectedPartner, which is used for submission. The confirm button opens a dialog whose right
 * button sends M132 with the chosen agent ID and every terminal's fields, and success finishes
 * this screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseAppCompatActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyPartner;
import com.garredor.exhibitioindustrynzb.data.PosCheckBox;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity state is shared with the inner MyAdapter, which reads selectPosition directly when
 * drawing rows.
 */
public class PosDivisionSureActivity extends BaseAppCompatActivity {
    /**
     * Starts at 0 in getData, goes up by one after each successful M131 load and is set to 1 on a
     * failed one; it only decides whether a failure toast is shown.
     */
    private int pageNum;
    private ListView mListView;
    private TextView sure;
    private List<MyPartner> partners;
    private MyAdapter myAdapter;
    /**
     * -1 means no row is selected, so no radio button matches it in getView.
     */
    private int selectPosition = -1;
    private MyPartner selectedPartner;
    private int pageLoaded = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pos_division_sure);
        // initView must run first because getData's callback and setOnClick both use mListView,
        // and setOnClick also uses sure.
        initView();
        getData();
        setOnClick();
    }

    // 初始化控件
    private void initView() {
        mListView = (ListView) findViewById(R.id.list_main);
        sure = (TextView) findViewById(R.id.sure);
    }

    // 获取数据
    private void getData() {
        // partners is replaced with a new empty list, so a reload would start from an empty set
        // rather than adding to stale rows.
        pageLoaded = 0;
        pageNum = 0;
        partners = new ArrayList<>();
        getM131(pageNum);
    }

    private void setOnClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows can only be tapped after a successful load has created myAdapter, so the
                // notify call always has an adapter to redraw and it moves the check to the tapped
                // row.
                selectPosition = position;
                myAdapter.notifyDataSetChanged();
                // The confirm button reads selectedPartner, not selectPosition, so a null value here
                // is what blocks the assignment.
                selectedPartner = partners.get(position);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been chosen until a row is tapped, so the request is blocked and a
                // toast asks for a selection first.
                if (selectedPartner != null) {
                    final NormalDialog dialog = new NormalDialog(PosDivisionSureActivity.this);
                    dialog.content("确定要把这些机具号划分给" + selectedPartner.getAgt_name() + "这个商户吗?")
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                    ;
                    dialog.show();
                    // Taps outside the dialog do not close it, so it ends only through one of its
                    // two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {//left btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {//right btn click listener
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the request starts; the
                                    // request itself shows loadingDialog while it runs.
                                    getM132();
                                }
                            }
                    );
                } else {
                    alertToast("请先选择需要分配的代理");
                }
            }
        });
    }

    // 获取代理列表
    private void getM131(int lastID) {
        // The request asks for the full ordered list: paging and keyword fields are sent empty,
        // and IS_ORDER is "1".
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M131);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("PAG_NUM", "");
        params.put("PAG_SIZ", "");
        params.put("KEY_WORD", "");
        params.put("IS_ORDER", "1");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M131, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // A null result is treated as a network failure and leaves the current list as it
                // is.
                if (result != null) {
                    Map<String, Object> results = (Map<String, Object>) result;
                    if (!HttpCode.MCA00000.equals(results.get(HttpCode.RETURNCODE))) {
                        // A failure toast shows only while pageNum is 0 or 1, and the failure then
                        // sets pageNum to 1.
                        if (pageNum <= 1) {
                            alertToast(results.get(HttpCode.RETURNCON).toString());
                        }
                        pageNum = 1;
                        return;
                    } else {
                        // If the success reply has no REC key, nothing changes and pageNum is not
                        // advanced.
                        if (results.containsKey("REC")) {
                            List<Map<String, String>> rec = (List<Map<String, String>>) results.get("REC");

                            // Each record's AGT_HOT_LIN, EFF_DT, AGT_MERC_NM, AGT_MERC_ID and
                            // CRP_NM become a MyPartner appended to partners. The pass that
                            // follows keeps the first entry for each agent ID. For each i it walks
                            // j down from the end to i+1 and removes matches, so lower indexes
                            // stay valid. Example: IDs A,B,A,C,B become A,B,C,B after i=0 and
                            // A,B,C after i=1.
                            for (int i = 0; i < rec.size(); i++) {
                                MyPartner model = new MyPartner();
                                model.setPhone((String) rec.get(i).get("AGT_HOT_LIN"));
                                model.setDate((String) rec.get(i).get("EFF_DT"));
                                model.setAgt_name((String) rec.get(i).get("AGT_MERC_NM"));
                                model.setAgt_id((String) rec.get(i).get("AGT_MERC_ID"));
                                model.setCrp_name((String) rec.get(i).get("CRP_NM"));
                                partners.add(model);
                            }
                            // 按代理编号去重
                            for (int i = 0; i < partners.size() - 1; i++)
                                for (int j = partners.size() - 1; j > i; j--)
                                    if (partners.get(j).getAgt_id().equals(partners.get(i).getAgt_id()))
                                        partners.remove(j);
                            // A new adapter is built on each successful load, and it shares
                            // partners by reference.
                            myAdapter = new MyAdapter(PosDivisionSureActivity.this, partners);
                            // Setting a new adapter makes the list redraw from the deduplicated
                            // partners. selectPosition is not reset, so an index chosen earlier
                            // would stay checked.
                            mListView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pageNum++;
                        }
                    }
                } else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    // 划分机具
    private void getM132() {
        // loadingDialog comes from the base activity and is hidden at the start of the callback,
        // whatever the outcome.
        loadingDialog.show();
        // The terminals to assign come from the launching Intent's serializable "list" extra, read
        // as an ArrayList of PosCheckBox.
        List<PosCheckBox> mList = (ArrayList<PosCheckBox>) getIntent().getExtras().getSerializable("list");
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M132);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // selectedPartner is non-null here because this method runs only from the dialog opened
        // behind the null check in the confirm listener.
        params.put("DW_AGT_MERC_ID", selectedPartner.getAgt_id());
        params.put("TRM_NUM", mList.size() + "");
        // Keys are numbered from 1. With two terminals the request carries TRMLIST_1.OPR_NO,
        // TRMLIST_1.TRM_SN_TMP, TRMLIST_2.OPR_NO and TRMLIST_2.TRM_SN_TMP, with TRM_NUM "2".
        for (int i = 0; i < mList.size(); i++) {
            params.put("TRMLIST_" + ( i + 1 ) + ".OPR_NO", mList.get(i).getOPR_NO());
            params.put("TRMLIST_" + ( i + 1 ) + ".TRM_SN_TMP", mList.get(i).getTRM_SN_TMP());
        }

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M132, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (loadingDialog.isShowing()) loadingDialog.hide();
                if (result != null) {
                    Map<String, Object> results = (Map<String, Object>) result;
                    // On a non-success code the server's message is shown and the screen stays
                    // open, so the user can pick again and resubmit.
                    if (!HttpCode.MCA00000.equals(results.get(HttpCode.RETURNCODE))) {
                        alertToast(results.get(HttpCode.RETURNCON).toString());
                        return;
                    } else {
                        alertToast("操作成功");
                        // On success this screen and the PosDivisionActivity held in its static
                        // field (none on the PosDivisionFragment path) are both finished.
                        finish();
                        if (PosDivisionActivity.posDivisionActivity != null) PosDivisionActivity.posDivisionActivity.finish();
                    }
                } else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    /**
     * Binds the activity's partners list to radio-button rows. It is an inner class so that it can
     * read selectPosition.
     */
    public class MyAdapter extends BaseAdapter {
        Context context;
        List<MyPartner> partners;
        LayoutInflater mInflater;

        public MyAdapter(Context context, List<MyPartner> partners) {
            super();
            this.context = context;
            // The list is kept by reference, not copied, so it always shows the same entries that
            // the click listener reads by position.
            this.partners = partners;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return partners.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position, not the partner. Click handling reads partners
            // directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view. Its child views are then
            // cached in a ViewHolder tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_pos_division_sure,
                        parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.company);
                holder.text_title = (TextView) convertView
                        .findViewById(R.id.text_title);
                holder.time = (TextView) convertView
                        .findViewById(R.id.time);
                holder.select = (RadioButton) convertView
                        .findViewById(R.id.id_select);
                holder.state = (TextView) convertView
                        .findViewById(R.id.state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The company view shows the agent name, text_title the agent ID, time the effective
            // date and state the corporate name.
            holder.name.setText(partners.get(position).getAgt_name());
            holder.text_title.setText(partners.get(position).getAgt_id());
            holder.time.setText(partners.get(position).getDate());
            holder.state.setText(partners.get(position).getCrp_name());

            // The checked state is set on both branches because a recycled row keeps whatever
            // state it last showed.
            if (selectPosition == position) {
                holder.select.setChecked(true);
            } else {
                holder.select.setChecked(false);
            }

            return convertView;
        }
    }

    /**
     * Holds one row's child views so a recycled row can be rebound without looking them up again.
     */
    public class ViewHolder {
        TextView name, time, state, text_title;
        RadioButton select;
    }
}
