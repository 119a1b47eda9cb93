/*
 * Collects the details needed to register a new sub-agent, lets the user pick the settlement bank,
 * its province and city, and the opening branch from three list screens, and submits everything in
 * one M160 request. Each picker is started with invokeActivity, and its answer comes back in
 * onActivityResult under request codes 148, 146 and 149, which fill the m* fields and the matching
 * labels. setInfoCache copies the bank and contact inputs into the shared BusinessIfno record
 * before a picker opens and after a result arrives, so the entries survive the round trip. The
 * branch picker needs the bank and city codes first, and submission runs only when isEditNull
 * returns true.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.IDnumDistinguish;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.HashMap;
import java.util.Map;

public class NewPartnerActivity extends BaseActivity {
    /**
     * Text inputs read by isEditNull, getM160 and setInfoCache; the values are read straight from
     * the views at the moment of each call.
     */
    private EditText destinationCity,
            destinationName,
            destinationPerson,
            destinationSytle,
            destinationID,
            destinationBusiness,
            effectiveDate,
            manager,
            name,
            meil,
            phone,
            settlementName,
            openAccountID,
            debitCardNumber,
            reservedPhone;

    /**
     * Fields that hold picker results: clicking debitCardBank, accountProvince or openingBranch
     * opens a selection screen instead of relying on typed text.
     */
    private EditText debitCardBank,
            accountProvince,
            openingBranch,
            proportion;

    private TextView commit;

    /**
     * Picker results, all null until the matching picker returns: the bank code comes from 148,
     * the province and city names and codes from 146, and the branch name and number from 149.
     * isEditNull blocks submission while mProvinceNo, mCityNo or mAddressNumber is missing.
     */
    private String mBankNameResult, mBankNumber, mProvinceName, mProvinceNo, mCityName, mCityNo, mAddress, mAddressNumber, bankTypeString;
    private ImageView asdasd;
    /**
     * Message 1 posts the branch lookup in getBankName to a later pass of the main loop instead of
     * running it inside the click callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what){
                getBankName();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newpartner);
        setTitleText("新增代理商");
        initView();
        setOnClick();
    }

    private void initView() {
        // paras comes from BaseActivity and may be null when no extras were passed; it is created
        // here because every picker receives it and getBankName writes lookup keys into it.
        if (paras == null) paras = new Bundle();
        destinationCity = findViewById(R.id.destinationCity);
        destinationName = findViewById(R.id.destinationName);
        destinationPerson = findViewById(R.id.destinationPerson);
        destinationSytle = findViewById(R.id.destinationSytle);
        destinationID = findViewById(R.id.destinationID);
        destinationBusiness = findViewById(R.id.destinationBusiness);
        effectiveDate = findViewById(R.id.effectiveDate);
        manager = findViewById(R.id.manager);
        name = findViewById(R.id.name);
        meil = findViewById(R.id.meil);
        phone = findViewById(R.id.phone);
        settlementName = findViewById(R.id.settlementName);
        openAccountID = findViewById(R.id.openAccountID);
        debitCardNumber = findViewById(R.id.debitCardNumber);
        reservedPhone = findViewById(R.id.reservedPhone);

        debitCardBank = findViewById(R.id.debitCardBank);
        accountProvince = findViewById(R.id.accountProvince);
        openingBranch = findViewById(R.id.openingBranch);
        proportion = findViewById(R.id.proportion);

        commit = findViewById(R.id.commit);
        asdasd = findViewById(R.id.asdasd);
        meil.setFilters(flter(meil, FILTER_TYPE_NAME, 45));
    }

    private void setOnClick() {
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when every check passes; isEditNull shows a toast for the first
                // failing field and returns false.
                if (isEditNull()) {
                    getM160();
                }
            }
        });

        debitCardBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 每次选择银行的时候同时清空默认开户行和开户行信息
                openingBranch.setText("");
                // Clearing the branch text and the cached LBNK_NM and LBNK_NO keeps a branch
                // chosen for the previous bank from being shown with a new one.
                mAddress = "";
                mAddressNumber = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                // The result comes back in onActivityResult under request code 148 and sets
                // mBankNumber and the bank label.
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        accountProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 每次选择省份的时候同时清空默认开户行和开户行信息
                openingBranch.setText("");
                mAddress = "";
                mAddressNumber = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                // The province and city picker; a result code of 146 sets the province and city
                // names and codes.
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });
        // A null key listener stops typing into the branch field, so it changes only through the
        // 149 picker result.
        openingBranch.setKeyListener(null);
        openingBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Opens the branch picker once a bank and a region are chosen, passing the bank code, city
     * code, province code and a search keyword in paras. Because openingBranch is cleared at the
     * start, tempString is always empty, so the keyword falls back to its fixed one-character
     * default. Each early return hides the loading dialog before showing its toast.
     */
    private void getBankName() {
        // 点击开户行名称
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        openingBranch.setText("");
        businessIfno.setLBNK_NM("");
        // 开启加载框
        loadingDialog.show();
        String bank = debitCardBank.getText().toString().trim();
        // 所在区域
        String perfecture = accountProvince.getText().toString().trim();
        String tempString = openingBranch.getText().toString().trim();
        // The bank check needs both the label and the code from the 148 result; the region check
        // needs the label plus the city and province names from the 146 result.
        if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(mBankNumber)) {
            if (loadingDialog.isShowing()) loadingDialog.hide();
            alertToast("请选择开户行");
            return;
        } else if (TextUtils.isEmpty(perfecture) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
            if (loadingDialog.isShowing()) loadingDialog.hide();
            alertToast("请选择开户行所在地区");
            return;
        }
        if (TextUtils.isEmpty(tempString)) {
            if (loadingDialog.isShowing()) loadingDialog.hide();
            tempString = "行";
        }
        // paras is the same bundle that is passed to every picker, so these keys stay in it for
        // later launches too.
        paras.putString("bankShorthand", mBankNumber);
        paras.putString("cityNumber", mCityNo);
        paras.putString("provinceNumber", mProvinceNo);
        paras.putString("key_Categories", tempString);
        if (loadingDialog.isShowing()) loadingDialog.hide();

        setInfoCache();
        // The answer arrives in onActivityResult under request code 149 and sets mAddress and
        // mAddressNumber.
        invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);
    }

    /**
     * Writes the current form text and the picker results into the shared BusinessIfno record and
     * stores it back with updateCurrentAuthInfo. Every listed field is overwritten on each call,
     * including with m* values that are still null.
     */
    private void setInfoCache() {
        // 缓存用户新增信息
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        String bankName = debitCardBank.getText().toString().trim();
        String phoneNumber = phone.getText().toString().trim();
        String accountName = settlementName.getText().toString().trim();
        String cardNumber = debitCardNumber.getText().toString().trim();
        String accountID = openAccountID.getText().toString().trim();
        businessIfno.setMBL_NO(phoneNumber);
        businessIfno.setBANK_OPEN_CODE(mBankNumber);
        businessIfno.setBANK_OPEN_NAME(bankName);
        businessIfno.setCRP_ID_NO(accountID);
        businessIfno.setBANK_CITY_CODE(mCityNo);
        businessIfno.setBANK_CITY_NAME(mCityName);
        businessIfno.setBANK_PROV_CODE(mProvinceNo);
        businessIfno.setBANK_PROV_NAME(mProvinceName);
        businessIfno.setLBNK_NO(mAddressNumber);
        businessIfno.setLBNK_NM(mAddress);
        businessIfno.setBNK_ACNM(accountName);
        businessIfno.setSTL_OAC(cardNumber);
        businessIfno.setSTL_SIGN(bankTypeString);
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
    }

    /**
     * Returns true when the form may be submitted, that is, when every check passes. Checks run in
     * the order shown and stop at the first failure, so only one toast appears per tap.
     */
    private boolean isEditNull() {
        if (mProvinceNo ==null || mCityNo ==null) {
            alertToast("请选择省份信息");
            return false;
        }
        if (TextUtils.isEmpty(destinationName.getText().toString())) {
            alertToast("请填写代理商名称");
            return false;
        }
        // A legal-person name shorter than two characters is rejected.
        if (destinationPerson.getText().toString().length() < 2) {
            alertToast("请填写正确的法人名称");
            return false;
        }
        IDnumDistinguish idCard = new IDnumDistinguish(destinationID.getText().toString(), null);
        if (!idCard.validate()) {
            alertToast("身份证号码错误,请重新输入");
            return false;
        }

        if (TextUtils.isEmpty(mAddressNumber)) {
            alertToast("请选择开户支行");
            return false;
        }

        // The card number must be non-empty and at least 14 characters long; for example, a
        // 13-digit number is rejected.
        if (TextUtils.isEmpty(debitCardNumber.getText().toString())) {
            alertToast("请填写正确的银行卡号");
            return false;
        } else if (debitCardNumber.getText().toString().length() < 14) {
            alertToast("请填写正确的银行卡号");
            return false;
        } else if (TextUtils.isEmpty(settlementName.getText().toString())) {
            alertToast("请填写账户名");
            return false;
        } else if (!Database.isMobileNO(reservedPhone.getText().toString())) {
            alertToast("结算卡预留手机号格式不正确");
            return false;
        } else if (TextUtils.isEmpty(name.getText().toString())){
            alertToast("请填写联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(meil.getText().toString())){
            alertToast("请填写联系人邮箱");
            return false;
        } else if (TextUtils.isEmpty(manager.getText().toString())) {
            alertToast("请填写联系人地址");
            return false;
        } else if (!Database.isMobileNO(phone.getText().toString())){
            alertToast("联系人手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Builds the M160 request from the form fields and the picker results, adds the current
     * session token, and posts it through InvokeHTTP. The loading dialog stays up until the
     * callback runs.
     */
    private void getM160(){
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M160);
        params.put("TOKEN_ID",AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("AGT_MERC_PROV",mProvinceNo);
        params.put("AGT_MERC_CITY",mCityNo);
        params.put("SUB_AGT_MERC_NM",destinationName.getText().toString());
        params.put("CRP_NM",destinationPerson.getText().toString());
        params.put("CRP_ID_NO",destinationID.getText().toString());
        // The settlement flag is always sent as "1" here; bankTypeString is used only in the
        // cache.
        params.put("STL_SIGN","1");
        params.put("WC_LBNK_NO",mAddressNumber);
        params.put("OPN_BNK_DESC",mAddress);
        params.put("STL_OAC",debitCardNumber.getText().toString());
        params.put("BNK_ACNM",settlementName.getText().toString());
        params.put("BNK_PHONE_NO",reservedPhone.getText().toString());
        params.put("USR_OPR_NM",name.getText().toString());
        params.put("USR_OPR_MBL",phone.getText().toString());
        params.put("USR_OPR_EMAIL",meil.getText().toString());
        params.put("BUS_ADDR",manager.getText().toString());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M160, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                if (loadingDialog.isShowing()){
                    loadingDialog.hide();
                }
                // A null object is treated as a network failure. Otherwise, a RETURNCODE equal to
                // MCA00000 means success, and any other code shows the RETURNCON text in a dialog.
                if (object != null){
                    final Map result = (Map) object;
                    if (!HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))){
                        sureDialog(result.get(HttpCode.RETURNCON).toString(),null);
                    }else {
                        sureDialog("注册成功", new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The screen closes only after the user confirms the success
                                // dialog.
                                NewPartnerActivity.this.finish();
                            }
                        });
                    }

                }else {
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 289 with RESULT_OK closes this screen and reports result code 17 to the caller.
        if (289 == requestCode) {
            if (RESULT_OK == resultCode) {
                setResult(17);
                finish();
                return;
            }
        }
        // The submit button is re-enabled after every other result.
        commit.setEnabled(true);
        if (requestCode == 148) {
            if (148 == resultCode){
                if (data != null){
                    mBankNameResult = data.getStringExtra("BankName");
                    mBankNumber = data.getStringExtra("BankNumber");
                    if (!TextUtils.isEmpty(mBankNameResult)) {
                        debitCardBank.setText(mBankNameResult);
                    }else {
                        alertToast("请选择开户行");
                        return;
                    }
                }
            }
        } else if (146 == resultCode) {
            if (146 == resultCode) {
                if (data != null){
                    // Both the codes and the names are kept; the label shows the province, two
                    // spaces and the city, for example "ProvinceA  CityB".
                    mCityName = data.getStringExtra("City");
                    mCityNo = data.getStringExtra("CityNumber");
                    mProvinceNo = data.getStringExtra("ProvinceNumber");
                    mProvinceName = data.getStringExtra("Province");
                    if (!TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mProvinceName)) {
                        accountProvince.setText(mProvinceName + "  " + mCityName);
                    }else {
                        alertToast("请选择开户行所在区域");
                        return;
                    }
                }

            }
        } else if (149 == requestCode) {
            if (149 == resultCode){
                if (data != null){
                    // isEditNull later requires the branch number, and getM160 sends both the name
                    // and the number.
                    mAddress = data.getStringExtra("Address");
                    mAddressNumber = data.getStringExtra("AddressNumber");
                    if (!TextUtils.isEmpty(mAddress)) {
                        openingBranch.setText(mAddress);
                    }else {
                        alertToast("请选择银行开户行名称");
                        return;
                    }
                }
            }
        }
        // 缓存用户信息
        setInfoCache();
    }

}
