/*
 * Loads the terminals for one organisation type page by page and shows them as checkable rows.
 * Rows can be narrowed by serial and creation-date ranges from PosDivisionDialog, and the checked
 * ones go to PosDivisionSureActivity. getData resets models and calls getM130, whose callback
 * appends unseen rows, rebuilds the adapter and requests the next page until a reply ends the
 * chain. models holds every loaded row, while tmpList is the seen-serial record during loading and
 * the filtered list after a filter. Check state lives on the shared PosCheckBox objects, so a row
 * checked in the filtered view is found when next scans models.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.PosCheckBox;
import com.garredor.exhibitioindustrynzb.data.PosCheckSort;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.activity.PosDivisionSureActivity;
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

public class PosDivisionFragment extends BaseV4Fragment {
    private View rootView;
    private ListView mListView;
    private PosCheckBoxAdapter mMyAdapter;
    private LinearLayout select;
    /**
     * Shared by the loader's duplicate check and the filter. onActivityResultFragment clears it on
     * reload and refills it from models before filtering.
     */
    private List<PosCheckBox> tmpList = new ArrayList<>();
    /**
     * Every row loaded since the last reset, kept sorted. The next button and the select-all
     * handler work on this list, not on tmpList.
     */
    private List<PosCheckBox> models;
    private TextView next;
    private boolean onData;
    /**
     * Only type is set, from the argument constructor's value; the other fields are never assigned
     * here.
     */
    private String startSerial, endSerial, startTime, endTime, type;
    /**
     * One-shot flag: when true, the next OnClickCkb_main call only clears it and leaves every row
     * unchanged.
     */
    public boolean mIsFromItem = false;
    /**
     * Page to request next. It starts at 1, grows after each page with REC, and returns to 1 on a
     * failure code or when the filter is cleared.
     */
    private int pageNum = 1;
    private String institutionName;

    public PosDivisionFragment() {

    }

    /**
     * type must not be null: getM130 calls type.equals. It is kept in the arguments too, so a
     * fragment that the system recreates through the no-argument constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public PosDivisionFragment(String INSTITUTION_NO) {
        type = INSTITUTION_NO;
        Bundle args = new Bundle();
        args.putString("type", INSTITUTION_NO);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Refreshed from the arguments before getData, because getM130 reads type on the first
        // request.
        type = getArguments().getString("type");
        rootView = inflater.inflate(R.layout.frag_pos_division, container, false);
        // Must exist before getData and the click handlers, which all call isShowing on it.
        loadingDialog = alertProgressDialog();
        initView();
        getData();
        setOnClick();
        return rootView;
    }

    private void initView() {
        select = rootView.findViewById(R.id.select);
        mListView = rootView.findViewById(R.id.list_main);
        next = rootView.findViewById(R.id.next);
    }

    private void getData() {
        models = new ArrayList<PosCheckBox>();
        getM130(pageNum);
    }

    private void setOnClick() {
        //筛选
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button passes its Intent to onActivityResultFragment with request code 1
                // and result code 0, which that method does not read.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                final PosDivisionDialog dialog = new PosDivisionDialog(getActivity(), getActivity(), R.style.Dialog);
                dialog.show();
                dialog.setSetOnOkButton(new PosDivisionDialog.SetOnOkButton() {
                    @Override
                    public void call(Intent intent) {
                        onActivityResultFragment(1, 0, intent);
                        dialog.dismiss();
                    }
                });
            }
        });

        //下一步
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked rows are collected from models, so a row hidden by the current filter
                // still counts if it is checked. With none checked, a toast is shown and nothing
                // starts.
                List<PosCheckBox> posCheckBoxes = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).ischeck()) {
                        posCheckBoxes.add(models.get(i));
                    }
                }
                if (posCheckBoxes.size() < 1) {
                    alertToast("请先选择机具");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) posCheckBoxes);
                startActivity(new Intent(getActivity(), PosDivisionSureActivity.class).putExtras(bundle));

            }
        });

    }


    public void OnClickCkb_main(boolean isCheck) {
        // With the flag set, the call is swallowed and the flag cleared; otherwise every loaded
        // row takes the new state. mMyAdapter must already exist, which holds once a page with REC
        // has arrived.
        if (mIsFromItem) {
            mIsFromItem = false;
            Log.e("mainCheckBox", "此时我不可以触发");
        } else {
            for (PosCheckBox everyModel : models) {
                everyModel.setIscheck(isCheck);
            }
            mMyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分页查询机具列表
     */
    private void getM130(int pages) {
        onData = false;
        Date date = new Date();
        Date startTime = date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar nowTime1 = Calendar.getInstance();
        nowTime1.setTime(date);
        nowTime1.add(Calendar.DATE, -30);
        Date endTime = nowTime1.getTime();

        // Ten rows per page; both date fields are sent empty, so the request carries no date
        // bound.
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M109);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("STARTDATE", "");
        map.put("ENDDATE", "");
        map.put("PAG_NUM", "" + pages);
        map.put("PAG_SIZ", "10");
        map.put("KEY_WORD", "");

        // type DPOS selects POS_TYP 0 with CORG_NO HK; any other type is sent as CORG_NO with
        // POS_TYP 2.
        if (type.equals("DPOS")) {
            map.put("POS_TYP", "0");
            map.put("CORG_NO", "HK");
        } else {
            map.put("CORG_NO", "" + type);
            map.put("POS_TYP", "2");
        }
        map.put("IS_ORDER", "1");
        map.put("QRY_TYP", "1");

        // 日志中不输出登录凭证
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("TOKEN_ID");
        Log.i("M109", "M109 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M109 + ".dom?"
                + DateUtil.mapToStr2(logMap));
        Log.i("M130", "M130 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M130 + ".dom?"
                + DateUtil.mapToStr2(logMap));
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M109, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                // The loading dialog is hidden on every reply, before the outcome is checked.
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (object != null) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    // The chain continues only on success with REC. If pages 1 to 3 succeed and
                    // page 4 returns a failure code, pageNum is 4, so no toast appears and it goes
                    // back to 1. If page 1 itself fails, the RETURNCON text is shown.
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                        if (map.containsKey("REC")) {
                            // Rows whose TRM_SN equals a serial already in tmpList are
                            // skipped, so pages that repeat earlier rows add nothing twice.
                            List<Map<String, Object>> rec = (List) map.get("REC");

                            for (int i = 0; i < rec.size(); i++) {
                                boolean shibie = false;
                                for (int j = 0; j < tmpList.size(); j++) {
                                    // Each row must hold TRM_SN and every key copied below,
                                    // because toString on a missing value throws
                                    // NullPointerException.
                                    if (rec.get(i).get("TRM_SN").toString().equals(tmpList.get(j).getTRM_SN())) {
                                        shibie = true;
                                        break;
                                    }
                                }


                                if (shibie == false) {
                                    PosCheckBox model = new PosCheckBox();
                                    model.setTRM_SN(rec.get(i).get("TRM_SN").toString());
                                    model.setAGT_MERC_NM(rec.get(i).get("CUR_AGT_MERC_NM").toString());
                                    model.setCRE_DT(rec.get(i).get("CRE_DT").toString());
                                    // MFR_NO and TRM_SN are joined with no separator, so "A" and
                                    // "123" give "A123".
                                    model.setTRM_SN_TMP(rec.get(i).get("MFR_NO").toString() + rec.get(i).get("TRM_SN").toString());
                                    model.setOPR_NO(rec.get(i).get("OPR_NO").toString());
                                    model.setRN(rec.get(i).get("RN").toString());
                                    model.setMOD_NM(rec.get(i).get("MOD_NM").toString());
                                    model.setIscheck(false);
                                    models.add(model);
                                    final PosCheckSort posCheckSort = new PosCheckSort();
                                    // models is re-sorted with PosCheckSort after each added row.
                                    // tmpList receives its rows, so later rows and later pages are
                                    // checked against them.
                                    Collections.sort(models, posCheckSort);
                                    tmpList.addAll(models);
                                }
                            }


                            mMyAdapter = new PosCheckBoxAdapter(models, getActivity());
                            mListView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();

                            pageNum++;
                            // The next page is requested from inside this callback, so each page
                            // is handled before the following one is asked for.
                            getM130(pageNum);
                        }
                    } else {
                        if (pageNum == 1) {
                            alertToast(map.get(HttpCode.RETURNCON).toString());
                        }
                        pageNum = 1;
                    }
                } else {
                    alertToast("请检查当前网络");
                }

            }
        });

    }

    public void onActivityResultFragment(int requestCode, int resultCode, Intent intent) {
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        // A null Intent means the filter was cleared: pageNum, models and tmpList are reset and
        // loading restarts from page 1. If models is still null, nothing reloads.
        if (intent == null) {
            if (models != null) {
                pageNum = 1;
                models.clear();
                tmpList.clear();
                if (mMyAdapter != null) mMyAdapter.notifyDataSetChanged();
                getData();
            }
            return;
        }
        // With all four fields empty, the current list is left as it is.
        if (TextUtils.isEmpty(intent.getExtras().getString("开始编号"))
                && TextUtils.isEmpty(intent.getExtras().getString("结束编号"))
                && TextUtils.isEmpty(intent.getExtras().getString("开始日期"))
                && TextUtils.isEmpty(intent.getExtras().getString("结束日期"))) {
            return;
        }


        // The filter always starts from every loaded row, so its result does not depend on an
        // earlier filter.
        if (models != null && !models.isEmpty()) {
            tmpList.clear();
            tmpList.addAll(models);
        }

        List<PosCheckBox> outOfRange = new ArrayList<PosCheckBox>();

        if (ExampleUtil.isChinese(intent.getExtras().getString("开始编号"))) {
            alertToast("请输入正确的开始编号");
            return;
        }
        if (ExampleUtil.isChinese(intent.getExtras().getString("结束编号"))) {
            alertToast("请输入正确的结束编号");
            return;
        }
        if (ExampleUtil.isChinese(intent.getExtras().getString("开始日期"))) {
            alertToast("请输入正确的开始日期");
            return;
        }
        if (ExampleUtil.isChinese(intent.getExtras().getString("结束日期"))) {
            alertToast("请输入正确的结束日期");
            return;
        }

        // Zero means no bound, because a range is applied only when both of its ends are nonzero.
        // A bound that parses to 0 therefore turns its range off.
        long start = 0;
        long end = 0;
        long start_time = 0;
        long end_time = 0;
        long start_serial, end_serial, start_t, end_t;


        // Letters and spaces are removed and the first remaining character is dropped before
        // parsing; the terminal serials get the same treatment below so the two compare. A value
        // with no digits after that is rejected with a message.
        if (!StringUtils.isEmpty(intent.getExtras().getString("开始编号"))) {
            // For example, "SN 0123456" loses its letters and space to become "0123456". Dropping
            // the first character leaves "123456", which parses to 123456.
            try {
                start_serial = Long.parseLong(intent.getExtras().getString("开始编号")
                        .replaceAll("[a-zA-Z]", "").replace(" ", "").substring(1));
                start = start_serial;
            } catch (RuntimeException e) {
                alertToast("请输入正确的开始编号");
                return;
            }
        }


        if (!StringUtils.isEmpty(intent.getExtras().getString("结束编号"))) {
            try {
                end_serial = Long.parseLong(intent.getExtras().getString("结束编号")
                        .replaceAll("[a-zA-Z]", "").replace(" ", "").substring(1));
                end = end_serial;
            } catch (RuntimeException e) {
                alertToast("请输入正确的结束编号");
                return;
            }
        }


        if (!StringUtils.isEmpty(intent.getExtras().getString("开始日期"))) {
            try {
                // Dates keep their first character, unlike serials. A date that fails to parse
                // stays 0 without a message, which disables the date range.
                start_t = Long.parseLong(intent.getExtras().getString("开始日期").replaceAll("[a-zA-Z]", "").replace(" ", ""));
                start_time = start_t;
            } catch (Exception e) {

            }
        }

        if (!StringUtils.isEmpty(intent.getExtras().getString("结束日期"))) {
            try {
                end_t = Long.parseLong(intent.getExtras().getString("结束日期").replaceAll("[a-zA-Z]", "").replace(" ", ""));
                end_time = end_t;
            } catch (Exception e) {

            }
        }

        for (int i = 0; i < models.size(); i++) {
            // Terminal serials lose letters and the first character but not spaces. A value that
            // cannot be parsed here throws, since this loop has no catch.
            long serial = Long.parseLong(models.get(i).getTRM_SN().replaceAll("[a-zA-Z]", "").substring(1));

            // CRE_DT is parsed to a date by VeDate and formatted back to text, then letters are
            // removed and the rest parsed. Entered dates must therefore use the same digit layout
            // to compare.
            long time = Long.parseLong(VeDate.dateToStrLongMMdd(VeDate.strToDateLong(models.get(i).getCRE_DT())).replaceAll("[a-zA-Z]", ""));
            if (start != 0 && end != 0) {
                // The ends may come in either order: start 500 with end 100 keeps serials 100 to
                // 500, like start 100 with end 500. Equal ends fall to the else branch, which
                // keeps only that one serial.
                if (start < end) {
                    if (start <= serial && serial <= end) {
                    } else {
                        outOfRange.add(models.get(i));
                    }

                } else {
                    if (end <= serial && serial <= start) {
                    } else {
                        outOfRange.add(models.get(i));
                    }

                }
            }


            // Marks a row outside the date range the same way; a row can be added to outOfRange
            // twice, which does no harm when rows are removed.
            if (start_time != 0 && end_time != 0) {
                if (start_time < end_time) {
                    if (start_time <= time && time <= end_time) {
                    } else {
                        outOfRange.add(models.get(i));
                    }

                } else {
                    if (end_time <= time && time <= start_time) {
                    } else {
                        outOfRange.add(models.get(i));
                    }

                }
            }

        }

        // Rows outside either range leave tmpList but stay in models, so select-all and the next
        // button still reach them.
        for (PosCheckBox posCheckBox : outOfRange) {
            tmpList.remove(posCheckBox);
        }

        // The list view now shows tmpList, while the next button still reads models.
        mMyAdapter = new PosCheckBoxAdapter(tmpList, getActivity());
        mListView.setAdapter(mMyAdapter);
        mMyAdapter.notifyDataSetChanged();
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }

    }


    /**
     * Callback for a select-all control, carrying the new checked state, which is the same
     * argument OnClickCkb_main takes.
     */
    public interface AllCheckListener {
        void onCheckedChanged(boolean isCheck);
    }
}
