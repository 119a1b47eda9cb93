/*
 * Lists the POS terminals of one institution and type, loaded through the M130 request, as a
 * checkbox list that can be filtered and then submitted for division. getData reads CORG_NO and
 * POS_TYP from the launching intent and starts getM130. The getM130 callback turns each new row
 * into a PosCheckBox and appends it to both models and tmpList. The select button opens
 * PosDivisionDialog once a response has arrived, and its result goes to upDateData, as does any
 * result from onActivityResult; upDateData rebuilds tmpList from models minus the entries that
 * fail the chosen serial and date tests. A master checkbox and the adapter's AllCheckListener keep
 * each other in step through the mIsFromItem flag, and the next button passes the checked entries
 * to PosDivisionSureActivity.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.PosCheckBox;
import com.garredor.exhibitioindustrynzb.data.PosCheckSort;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.PosCheckBoxAdapter;
import com.garredor.exhibitioindustrynzb.ui.dialog.PosDivisionDialog;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.ExampleUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.VeDate;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosDivisionActivity extends BaseActivity {

    private ListView mListView;

    private PosCheckBoxAdapter mMyAdapter;

    /**
     * Master "select all" box; its listener flips every entry, unless mIsFromItem says the change
     * came from an item callback.
     */
    private CheckBox mMainCkb;
    /**
     * 主checkbox点击后改变item，改变后item不会触发主checkbox点击
     */
    public boolean mIsFromItem = false;

    private LinearLayout select;

    private TextView next;

    /**
     * Every loaded entry, kept sorted by PosCheckSort; created in getData, so the master
     * listener's null check only matters before that.
     */
    private List<PosCheckBox> models;
    /**
     * Entries shown after a filter, holding the same objects as models; it also receives each
     * loaded entry in arrival order and serves as the duplicate check during loading.
     */
    private List<PosCheckBox> tmpList = new ArrayList<>();


    /**
     * False while an M130 request is in flight and true once any callback arrives, even a failed
     * one; it gates the filter dialog.
     */
    private boolean onData;

    private String CORG_NO;//机构号
    private String POS_TYP;//类型码

    private String startSerial;
    private String endSerial;
    private String startTime;
    private String endTime;
    private String institutionName;

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static PosDivisionActivity posDivisionActivity;
    private PosDivisionDialog posDivisionDialog;

    /**
     * Starts at 1, grows by one after each page that carries REC, and drops back to 1 on an error
     * return code.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pos_division);
        posDivisionActivity = this;
        setTitleText("机具划分");
        initView();
        getData();
        setOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (posDivisionActivity == this) {
            posDivisionActivity = null;
        }
    }

    private void initView() {
        select = (LinearLayout) findViewById(R.id.select);
        mListView = (ListView) findViewById(R.id.list_main);
        mMainCkb = (CheckBox) findViewById(R.id.ckb_main);
        next = (TextView) findViewById(R.id.next);
    }

    private void getData() {
        CORG_NO = getIntent().getStringExtra("CORG_NO");
        POS_TYP = getIntent().getStringExtra("POS_TYP");
        models = new ArrayList<>();
        getM130(pageNum);
    }

    private void setOnClick() {
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is offered only after the first response, since filtering works on
                // the loaded models.
                if (onData) {
                    posDivisionDialog = new PosDivisionDialog(PosDivisionActivity.this, PosDivisionActivity.this, R.style.Dialog);
                    posDivisionDialog.show();
                    posDivisionDialog.setSetOnOkButton(new PosDivisionDialog.SetOnOkButton() {

                        @Override
                        public void call(Intent data) {
                            // The dialog's result is applied before it closes; an intent with all
                            // four fields empty leaves the list unchanged.
                            upDateData(data);
                            posDivisionDialog.dismiss();
                        }
                    });
                } else {
                    alertToast("正在加载数据..");
                }
            }
        });

        /**
         * 既然点击其它项，引起checkbox的状态改变，那么，我就需要在状态改变时，加个监听，我要监听你。
         * 但是全选的不需要刷新list的所有状态，不是我去监听你，而是，我自己去刷新自己。让你们自己去改变自己
         */
        mMainCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //不可为空
                if (models == null) {
                    return;
                }
                // An item-driven setChecked sets the flag first; consuming it here keeps that
                // change from overwriting every entry's state.
                if (mIsFromItem) {
                    mIsFromItem = false;
                    Log.e("mainCheckBox", "此时我不可以触发");
                    return;
                }

                // Both lists hold the same entry objects, so setting both leaves the visible list
                // and the full list in agreement; the adapter stays null until the first page with
                // REC arrives.
                for (PosCheckBox checkBean : models) {
                    checkBean.setIscheck(isChecked);
                }
                for (PosCheckBox checkBean : tmpList) {
                    checkBean.setIscheck(isChecked);
                }
                if (mMyAdapter != null) {
                    mMyAdapter.notifyDataSetChanged();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    List<PosCheckBox> posCheckBoxes = new ArrayList<>();
                    // With an empty tmpList the checked entries come from models; otherwise from
                    // tmpList, the filtered view. Either way nothing checked stops with a toast.
                    if (tmpList.size() == 0) {
                        for (int i = 0; i < models.size(); i++) {
                            if (models.get(i).ischeck())
                                posCheckBoxes.add(models.get(i));
                        }
                        if (posCheckBoxes.size() < 1) {
                            alertToast("请先选择机具");
                            return;
                        }
                    } else {
                        for (int i = 0; i < tmpList.size(); i++) {
                            if (tmpList.get(i).ischeck())
                                posCheckBoxes.add(tmpList.get(i));
                        }
                        if (posCheckBoxes.size() < 1) {
                            alertToast("请先选择机具");
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // ArrayList implements Serializable, so the cast holds for the list itself.
                    bundle.putSerializable("list", (Serializable) posCheckBoxes);
                    Intent intent = new Intent(PosDivisionActivity.this, PosDivisionSureActivity.class).putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    private void getM130(final int pageNum) {
        // Locks the filter dialog until this request answers.
        onData = false;
        Date newDate = new Date();
        Date newDate2 = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Calendar ca = Calendar.getInstance();
        ca.setTime(newDate);
        ca.add(Calendar.DATE, -30);//减三十天

        newDate2 = ca.getTime();

        Map<String, String> params = new HashMap<String, String>();
        params.put("TRDE_CODE", OAPPMCA1.M130);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // Dates, paging and keyword go out as empty strings, so the query narrows only by POS_TYP
        // and CORG_NO.
        params.put("STARTDATE", "");
        params.put("ENDDATE", "");
        params.put("PAG_NUM", "");
        params.put("PAG_SIZ", "");
        params.put("KEY_WORD", "");
        // String concatenation turns a missing intent extra into the text "null" rather than an
        // empty value.
        params.put("POS_TYP", "" + POS_TYP);
        params.put("CORG_NO", "" + CORG_NO);
        params.put("IS_ORDER", "1");
        params.put("QRY_TYP", "1");

        // 日志中不输出令牌
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("TOKEN_ID");
        Log.i("M109", "M109 registered3: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M109 + ".dom?" + DateUtil.mapToStr2(logParams));
        Log.i("M130", "M130 registered3: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M130 + ".dom?" + DateUtil.mapToStr2(logParams));

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M130, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object data) {
                // Set before any check, so a null or failed response still unlocks the select
                // button.
                onData = true;
                if (data != null) {
                    Map<String, Object> allMap = (Map<String, Object>) data;
                    //返回码
                    Object returnCode = allMap.get(HttpCode.RETURNCODE);
                    // Calling equals on the constant makes a missing return code fall into the
                    // error branch instead of throwing.
                    if (HttpCode.MCA00000.equals(returnCode)) {
                        // A success without REC changes neither the adapter nor pageNum.
                        if (allMap.containsKey("REC")) {

                            List<Map<String, Object>> REC = (List<Map<String, Object>>) allMap.get("REC");
                            for (int j = 0; j < REC.size(); j++) {
                                boolean alreadyListed = false;
                                // Rows whose TRM_SN equals a serial already in tmpList are
                                // skipped, so a repeated page or overlapping record is not added
                                // twice.
                                for (int i = 0; i < tmpList.size(); i++) {
                                    if (REC.get(j).get("TRM_SN").toString().equals(tmpList.get(i).getTRM_SN())) {
                                        alreadyListed = true;
                                        break;
                                    }
                                }
                                if (!alreadyListed) {
                                    PosCheckBox posCheckBox = new PosCheckBox();
                                    posCheckBox.setTRM_SN(REC.get(j).get("TRM_SN").toString());
                                    // The current merchant name wins over AGT_MERC_NM when both
                                    // keys are present; with neither, the name stays unset.
                                    if (REC.get(j).containsKey("CUR_AGT_MERC_NM")) {
                                        posCheckBox.setAGT_MERC_NM(REC.get(j).get("CUR_AGT_MERC_NM").toString());
                                    } else if (REC.get(j).containsKey("AGT_MERC_NM")) {
                                        posCheckBox.setAGT_MERC_NM(REC.get(j).get("AGT_MERC_NM").toString());
                                    }
                                    // These fields are read with toString, so every row must carry
                                    // CRE_DT, TRM_SN_TMP, OPR_NO, RN and MOD_NM.
                                    posCheckBox.setCRE_DT(REC.get(j).get("CRE_DT").toString());
                                    posCheckBox.setTRM_SN_TMP(REC.get(j).get("TRM_SN_TMP").toString());
                                    posCheckBox.setOPR_NO(REC.get(j).get("OPR_NO").toString());
                                    posCheckBox.setRN(REC.get(j).get("RN").toString());
                                    posCheckBox.setMOD_NM(REC.get(j).get("MOD_NM").toString());
                                    posCheckBox.setIscheck(false);
                                    models.add(posCheckBox);
                                    PosCheckSort com = new PosCheckSort();
                                    // Sorting after every insert keeps models ordered by
                                    // PosCheckSort while tmpList keeps arrival order.
                                    Collections.sort(models, com);
                                    tmpList.add(posCheckBox);
                                }
                            }
                            //转管理机具实体
                            mMyAdapter = new PosCheckBoxAdapter(models, PosDivisionActivity.this, new AllCheckListener() {
                                @Override
                                public void onCheckedChanged(boolean isAllchk) {
                                    // isAllchk is compared with the master box; when both already
                                    // agree, nothing is set, because setChecked with an unchanged
                                    // state does not fire the listener and a raised flag would
                                    // then swallow the user's next tap.
                                    boolean isAllCheck = mMainCkb.isChecked();
                                    if (!isAllchk && !isAllCheck)
                                        return;
                                    else if (!isAllchk && isAllCheck) {
                                        mIsFromItem = true;
                                        mMainCkb.setChecked(false);
                                    } else if (isAllchk && !isAllCheck) {
                                        mIsFromItem = true;
                                        mMainCkb.setChecked(true);
                                    }
                                }
                            });
                            mListView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            // The page counter advances only after a page with REC has been
                            // merged.
                            PosDivisionActivity.this.pageNum += 1;
                        }
                    } else {
                        // The server's message is shown only for the first page; any error resets
                        // the counter.
                        if (PosDivisionActivity.this.pageNum == 1) {
                            alertToast(allMap.get(HttpCode.RETURNCON).toString());
                        }
                        PosDivisionActivity.this.pageNum = 1;
                    }
                } else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    /**
     * Callback handed to PosCheckBoxAdapter; the three implementations here read its argument as
     * whether every row is now checked and mirror that onto the master box.
     */
    public interface AllCheckListener {
        void onCheckedChanged(boolean isAllChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code; a null intent falls into upDateData's branch that
        // shows the full list again.
        upDateData(data);
    }

    /**
     * Applies the dialog's four bounds to models, keeping entries that pass and showing them
     * through a new adapter over tmpList.
     */
    private void upDateData(Intent data) {
        // No filter data: show every loaded entry again through an adapter over models.
        if (data == null) {
            mMyAdapter = new PosCheckBoxAdapter(models, PosDivisionActivity.this, new AllCheckListener() {
                @Override
                public void onCheckedChanged(boolean isAllchk) {
                    boolean isAllCheck = mMainCkb.isChecked();
                    if (!isAllchk && !isAllCheck)
                        return;
                    else if (!isAllchk && isAllCheck) {
                        mIsFromItem = true;
                        mMainCkb.setChecked(false);
                    } else if (isAllchk && !isAllCheck) {
                        mIsFromItem = true;
                        mMainCkb.setChecked(true);
                    }
                }
            });
            mListView.setAdapter(mMyAdapter);
            mMyAdapter.notifyDataSetChanged();
            return;
        }

        // The two ifs nest without braces, so the method returns only when all four fields are
        // empty.
        if (TextUtils.isEmpty(data.getExtras().getString("开始编号")) && TextUtils.isEmpty(data.getExtras().getString
                ("结束编号")))
            if (TextUtils.isEmpty(data.getExtras().getString("开始日期")) && TextUtils.isEmpty(data.getExtras().getString
                    ("结束日期"))) {
                return;
            }
        // Refills tmpList from models before filtering, so each filter starts from the full set
        // rather than from the last result.
        if (models != null && !models.isEmpty()) {
            tmpList.clear();
            tmpList.addAll(models);
        }
        List<PosCheckBox> posCheckBoxes = new ArrayList<>();

        // A bound containing Chinese characters is rejected with a toast before any parsing.
        if (ExampleUtil.isChinese(data.getExtras().getString("开始编号"))) {
            alertToast("请输入正确的开始编号");
            return;
        }

        if (ExampleUtil.isChinese(data.getExtras().getString("结束编号"))) {
            alertToast("请输入正确的结束编号");
            return;
        }

        if (ExampleUtil.isChinese(data.getExtras().getString("开始日期"))) {
            alertToast("请输入正确的开始日期");
            return;
        }

        if (ExampleUtil.isChinese(data.getExtras().getString("结束日期"))) {
            alertToast("请输入正确的结束日期");
            return;
        }

        // Zero marks a bound as absent; an empty field leaves it at zero.
        long startData = 0, endData = 0;
        long startD = 0, endD = 0;
            if (!StringUtils.isEmpty(data.getExtras().getString("开始编号"))) {
                try {
                    // Letters and spaces are stripped and the first remaining character dropped,
                    // so "AB123456" becomes "23456" and the bound is 23456; a parse failure
                    // rejects the input.
                    startData = Long.parseLong(data.getExtras().getString("开始编号").replaceAll("[a-zA-Z]", "").replace(" ", "").substring(1));
                } catch (Exception e) {
                    alertToast("请输入正确的开始编号");
                    return;
                }
            }

            if (!StringUtils.isEmpty(data.getExtras().getString("结束编号"))) {
                try {
                    endData = Long.parseLong(data.getExtras().getString("结束编号").replaceAll("[a-zA-Z]", "").replace(" ", "").substring(1));
                } catch (Exception e) {
                    alertToast("请输入正确的结束编号");
                    return;
                }
            }

            if (!StringUtils.isEmpty(data.getExtras().getString("开始日期"))) {
                try {
                    // Unlike a serial, an unparseable date silently becomes 0, which disables the
                    // date test.
                    startD = Long.parseLong(data.getExtras().getString("开始日期").replaceAll("[a-zA-Z]", "").replace(" ", ""));
                } catch (Exception e) {
                    startD = 0;
                }
            }

            if (!StringUtils.isEmpty(data.getExtras().getString("结束日期"))) {
                try {
                    endD = Long.parseLong(data.getExtras().getString("结束日期").replaceAll("[a-zA-Z]", "").replace(" ", ""));
                } catch (Exception e) {
                    endD = 0;
                }
            }

        for (int i = 0; i < models.size(); i++) {

            // Entry serials go through the same letter stripping and first-character drop, but
            // spaces are kept, so a serial must reduce to digits or parseLong throws out of this
            // method.
            long SerialData=Long.parseLong(models.get(i).getTRM_SN().replaceAll("[a-zA-Z]", "").substring(1));

            // CRE_DT is parsed and re-formatted through VeDate, then reduced to digits to compare
            // with the date bounds.
            String StrDT= VeDate.dateToStrLongMMdd(VeDate.strToDateLong(models.get(i).getCRE_DT()));//日期

            String createdDigits = StrDT.replaceAll("[a-zA-Z]", "");
            Long createdDate = Long.parseLong(createdDigits);

            // With both serial bounds, entries outside the inclusive range are marked for removal
            // whatever the bound order: start 300 and end 100 keep 100 through 300, and serial 50
            // is marked because 100 > 50.
            if (startData != 0 && endData != 0){
                if (startData > endData){
                    if (endData > SerialData || SerialData > startData)
                        posCheckBoxes.add(models.get(i));
                }else {
                    if (startData > SerialData || SerialData > endData)
                        posCheckBoxes.add(models.get(i));
                }
            }else if (startData != 0 || endData != 0) {
                // When only one serial bound is given, entries whose serial differs from that
                // bound are marked for removal.
                if (SerialData != (startData != 0 ? startData : endData))
                    posCheckBoxes.add(models.get(i));
            }

            // The date test needs both bounds; a single date leaves every entry in.
            if (startD != 0 && endD != 0){//开始日期与结束日期都不为空值时
                //不在日期区间内的项加入待删除列表
                if (startD > endD) {
                    if (endD > createdDate || createdDate > startD)
                        posCheckBoxes.add(models.get(i));
                }else {
                    if (startD > createdDate || createdDate > endD)
                        posCheckBoxes.add(models.get(i));
                }
            }
        }
        //查找tmpList里面的相同项  删除相同项
        for (PosCheckBox temp:posCheckBoxes){
            // An entry failing both the serial and the date test appears twice in the list;
            // List.remove takes out at most one match per call.
            tmpList.remove(temp);
        }

        //转管理机具实体
        mMyAdapter = new PosCheckBoxAdapter(tmpList, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isAllchk) {
                boolean isAllCheck = mMainCkb.isChecked();
                if (!isAllchk && !isAllCheck)
                    return;
                else if (!isAllchk && isAllCheck) {
                    mIsFromItem = true;
                    mMainCkb.setChecked(false);
                } else if (isAllchk && !isAllCheck) {
                    mIsFromItem = true;
                    mMainCkb.setChecked(true);
                }
            }
        });
        // The list now shows tmpList, which the next button reads while it holds any entry.
        mListView.setAdapter(mMyAdapter);
        mMyAdapter.notifyDataSetChanged();
    }
}
