/*
 * Collects a merchant's store details (POS serial number, installation region, street address,
 * short name, industry and fee rates) and keeps them in the shared BusinessIfno record, so later
 * steps and returns to this screen see the same draft. When the intent carries a "merc_id", an
 * M114 query fills that record from the server. setPageValue draws the fields from the record, and
 * setInfoCache writes them back on pause, on the back key and after most child results. Region and
 * industry are picked in child screens whose result codes 144, 147 and 148 update the fields. The
 * full shop name is rebuilt as city name plus short name plus industry suffix, and a result of 17
 * from the next step closes this screen as well.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.InfoPos;
import com.garredor.exhibitioindustrynzb.data.ProvinceAndCity;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户信息
 */
public class LKLPutInStorageActivity extends BaseActivity {

    // Set once a submission has finished: the pause after this screen's own finish() then keeps
    // the cleared draft as it is.
    private boolean submitted;
    /**
     * Static, so other classes can read it and it outlives this instance; getData and onRestart
     * set it to the intent's merc_id, or to "" when that extra is empty.
     */
    public static String isUpdate = "";
    private LinearLayout ly_industry;
    private EditText tv_industry;
    /**
     * Short name shown in edt_shop_realname by setPageValue; it comes from the server's MERC_CNM
     * in getM114 or from the field itself in setInfoCache.
     */
    private String shhu_na = "";
    /**
     * Industry suffix appended to the full shop name; it is set from MGT_SCP in getM114 or by the
     * second industry picker (result 148).
     */
    private String shhu_name = "";


