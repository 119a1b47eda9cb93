/*
 * Collects a merchant's settlement bank account on one form (bank, bank region, branch, account
 * name and number, phone and ID number) and submits it to the server. Values pass between the
 * widgets, the m-prefixed fields and the BusinessIfno cache. setInfoCache copies the screen and
 * the fields into the cache before each picker launch, after picker results and on back.
 * setPageValue copies them back in onCreate and in every onResume. Bank and region come from
 * pickers under request codes 148 and 146, and the branch picker (149) opens through the handler
 * only once both are set; onCreate also fills four fields from an M505 reply, and the next button
 * validates, then sends M509 or M501.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.IDnumDistinguish;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebitCardActivity extends BaseActivity {
    private EditText edt_bank_name, edt_account_name, edt_bank_number;
    private TextView tv_bank, tv_bank_location;
    private EditText edt_phone_number, edt_id_number;
    private LinearLayout ly_bank_area, ly_bank_location_area;
    private TextView btn_next;
    private String bankTypeString, mCityNo, mBankNumber, mCityName, mProvinceNo, mProvinceName, mAddress, mAddressNumber, mBankNameResult;
    /**
     * Assigned in onCreate to the instance being created.
     */
    public static DebitCardActivity instance = null;
    EntityUserData currentAuthInfo = EntityUserData.getCurrentAuthInfo();
    private int tempInt;
    /**
     * Created on the thread that constructs the activity; message 1 is the only one it acts on and
     * runs getBankName, so both the branch field tap and btnSearchBank go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                getBankName();
            }
        }
    };
    /**
     * Cache object fetched once at construction; noting and update read LBNK_NO and the region
     * codes from this reference, while the other methods call getCurrentAuthInfo again.
     */
    BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_debitcard);
        instance = DebitCardActivity.this;
        // Views must be bound before the listeners and setPageValue touch them, and getData runs
        // last, so a successful reply replaces the four text fields that setPageValue restored
        // from the cache.
        initView();
        setOnClickListener();
        setPageValue();
        getData();
    }

    private void initView() {
        setTitleText("收款账户");
        // 开户行支行名称
        edt_bank_name = (EditText) findViewById(R.id.edt_bank_name);
        // 账户名称
        edt_account_name = (EditText) findViewById(R.id.edt_account_name);
        edt_account_name.setFilters(flter(edt_account_name, FILTER_TYPE_NAME, 15));
        // 银行账户
        edt_bank_number = (EditText) findViewById(R.id.edt_bank_number);
        edt_bank_number.setFilters(flter(edt_bank_number, FILTER_TYPE_NAME, 19));
        // 开户行
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        // 开户行所在地
        tv_bank_location = (TextView) findViewById(R.id.tv_bank_location);
        // 绑定手机
        edt_phone_number = (EditText) findViewById(R.id.edt_phone_number);
        // 身份证件号
        edt_id_number = (EditText) findViewById(R.id.edt_id_number);
        edt_id_number.setFilters(flter(edt_id_number, FILTER_TYPE_IDNUMBER, 0));
        // 开户行、开户行所在地
        ly_bank_area = (LinearLayout) findViewById(R.id.ly_bank_area);
        ly_bank_location_area = (LinearLayout) findViewById(R.id.ly_bank_location_area);
        btn_next = (TextView) findViewById(R.id.next);
        // paras is shared with the pickers: getBankName puts search keys into it and every
        // invokeActivity call passes it, so it must exist before any click.
        if (paras == null) {
            paras = new Bundle();
        }
    }

    private void setOnClickListener() {

        // A new bank makes any chosen branch stale, so the branch text, mAddress and the cached
        // branch name and number are blanked. The rest of the form is saved to the cache before
        // the bank list opens under request 148, because onResume rebuilds the screen from that
        // cache.
        ly_bank_area.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        // Same reset as for the bank, since a branch depends on its region; the province and city
        // list opens under request 146.
        ly_bank_location_area.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });

        // With no key listener the branch field takes no typing, so its text only comes from the
        // branch picker or the cache; a tap posts message 1 instead.
        edt_bank_name.setKeyListener(null);
        edt_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity.m501 must hold an integer string or parseInt throws; 0 sends the
                // M509 update, any other value the M501 bind.
                if (Integer.parseInt(BaseActivity.m501) == 0) {
                    update();
                } else {
                    noting();
                }
            }
        });
    }

    /**
     * Binds the account with trade code M501. It validates first, then saves the form to the cache
     * and posts the form values with the merchant id, the cached branch number and the cached city
     * and province codes.
     */
    private void noting() {
        if (checkValueNull()) {
            setInfoCache();
            loadingDialog.show();
            Map<String, String> infos = new HashMap<String, String>();
            infos.put("TRDE_CODE", OAPPMCA1.M501);
            infos.put("CRP_NM", edt_account_name.getText().toString().trim());
            infos.put("OPN_BNK_DESC", tv_bank.getText().toString());
            infos.put("LBNK_NO", businessIfno.getLBNK_NO());
            infos.put("LBNK_NM", edt_bank_name.getText().toString().trim());
            infos.put("STL_OAC", edt_bank_number.getText().toString());
            infos.put("CRP_ID_NO", edt_id_number.getText().toString());
            infos.put("MBL_NO", edt_phone_number.getText().toString());
            infos.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
            infos.put("MERC_CITY", businessIfno.getBANK_CITY_CODE());
            infos.put("MERC_PROV", businessIfno.getBANK_PROV_CODE());
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M501, infos, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object resultMap) {
                    // The loading dialog is closed before the reply is examined, so it goes away
                    // on success, on a server error and on a null result alike.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (resultMap != null) {
                        Map<String, Object> map = (Map<String, Object>) resultMap;
                        // Only return code MCA00000 counts as success; any other code shows the
                        // server's RETURNCON text as a toast.
                        if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sureDialog("绑定成功", new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            // The cache is cleared only when the user confirms the
                                            // dialog, so the entered data is kept until the
                                            // binding is acknowledged.
                                            BusinessIfno.getCurrentAuthInfo().clear();
                                            DebitCardActivity.this.finish();
                                        }
                                    });
                                }
                            });
                        } else {
                            alertToast(map.get(HttpCode.RETURNCON).toString());
                        }
                    } else {
                        // A null result map is treated as a network failure.
                        alertToast("请检查当前网络");
                    }
                }
            });
        }
    }

    /**
     * Updates the account with trade code M509. Unlike noting, it writes the cache before
     * validating, so entered values are saved even when checkValueNull rejects them. It sends
     * empty APP_ID and APP_CODE and leaves out the account name, ID number and region codes.
     */
    private void update() {
        setInfoCache(); // 写入缓存
        if (checkValueNull()) {
            loadingDialog.show();
            Map<String, String> infos = new HashMap<String, String>();
            infos.put("TRDE_CODE", OAPPMCA1.M509);
            infos.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
            infos.put("MBL_NO", edt_phone_number.getText().toString());
            infos.put("STL_OAC", edt_bank_number.getText().toString());
            infos.put("APP_ID", "");
            infos.put("APP_CODE", "");
            infos.put("LBNK_NO", businessIfno.getLBNK_NO());
            infos.put("LBNK_NM", edt_bank_name.getText().toString().trim());
            infos.put("OPN_BNK_DESC", tv_bank.getText().toString());
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M509, infos, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object resultMap) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (resultMap != null) {
                        Map<String, Object> map = (Map<String, Object>) resultMap;
                        if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sureDialog("修改信息成功", new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            BusinessIfno.getCurrentAuthInfo().clear();
                                            finish();
                                        }
                                    });
                                }

                            });
                        } else {
                            // Server errors appear in a confirm dialog with a null listener
                            // instead of a toast.
                            sureDialog(map.get(HttpCode.RETURNCON).toString(), null);
                        }
                    } else {
                        alertToast("请检查当前网络");
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusinessIfno.getCurrentAuthInfo();
        // Rereads the cache whenever the screen returns, restoring values saved before a picker
        // opened; on first start it runs right after the setPageValue call in onCreate.
        setPageValue(); // 设置页面数据
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Request 289 returning RESULT_OK closes this screen with result 17 and skips everything
         // else, including the cache write.
         if (requestCode == 289 && resultCode == RESULT_OK){
          setResult(17);
          finish();
          return;
         }
        btn_next.setEnabled(true);
        // Bank picker: request and result must both be 148. An empty BankName toasts and returns
        // before setInfoCache and leaves tv_bank unchanged, though mBankNumber already holds the
        // returned value.
        if (requestCode == 148) {
            // 开户行
            if (resultCode == 148 && data != null) {
                mBankNameResult = data.getStringExtra("BankName");
                mBankNumber = data.getStringExtra("BankNumber");
                if (TextUtils.isEmpty(mBankNameResult)) {
                    alertToast("请选择开户行");
                    return;
                } else {
                    tv_bank.setText(mBankNameResult);
                }
            }
        } else if (146 == resultCode) {
            // 开户行所在地区
            if (146 == resultCode && data != null) {
                mCityName = data.getStringExtra("City");
                mCityNo = data.getStringExtra("CityNumber");
                mProvinceNo = data.getStringExtra("ProvinceNumber");
                mProvinceName = data.getStringExtra("Province");
                if (TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
                    alertToast("请选择开户行所在区域");
                    return;
                } else {
                    tv_bank_location.setText(mProvinceName+"  "+mCityName);
                }
            }
        } else if (149 == requestCode && 149 == resultCode && data != null) {
            mAddress = data.getStringExtra("Address");
            mAddressNumber = data.getStringExtra("AddressNumber");
            if (TextUtils.isEmpty(mAddress)) {
                alertToast("请选择银行开户行名称");
                return;
            } else {
                edt_bank_name.setText(mAddress);
                edt_account_name.setFocusable(true);
            }
        }
        // onResume runs next and rebuilds the screen from the cache, so a picked value that was
        // not saved here would be replaced by the older cached one; the branch field, set from the
        // cache without a check, would even be blanked.
        setInfoCache();
    }

    public void btnSearchBank(View view) {
        // Posts the same message 1 as a tap on the branch field.
        handler.sendEmptyMessage(1);
    }

    /**
     * Opens the branch list under request 149 for the chosen bank and region, passing the bank
     * code, city and province numbers and a search key through paras.
     */
    private void getBankName() {
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        // The branch is cleared on screen and in the cache first, even when the checks below fail.
        edt_bank_name.setText("");
        businessIfno.setLBNK_NM("");
        loadingDialog.show();
        String bankName = tv_bank.getText().toString().trim();
        String bankLocation = tv_bank_location.getText().toString().trim();
        // The branch field was cleared just above, so this reads an empty string and the key
        // becomes 行 below.
        String keyCatergory = edt_bank_name.getText().toString().trim();
        // A bank needs both its shown name and mBankNumber, and a region needs its shown text plus
        // the city and province names; each failure hides the loading dialog and shows a toast.
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(mBankNumber)) {
            if (loadingDialog.isShowing()) loadingDialog.hide();
            alertToast("请选择开户行");
            return;
        } else if (TextUtils.isEmpty(bankLocation) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
            if (loadingDialog.isShowing()) loadingDialog.hide();
            alertToast("请选择开户行所在地区");
            return;
        }

        if (TextUtils.isEmpty(keyCatergory)) {
            keyCatergory = "行";
            if (loadingDialog.isShowing()) loadingDialog.hide();
        }

        paras.putString("bankShorthand", mBankNumber);
        paras.putString("cityNumber", mCityNo);
        paras.putString("provinceNumber", mProvinceNo);
        paras.putString("key_Categories", keyCatergory);
        if (loadingDialog.isShowing()) loadingDialog.hide();
        // Saves the form so it is restored from the cache when this screen resumes after the
        // picker.
        setInfoCache();
        invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity when it is destroyed while
        // a request is still pending.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 本地缓存信息
     */
    private void setInfoCache() {
        // Writes every form value and every picked code and name into the BusinessIfno cache and
        // stores it through updateCurrentAuthInfo; screen text is trimmed, picker values are
        // stored as they are held.
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        String bankName = tv_bank.getText().toString().trim();
        tv_bank_location.getText().toString().trim();
        String phoneNumber = edt_phone_number.getText().toString().trim();
        String accountName = edt_account_name.getText().toString().trim();
        String accountNumber = edt_bank_number.getText().toString().trim();
        String identityNumber = edt_id_number.getText().toString().trim();

        currentAuthInfo.setMBL_NO(phoneNumber);
        currentAuthInfo.setBANK_OPEN_CODE(mBankNumber);
        currentAuthInfo.setBANK_OPEN_NAME(bankName);
        currentAuthInfo.setCRP_ID_NO(identityNumber);

        currentAuthInfo.setBANK_CITY_CODE(mCityNo);
        currentAuthInfo.setBANK_CITY_NAME(mCityName);
        currentAuthInfo.setBANK_PROV_CODE(mProvinceNo);
        currentAuthInfo.setBANK_PROV_NAME(mProvinceName);
        // The branch number and name come from the fields filled by the branch picker or
        // setPageValue, not from the branch text field.
        currentAuthInfo.setLBNK_NO(mAddressNumber);
        currentAuthInfo.setLBNK_NM(mAddress);
        currentAuthInfo.setBNK_ACNM(accountName);
        currentAuthInfo.setSTL_OAC(accountNumber);
        currentAuthInfo.setSTL_SIGN(bankTypeString);
        BusinessIfno.updateCurrentAuthInfo(currentAuthInfo);
    }

    /**
     * 设置页面数据
     */
    private void setPageValue() {
        // Restores the form from the cache: the bank only when both name and code exist, the
        // region only when all four region values exist, and the other text fields only when
        // non-empty.
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        String bankCode = currentAuthInfo.getBANK_CITY_CODE();
        String bankName = currentAuthInfo.getBANK_CITY_NAME();
        String mBankNumber = currentAuthInfo.getBANK_OPEN_CODE();
        String mBank = currentAuthInfo.getBANK_OPEN_NAME();
        String provinceCode = currentAuthInfo.getBANK_PROV_CODE();
        String province = currentAuthInfo.getBANK_PROV_NAME();
        String mCRP_ID_NO = currentAuthInfo.getCRP_ID_NO();

        if (!TextUtils.isEmpty(mBank) && !TextUtils.isEmpty(mBankNumber)) {
            // The local mBankNumber shadows the field, so the field is set through
            // DebitCardActivity.this.
            DebitCardActivity.this.mBankNumber = mBankNumber;
            tv_bank.setText(mBank);
        }
        if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(province)) {
            mProvinceNo = provinceCode;
            mProvinceName = province;
            mCityName = bankName;
            mCityNo = bankCode;
            tv_bank_location.setText(mProvinceName+" "+mCityName);
        }

        String LBNK_NO = currentAuthInfo.getLBNK_NO();
        String LBNK_NM = currentAuthInfo.getLBNK_NM();
        String mMBL_NO = currentAuthInfo.getMBL_NO();
        // The branch is copied without a check, so a branch blanked in the cache also blanks
        // mAddress, mAddressNumber and the branch field.
        mAddressNumber = LBNK_NO;
        mAddress = LBNK_NM;
        edt_bank_name.setText(mAddress);
        String BNK_ACNM = currentAuthInfo.getBNK_ACNM();
        String STL_OAC = currentAuthInfo.getSTL_OAC();
        if (!TextUtils.isEmpty(BNK_ACNM)) {
            edt_account_name.setText(BNK_ACNM);
        }
        if (!TextUtils.isEmpty(STL_OAC)) {
            edt_bank_number.setText(STL_OAC);
        }
        if (!TextUtils.isEmpty(mCRP_ID_NO)) {
            edt_id_number.setText(mCRP_ID_NO);
        }
        if (!TextUtils.isEmpty(mMBL_NO)) {
            edt_phone_number.setText(mMBL_NO);
        }

    }

    /**
     * 相应返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves only on the first back event; repeats from a held key are skipped, and the default
        // back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false: branch,
     * ID number present and valid through IDnumDistinguish, phone present and matching isMobileNO,
     * account name, account number, then bank and region.
     */
    protected boolean checkValueNull() {
        String bankName = tv_bank.getText().toString().trim();
        String bankLocation = tv_bank_location.getText().toString().trim();
        String detialAdress = edt_bank_name.getText().toString().trim();
        String accountName = edt_account_name.getText().toString().trim();
        String accountNumber = edt_bank_number.getText().toString().trim();
        String identityNumber = edt_id_number.getText().toString();

        // The branch needs both its text and mAddressNumber, which only the branch picker or the
        // cache supplies.
        if (TextUtils.isEmpty(detialAdress) || TextUtils.isEmpty(mAddressNumber)) {
            alertToast("请选择开户行支行名称");
            return false;
        } else if (TextUtils.isEmpty(edt_id_number.getText().toString())) {
            alertToast("请输入身份证号");
            return false;
        }
        IDnumDistinguish idnumDistinguish = new IDnumDistinguish(identityNumber, null);
        if (!idnumDistinguish.validate()) {
            alertToast("身份证号码错误,请重新输入");
            return false;
        } else if (TextUtils.isEmpty(edt_phone_number.getText().toString())) {
            alertToast("请输入手机号");
            return false;
        }
        if (!isMobileNO(edt_phone_number.getText().toString())) {
            alertToast("手机号格式错误");
            return false;
        } else if (TextUtils.isEmpty(accountName)) {
            alertToast("请输入账户名称");
            return false;
        } else if (TextUtils.isEmpty(accountNumber)) {
            alertToast("请输入银行账户");
            return false;
        } else if (accountNumber.length() <= 12) {
            alertToast("银行账户号长度错误");
            return false;
        } else {
            // Bank and region are required only when getStateM142 is not the string 3; in state 3
            // validation ends after the account number.
            if (!TextUtils.equals(EntityUserData.getCurrentAuthInfo().getStateM142(), "3")) {
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(mBankNumber)) {
                    alertToast("请选择开户行");
                    return false;
                } else if (TextUtils.isEmpty(bankLocation) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
                    alertToast("请选择开户行所在地区");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断手机号的合法性
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18. matches() needs the whole
        // string to fit one alternative, so 13 followed by nine digits passes, while a number
        // starting with 16 or one with ten digits fails.
        Pattern patt = Pattern.compile("^(13[0-9]{9})|(14[0-9]{9})|(18[0-9]{9})|(15[0-9]{9})|(17[0-9]{9})$");
        Matcher matcher = patt.matcher(mobiles);
        return matcher.matches();
    }

    /**
     * Fetches the merchant's stored account with trade code M505 and the login token; on MCA00000
     * it fills the account name, account number, ID number and phone from the reply.
     */
    private void getData() {
        loadingDialog.show();

        Map<String, String> infos = new HashMap<String, String>();
        infos.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        infos.put("TRDE_CODE", OAPPMCA1.M505);
        infos.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        infos.put("CONTTYPE", "text/html");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M505, infos, new InvokeHTTP.InvokeCallback() {

            @Override
            public void execute(Object resultMap) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (resultMap != null) {
                    Map<String, Object> map = (Map<String, Object>) resultMap;
                    Log.i("M505", "execute: " + map);
                    // Unlike the submit methods, the return code is read under the literal key
                    // RETURNCODE and compared as text.
                    if (map.get("RETURNCODE").toString().equals("MCA00000")) {

                        edt_account_name.setText(map.get("CRP_NM").toString());
                        edt_bank_number.setText(map.get("STL_OAC").toString());
                        edt_id_number.setText(map.get("CRP_ID_NO").toString());
                        edt_phone_number.setText(map.get("MBL_NO").toString());

                    } else {
                        Toast.makeText(context,
                                map.get("RETURNCON").toString(),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "请检查网络连接",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

    }

}
