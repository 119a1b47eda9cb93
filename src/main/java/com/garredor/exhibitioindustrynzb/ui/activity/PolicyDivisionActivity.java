/*
 * Lets the user select partners and assign them the one policy chosen on the previous screen.
 * onCreate binds the views, then reads the policy list and the chosen position from the intent. It
 * then loads partners ten per page into models, and models backs the list adapter. The main check
 * box and the adapter's AllCheckListener keep each other in step through the mIsFromItem flag. The
 * next button collects the checked partners and submits them with the policy's fields; a
 * successful reply shows a dialog whose button closes the screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyPartner;
import com.garredor.exhibitioindustrynzb.data.Policy;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.PolicyCheckBoxAdapter;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyDivisionActivity extends BaseActivity {


    private ListView mListView;
    private CheckBox mMainCkb;
    /**
     * Partners gathered across all loaded pages. The adapter, the select-all loop and the submit
     * loop all read this same list.
     */
    private List<MyPartner> models;
    private List<Policy> policies;
    /**
     * The policy picked from the passed list by position; its fields are copied into the submit
     * request.
     */
    private Policy policy;
    private PolicyCheckBoxAdapter mMyAdapter;
    private List<MyPartner> tmpList = new ArrayList<>();
    public boolean mIsFromItem = false;//是否因为子CheckBox而触发，主CheckBox的状态改变事件
    private TextView next;
    /**
     * Next page to request, starting at 1. It is raised after each successful page and reset to 1
     * when the server stops returning success.
     */
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_policy_division);
        setTitleText("政策划分");
        initView();
        // Must run after initView, because the first page's callback sets the adapter on
        // mListView.
        getData();
        setOnClick();
    }

    private void initView() {


        mListView = (ListView) findViewById(R.id.list_main);
        mMainCkb = (CheckBox) findViewById(R.id.ckb_main);
        next = (TextView) findViewById(R.id.next);

    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        // Both the list and the position must be present; null extras, or a position outside the
        // list, throws here.
        policies = (List<Policy>) extras.getSerializable("list");
        int position = extras.getInt("position");
        policy = policies.get(position);

        // Created before the first request because each page's callback appends to it.
        models = new ArrayList<>();

        getM131(pageIndex);

    }

    private void setOnClick() {

        mMainCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change caused by the adapter callback clears the flag and stops here, so
                // syncing the main box to the items does not rewrite every item's check state.
                if (mIsFromItem) {
                    mIsFromItem = false;
                    Log.e("mainCheckBox", "此时我不可以触发");
                    return;
                }
                // 点击全选
                for (MyPartner temp : models)
                    temp.setIscheck(isChecked);
                if (mMyAdapter != null) {
                    mMyAdapter.notifyDataSetChanged();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Collects the checked partners in list order; with none checked, no request is
                // sent.
                List<MyPartner> list = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {

                    boolean ischeck = models.get(i).ischeck();

                    if (ischeck) {
                        list.add(models.get(i));
                    }

                }
                if (list.size() < 1) {
                    alertToast("请先选择机具");
                    return;
                }

                getM162(list);

            }
        });
    }

    /**
     * 获取合作伙伴
     */
    private void getM131(final int page) {

        Map<String, String> param = new HashMap<>();
        param.put("TRDE_CODE", OAPPMCA1.M131);
        param.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());


        // Page number plus a fixed page size of 10.
        param.put("PAG_NUM", page + "");
        param.put("PAG_SIZ", 10 + "");

        param.put("KEY_WORD", "");
        param.put("IS_ORDER", "1");


        InvokeHTTP.getInstance().invoke(OAPPMCA1.M131, param, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null) {
                    Map<String, Object> dataList = (Map<String, Object>) result;
                    // Only a success code with a REC entry loads a page. Success without REC ends
                    // paging without resetting pageIndex.
                    if (HttpCode.MCA00000.equals(dataList.get(HttpCode.RETURNCODE))) {
                        if (dataList.containsKey("REC")) {
                            List<Map<String, Object>> recommenList = (List<Map<String, Object>>) dataList.get("REC");
                            for (int i = 0; i < recommenList.size(); i++) {
                                // Each REC row becomes an unchecked MyPartner appended to models.
                                MyPartner model = new MyPartner();
                                model.setPhone((String) recommenList.get(i).get("AGT_HOT_LIN"));
                                model.setDate((String) recommenList.get(i).get("EFF_DT"));
                                model.setAgt_name((String) recommenList.get(i).get("AGT_MERC_NM"));
                                model.setAgt_id((String) recommenList.get(i).get("AGT_MERC_ID"));
                                model.setCrp_name((String) recommenList.get(i).get("CRP_NM"));
                                model.setIscheck(false);
                                models.add(model);
                                tmpList.addAll(models);

                            }
                            // The adapter is rebuilt over the same cumulative models list after
                            // each page, so the list view shows every partner loaded so far.
                            mMyAdapter = new PolicyCheckBoxAdapter(
                                    models, PolicyDivisionActivity.this, new AllCheckListener() {
                                @Override
                                public void onCheckedChanged(boolean isAllCheck) {
                                    // 列表全选控制全选按钮的值
                                    // 防止当子选项一个一个选上之后，主CheckBox的点击事件，因为点击了，
                                    // 自动全选，造成重复选中，点击事件重新选反的现象。
                                    if (!isAllCheck && !mMainCkb.isChecked()) {
                                        return;
                                    }
                                    // Only a difference is pushed to the main box, and mIsFromItem
                                    // is set first so its listener returns early. For example,
                                    // unchecking one item while all were checked sets the flag,
                                    // then unchecks the main box without clearing the other items.
                                    if (!isAllCheck && mMainCkb.isChecked()) {
                                        mIsFromItem = true;
                                        mMainCkb.setChecked(false);
                                    } else if (isAllCheck && !mMainCkb.isChecked()) {
                                        mIsFromItem = true;
                                        mMainCkb.setChecked(true);
                                    }
                                }
                            });
                            mListView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            // 继续加载下一页，直到服务端返回失败
                            pageIndex ++;
                            getM131(pageIndex);


                        }
                    } else {
                        // The server message is shown only when the very first page fails. A
                        // failure on a later page ends paging quietly and rewinds the counter.
                        if (pageIndex == 1){
                            alertToast(dataList.get(HttpCode.RETURNCON).toString());
                        }
                        pageIndex = 1;
                    }
                } else {
                    alertToast("请检查当前网络");
                }

            }
        });
    }

    /**
     * 政策划分
     */
    private void getM162(List<MyPartner> myPartners) {
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("TRDE_CODE", OAPPMCA1.M162);
        param.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // Partners are numbered from 1 in the field names. Two selected partners give
        // AGTLIST1.AGT_NAME, AGTLIST1.CRP_NAME, AGTLIST2.AGT_NAME, AGTLIST2.CRP_NAME and AGT_NUM
        // "2".
        for (int i = 0; i < myPartners.size(); i++) {

            param.put("AGTLIST" + (i + 1) + ".AGT_NAME", myPartners.get(i).getAgt_name());
            param.put("AGTLIST" + (i + 1) + ".CRP_NAME", myPartners.get(i).getCrp_name());
        }
        param.put("AGT_NUM", myPartners.size() + "");
        // Policy values are sent as stored on the chosen Policy, with no conversion here.
        param.put("CORG_NO", policy.getCORG_NO());
        param.put("POS_TYP", policy.getPosstyle());
        param.put("D_FEE_RATE", policy.getJjk_feilv());
        param.put("C_FEE_RATE", policy.getDjk_feilv());
        param.put("D_MAX_AMT", policy.getJjk_fendin());
        param.put("C_ATTACH_FEE", policy.getD0_fuwu());
        param.put("C_FIX_AMT", policy.getD0_money());
        param.put("FES_PER", policy.getBili());

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M162, param, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // The loading dialog is hidden before any branch, so error and network-failure
                // replies also dismiss it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }

                if (result != null) {
                    Map<String, Object> dataList = (Map<String, Object>) result;
                    if (HttpCode.MCA00000.equals(dataList.get(HttpCode.RETURNCODE))) {

                        // On success, pressing the dialog's button finishes the activity.
                        // Otherwise the message is shown with no action, leaving the selection in
                        // place for another try.
                        sureDialog(dataList.get(HttpCode.RETURNCON).toString(), new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                            }
                        });

                        return;
                    }
                    sureDialog(dataList.get(HttpCode.RETURNCON).toString(), null);

                } else {
                    alertToast("请检查当前网络");
                }

            }
        });

    }

    /**
     * Implemented above and handed to the adapter, which reports whether every item is now
     * checked.
     */
    public interface AllCheckListener {
        public void onCheckedChanged(boolean isAllCheck);
    }
}