    private EditText pos_num, tv_machine_location;
    private TextView edt_shop_name, edt_debit_card_fees, edt_loan_card_fees, edt_debit_card_caps, edt_do_fees, next;
    private EditText edt_detailed_address, edt_shop_realname;
    private LinearLayout ly_bank_location_area;
    /**
     * Industry text saved as MGT_SCP by setInfoCache; it comes from result 147 or from MCC_CD
     * followed by MGT_SCP in getM114.
     */
    private String mSupplement;
    private String provName = "";
    private String cityName = "";
    /**
     * The region codes stay null until the region picker returns, which is why setInfoCache only
     * overwrites the stored codes when these are non-empty.
     */
    private String provId;
    private String cityId;
    private String areaName;
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jhl_putinstorage);
        setTitleText("商户信息");
        // initView must run before getData, because getData ends in setPageValue, which writes
        // into the views; listeners are attached afterwards, so that first fill does not fire the
        // short-name watcher.
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        ly_bank_location_area = (LinearLayout) findViewById(R.id.ly_bank_location_area);
        pos_num = (EditText) findViewById(R.id.pos_num);
        tv_machine_location = (EditText) findViewById(R.id.tv_machine_location);
        edt_detailed_address = (EditText) findViewById(R.id.edt_detailed_address);
        edt_shop_realname = (EditText) findViewById(R.id.edt_shop_realname);
        edt_shop_name = (TextView) findViewById(R.id.edt_shop_name);
        ly_industry = (LinearLayout) findViewById(R.id.ly_industry);
        tv_industry = (EditText) findViewById(R.id.tv_industry);
        edt_debit_card_fees = (TextView) findViewById(R.id.edt_debit_card_fees);
        edt_loan_card_fees = (TextView) findViewById(R.id.edt_loan_card_fees);
        edt_debit_card_caps = (TextView) findViewById(R.id.edt_debit_card_caps);
        edt_do_fees = (TextView) findViewById(R.id.edt_do_fees);
        next = (TextView) findViewById(R.id.next);
        // This limits what can be entered in the POS serial field through the base class filter,
        // with fixed arguments FILTER_TYPE_SN and 55.
        pos_num.setFilters(flter(pos_num, FILTER_TYPE_SN, 55));
    }

    private void getData() {
        // paras is created when absent because the click handlers and onActivityResult write into
        // it before passing it to child screens.
        if (paras == null) {
            paras = new Bundle();
        }
        // With a merc_id, the query below is asynchronous, so setPageValue first shows the stored
        // draft and the callback redraws the screen once the server record arrives.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("merc_id"))) {
            isUpdate = getIntent().getStringExtra("merc_id");
            getM114(getIntent().getStringExtra("merc_id"));
        } else {
            isUpdate = "";
        }
        setPageValue();
    }

    private void setOnClick() {
        // Keeps the full shop name in step with the short name: with city "A", short name "B" and
        // suffix "C" it shows "ABC"; in beforeTextChanged s is still the old text, so the later
        // callbacks set the final value.
        edt_shop_realname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("输入前确认执行该方法", "开始输入");
                edt_shop_name.setText(cityName + s + shhu_name);
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("输入过程中执行该方法", "文字变化");
                edt_shop_name.setText(cityName + s + shhu_name);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
                edt_shop_name.setText(cityName + s + shhu_name);
            }
        });
        // The row and the field both open the region picker with request 144; onActivityResult
        // reads its choice when the result code is 144.
        ly_bank_location_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invokeActivity(ListJHLProCityAreaActivity.class, null, paras, 144);
            }
        });
        tv_machine_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invokeActivity(ListJHLProCityAreaActivity.class, null, paras, 144);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty returns true after showing a toast for the first failed check, so the
                // next step only opens when every check passes.
                if (!isEmpty()) {
                    // paras holds the launching intent's extras (an empty bundle when it had
                    // none, as from MainActivity index 20). The list is forwarded together with
                    // the position.
                    Bundle bundle = paras;
                    // A missing list or an out-of-range position throws inside the try and is
                    // swallowed, so pos_style keeps its previous value and the next step still
                    // opens.
                    List<InfoPos> mList = (ArrayList<InfoPos>) bundle.getSerializable("list");
                    try {
                        BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
                        businessInfo.setPos_style("" + mList.get(paras.getInt("position")).getMorbig());
                        BusinessIfno.updateCurrentAuthInfo(businessInfo);
                    } catch (Exception e) {
                    }
                    paras.putSerializable("list", (Serializable) mList);
                    paras.putInt("position", bundle.getInt("position"));
                    // Request 145 is matched in onActivityResult, where result 17 closes this
                    // screen too.
                    invokeActivity(LKLPutInStorageBActivity.class, null, paras, 145);
                }
            }
        });

        // The row and the field both open the first industry picker with request 147; its result
        // chains to a second picker (148) for the suffix.
        ly_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeActivity(ListShopProvinceActivity.class, null, paras, 147);
            }
        });


        tv_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeActivity(ListShopProvinceActivity.class, null, paras, 147);
            }
        });
    }


    /**
     * Checks run in field order and stop at the first failure. The last two require a "." in each
     * rate, so "0.58" passes while "1" is rejected.
     */
    private boolean isEmpty() {
        if (StringUtils.isEmpty(pos_num.getText().toString())) {
            alertToast("请填写机具序列号");
            return true;
        }
        if (StringUtils.isEmpty(tv_machine_location.getText().toString())) {
            alertToast("请选择装机地址");
            return true;
        }
        if (StringUtils.isEmpty(edt_detailed_address.getText().toString())) {
            alertToast("请填写详细住址");
            return true;
        }
        if (StringUtils.isEmpty(edt_shop_realname.getText().toString())) {
            alertToast("请填写商户简称");
            return true;
        }
        if (StringUtils.isEmpty(edt_debit_card_fees.getText().toString())) {
            alertToast("请选择借记卡费率");
            return true;
        }
        if (StringUtils.isEmpty(edt_loan_card_fees.getText().toString())) {
            alertToast("请填写贷记卡费率");
            return true;
        }
        if (StringUtils.isEmpty(edt_debit_card_caps.getText().toString())) {
            alertToast("请填写借记卡封顶值");
            return true;
        }
        if (StringUtils.isEmpty(edt_do_fees.getText().toString())) {
            alertToast("请填写D0费率");
            return true;
        }

        if (StringUtils.isEmpty(tv_machine_location.getText().toString())) {
            alertToast("请选择省市");
            return true;
        }
        if (edt_debit_card_fees.getText().toString().indexOf(".") == -1) {
            alertToast("请输入正确的借记卡费率");
            return true;
        }
        if (edt_loan_card_fees.getText().toString().indexOf(".") == -1) {
            alertToast("请输入正确的贷记卡费率");
            return true;
        }
        return false;
    }

    /**
     * Copies the form into the shared record and stores it back. It also keeps the typed short
     * name in shhu_na so setPageValue can restore it, since CRP_NM receives the combined full
     * name.
     */
    private void setInfoCache() {
        shhu_na = edt_shop_realname.getText().toString();
        BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
        businessInfo.setCRP_ADDRESS(edt_detailed_address.getText().toString().trim());
        businessInfo.setCRP_NM(edt_shop_name.getText().toString().trim());
        businessInfo.setTRM_SN(pos_num.getText().toString());
        businessInfo.setMGT_SCP(mSupplement);
        businessInfo.setJJK_FEES(edt_debit_card_fees.getText().toString().trim());
        businessInfo.setDJK_FEES(edt_loan_card_fees.getText().toString().trim());
        businessInfo.setJJK_CAPS(edt_debit_card_caps.getText().toString().trim());
        businessInfo.setDO_FEES(edt_do_fees.getText().toString().trim());
        businessInfo.setJHL_PROV_NAME(provName);
        businessInfo.setJHL_CITY_NAME(cityName);
        businessInfo.setJHL_AREA_NAME(areaName);
        // Codes are written only when the picker supplied them, so codes loaded by getM114 survive
        // when the region is not changed here.
        if (!StringUtils.isEmpty(provId)) {
            businessInfo.setJHL_PROV_CODE(provId);
        }
        if (!StringUtils.isEmpty(cityId)) {
            businessInfo.setJHL_CITY_CODE(cityId);
        }
        if (!StringUtils.isEmpty(areaId)) {
            businessInfo.setJHL_AREA_CODE(areaId);
        }
        // Any order code that StringUtils counts as empty is stored as an empty string.
        if (StringUtils.isEmpty(businessInfo.getORDER_CODE())) {
            businessInfo.setORDER_CODE("");
        }

        BusinessIfno.updateCurrentAuthInfo(businessInfo);

    }

    /**
     * Reverse of setInfoCache: redraws the fields from the shared record plus the region,
     * short-name and suffix fields held by this screen.
     */
    private void setPageValue() {
        BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
        edt_detailed_address.setText(businessInfo.getCRP_ADDRESS());
        edt_shop_realname.setText(businessInfo.getCRP_NM());
        // This replaces the text set on the previous line, so the field ends up showing shhu_na
        // and not the stored full name.
        edt_shop_realname.setText(shhu_na);
        tv_industry.setText(businessInfo.getMGT_SCP());
        edt_debit_card_fees.setText(businessInfo.getJJK_FEES());
        // The credit-card rate is always shown as "0.58", whatever the record holds.
        edt_loan_card_fees.setText("0.58");
        edt_debit_card_caps.setText(businessInfo.getJJK_CAPS());
        edt_do_fees.setText(businessInfo.getDO_FEES());
        pos_num.setText(businessInfo.getTRM_SN());
        // The region text is only redrawn once a province name is known, from the picker or from
        // getM114.
        if (!StringUtils.isEmpty(provName)) {
            tv_machine_location.setText(provName + "  " + cityName + "  " + areaName);
        }
        edt_shop_name.setText(cityName + edt_shop_realname.getText() + shhu_name);
    }

    /**
     * Loads an existing merchant by id with the M114 trade code and fills the shared record with
     * the result.
     */
    private void getM114(String merc_id) {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("TRDE_CODE", OAPPMCA1.M114);
        paras.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        paras.put("MERC_ID", merc_id);

        loadingDialog.show();
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M114, paras,
                new InvokeHTTP.InvokeCallback() {

                    @Override
                    public void execute(Object o) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (o != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> results = (Map<String, Object>) o;
                            // Any return code other than MCA00000 shows the server's message and
                            // leaves the record unchanged.
                            if (!HttpCode.MCA00000.equals(results.get(HttpCode.RETURNCODE))) {
                                alertToast(results.get(HttpCode.RETURNCON).toString());
                                return;
                            }
                            BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
                            businessInfo.setPos_style(results.get("MERC_EP_TYP").toString());

                            // Only a REG_FLG of "MERCHANT" marks the merchant as not online; any
                            // other value marks it online.
                            if (results.get("REG_FLG").toString().equals("MERCHANT")) {
                                businessInfo.setOnline(false);
                            } else {
                                businessInfo.setOnline(true);
                            }
                            businessInfo.setBNK_ACNM(results.get("CRP_NM").toString());
                            businessInfo.setMBL_NO(results.get("MBL_NO").toString());
                            businessInfo.setCRP_ID_NO(results.get("CRP_ID_NO").toString());
                            businessInfo.setCRP_CARD_DATE(results.get("INVALID_DATE").toString());
                            businessInfo.setMERC_CHK_EMAIL(results.get("MERC_CHK_EMAIL").toString());

                            businessInfo.setJHL_PROV_CODE(results.get("PROV_ID").toString());
                            businessInfo.setJHL_CITY_CODE(results.get("CITY_ID").toString());
                            businessInfo.setJHL_AREA_CODE(results.get("DIST_ID").toString());
                            businessInfo.setJHL_PROV_NAME(results.get("PROV_NM").toString());//省
                            businessInfo.setJHL_CITY_NAME(results.get("CITY_NM").toString());//市
                            businessInfo.setJHL_AREA_NAME(results.get("DIST_NM").toString());//区
                            provName = results.get("PROV_NM").toString();
                            cityName = results.get("CITY_NM").toString();
                            areaName = results.get("DIST_NM").toString();
                            businessInfo.setLBNK_NO(results.get("WC_LBNK_NO").toString());
                            businessInfo.setBANK_OPEN_NAME(results.get("BNK_NM").toString());
                            businessInfo.setLBNK_NM(results.get("OPN_BNK_DESC").toString());
                            businessInfo.setBNK_ACNM(results.get("BNK_ACNM").toString());
                            businessInfo.setSTL_OAC(results.get("STL_OAC").toString());
                            businessInfo.setBANK_CITY_CODE(results.get("MERC_CITY").toString());
                            businessInfo.setBANK_PROV_CODE(results.get("MERC_PROV").toString());
                            // The bank province name is found in the local province list. The bank
                            // city name needs a second request, which writes it into the record
                            // later and on its own.
                            businessInfo.setBANK_PROV_NAME(getProvName(results.get("MERC_PROV").toString()));
                            queryBankCity(results.get("MERC_PROV").toString(), results.get("MERC_CITY").toString());
                            businessInfo.setCRP_NM(results.get("MERC_CNM").toString());
                            businessInfo.setMGT_SCP(results.get("MCC_CD").toString() + results.get("MGT_SCP").toString());
                            mSupplement = results.get("MCC_CD").toString() + results.get("MGT_SCP").toString();
                            shhu_name = results.get("MGT_SCP").toString();
                            try {
                                // Keeps the text after the first "区" as the street address, so
                                // "X区Y路1号" becomes "Y路1号". Without a "区" the stored address is
                                // left as it was, and an exception shows a toast.
                                if (results.get("BUS_ADDR").toString().indexOf("区") != -1) {
                                    businessInfo.setCRP_ADDRESS(results.get("BUS_ADDR").toString().substring(results.get("BUS_ADDR").toString().indexOf("区") + 1));//路门牌号
                                }
                            } catch (Exception e) {
                                alertToast("请重新选择省市区");
                            }
                            try {
                                // Takes the short name from between the first "市" and the industry
                                // suffix: "A市BC" with suffix "C" gives "B". If the suffix is
                                // absent or comes earlier, substring throws and a toast is shown.
                                if (results.get("MERC_CNM").toString().indexOf("市") != -1) {
                                    shhu_na = results.get("MERC_CNM").toString().substring(results.get("MERC_CNM").toString().indexOf("市") + 1, results.get("MERC_CNM").toString().indexOf(shhu_name));
                                }
                            } catch (Exception e) {
                                alertToast("请重新选择省市区");
                            }

                            businessInfo.setREG_ID(results.get("REG_ID").toString());
                            businessInfo.setTRM_SN(results.get("TRM_SN").toString());
                            businessInfo.setJJK_FEES(results.get("D_FEE_RATE").toString());
                            // The credit-card rate and the debit-card cap are set to fixed values
                            // rather than read from the response.
                            businessInfo.setDJK_FEES("0.58");
                            businessInfo.setJJK_CAPS("20");
                            businessInfo.setDO_FEES(results.get("C_ATTACH_FEE").toString());
                            businessInfo.setORDER_CODE(results.get("ORDER_CODE").toString());

                            businessInfo.setCRP_ABOVE_IMG(results.get("CRP_ABOVE_IMG").toString());
                            businessInfo.setCRP_BELOW_IMG(results.get("CRP_BELOW_IMG").toString());
                            businessInfo.setHAND_ID_IMG(results.get("HAND_ID_IMG").toString());
                            businessInfo.setBCD_ABOVE_IMG(results.get("BCD_ABOVE_IMG").toString());
                            // The keys cross over here: BUS_LIC_IMG feeds LEA_CONT_IMG, and
                            // MERC_DOOR_IMG feeds BUS_LIC_IMG on the next line.
                            businessInfo.setLEA_CONT_IMG(results.get("BUS_LIC_IMG").toString());
                            businessInfo.setBUS_LIC_IMG(results.get("MERC_DOOR_IMG").toString());
                            BusinessIfno.updateCurrentAuthInfo(businessInfo);
                            // Redraws the form only after the record and the fields provName,
                            // cityName, areaName, shhu_na and shhu_name are set, because
                            // setPageValue reads all of them.
                            setPageValue();
                        } else {
                            // A null response from InvokeHTTP is reported as a network problem.
                            alertToast("请检查当前网络");
                        }
                    }
                });
    }

    /**
     * Sends the same M114 request but copies only the six image fields into the record, leaving
     * the form's text fields as they are; onRestart calls it.
     */
    private void getM114Image(String merc_id) {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("TRDE_CODE", OAPPMCA1.M114);
        paras.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        paras.put("MERC_ID", merc_id);

        loadingDialog.show();
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M114, paras,
                new InvokeHTTP.InvokeCallback() {

                    @Override
                    public void execute(Object o) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (o != null) {
                            @SuppressWarnings("unchecked")
                            Map<String, Object> results = (Map<String, Object>) o;
                            if (!HttpCode.MCA00000.equals(results.get(HttpCode.RETURNCODE))) {
                                alertToast(results.get(HttpCode.RETURNCON).toString());
                                return;
                            }
                            BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
                            businessInfo.setCRP_ABOVE_IMG(results.get("CRP_ABOVE_IMG").toString());
                            businessInfo.setCRP_BELOW_IMG(results.get("CRP_BELOW_IMG").toString());
                            businessInfo.setHAND_ID_IMG(results.get("HAND_ID_IMG").toString());
                            businessInfo.setBCD_ABOVE_IMG(results.get("BCD_ABOVE_IMG").toString());
                            businessInfo.setLEA_CONT_IMG(results.get("BUS_LIC_IMG").toString());
                            businessInfo.setBUS_LIC_IMG(results.get("MERC_DOOR_IMG").toString());
                            BusinessIfno.updateCurrentAuthInfo(businessInfo);
                            setPageValue();
                        } else {
                            alertToast("请检查当前网络");
                        }
                    }
                });
    }

    /**
     * Linear search of the province list; setting i to the size stops at the first code match, and
     * "" is returned when none matches.
     */
    private String getProvName(String provinceCode) {
        String provinceName = "";
        for (int i = 0; i < ProvinceAndCity.getList().size(); i++) {
            if (provinceCode.equals(((ProvinceAndCity) ProvinceAndCity.getList().get(i)).getCodeString())) {
                provinceName = ((ProvinceAndCity) ProvinceAndCity.getList().get(i)).getNameString();
                i = ProvinceAndCity.getList().size();
            }
        }
        return provinceName;
    }

    /**
     * Requests the cities of a province with M122 and stores the name of the first city whose
     * CITY_CD equals bankCitycd as BANK_CITY_NAME. The request carries the logged-in user's
     * MERC_ID, not the merchant being loaded.
     */
    private void queryBankCity(String provCd, final String bankCitycd) {
        try {
            loadingDialog.show();
            Map<String, String> paras = new HashMap<String, String>();
            paras.put("TRDE_CODE", OAPPMCA1.M122);
            paras.put("MERC_ID", AuthInfo.getCurrentAuthInfo().getMERC_ID());
            paras.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            paras.put("PROV_CD", provCd);
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M122, paras,
                    new InvokeHTTP.InvokeCallback() {

                        @Override
                        public void execute(Object responseMapObj) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.hide();
                            }
                            if (responseMapObj != null) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> result = (Map<String, Object>) responseMapObj;

                                // A failed code or a null response changes nothing, so
                                // BANK_CITY_NAME keeps its previous value.
                                if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))) {
                                    List<Map<String, Object>> resList = (List<Map<String, Object>>) result.get("REC");
                                    for (int i = 0; i < resList.size(); i++) {
                                        Map<String, Object> bankcitys = resList.get(i);
                                        String citynm = (String) bankcitys.get("CITY_NM");
                                        String citycd = (String) bankcitys
                                                .get("CITY_CD");
                                        if (bankCitycd.equals(citycd)) {
                                            BusinessIfno businessInfo = BusinessIfno.getCurrentAuthInfo();
                                            businessInfo.setBANK_CITY_NAME(citynm);
                                            BusinessIfno.updateCurrentAuthInfo(businessInfo);
                                            i = resList.size();
                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request reach this toast;
            // failures inside the callback do not.
            alertToast("正在加载数据,请稍后...");

        }
    }

    /**
     * Form edits are saved every time the screen leaves the foreground, until a submission has
     * finished. onResume then redraws the screen from that saved record.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!submitted) {
            setInfoCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPageValue();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen refreshes only the images from the server; onResume then
        // redraws the form from the record.
        super.onRestart();
        if (!StringUtils.isEmpty(getIntent().getStringExtra("merc_id"))) {
            isUpdate = getIntent().getStringExtra("merc_id");
            getM114Image(getIntent().getStringExtra("merc_id"));
        } else {
            isUpdate = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) saves the draft before the default handling
        // closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws from the record saved at onPause before the result below changes individual
        // fields; setInfoCache at the end then stores the combined state.
        setPageValue();
        // The region picker's names and codes are kept in fields and reach the record through
        // setInfoCache at the end. An empty province or city shows a toast and returns before that
        // save.
        if (144 == resultCode && data != null) {
            provName = data.getStringExtra("JHL_PROV_NAME");
            provId = data.getStringExtra("JHL_PROV_CODE");
            cityName = data.getStringExtra("JHL_CITY_NAME");
            cityId = data.getStringExtra("JHL_CITY_CODE");
            areaName = data.getStringExtra("JHL_AREA_NAME");
            areaId = data.getStringExtra("JHL_AREA_CODE");
            if (TextUtils.isEmpty(provName) || TextUtils.isEmpty(cityName)) {
                alertToast("请选择省市");
                return;
            } else {
                tv_machine_location.setText(provName + "  " + cityName + "  " + areaName);
            }
        }
        // Choosing an industry clears the full name and opens a second picker (request 148). It
        // passes the first four characters as "key", so a choice shorter than four characters
        // throws here.
        if (resultCode == 147 && data != null) {
            edt_shop_name.setText("");
            mSupplement = data.getStringExtra("Province");
            if (TextUtils.isEmpty(mSupplement)) {
                alertToast("请选择行业");
                return;
            } else {
                tv_industry.setText(mSupplement);
                paras.putString("key", mSupplement.substring(0, 4));
                invokeActivity(ListElectricProvinceMoreActivity.class, null, paras, 148);
            }
        }
        // The suffix picked here completes the full name as city name, short name and suffix.
        if (resultCode == 148 && data != null) {
            shhu_name = data.getStringExtra("Province");
            if (TextUtils.isEmpty(shhu_name)) {
                alertToast("请选择行业");
                return;
            } else {
                edt_shop_name.setText(cityName + edt_shop_realname.getText() + shhu_name);
            }
        }


        // A return from request 289 closes this screen whatever the result.
        if (requestCode == 289) {
            finish();
            return;
        }
        // A result of 17 from the next step is passed upward with the same data, so the whole
        // chain closes together and the draft cleared on submit stays cleared.
        if (requestCode == 145 && resultCode == 17) {
            setResult(17, data);
            submitted = true;
            finish();
            return;
        }
        // Every other path ends by saving the form, so the record matches the screen after each
        // child result.
        setInfoCache();
    }
}
