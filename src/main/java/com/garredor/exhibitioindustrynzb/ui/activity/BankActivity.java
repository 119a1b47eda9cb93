/*
 * Lets the user change the settlement bank account for the current authenticated user: bank,
 * region and branch are picked on other screens, and the account number and phone are typed in.
 * Each pick comes back through onActivityResult into the code and name fields, which setInfoCache
 * mirrors into the shared BusinessIfno record before and after every screen switch. On submit,
 * isEmpty validates the form, getWalletData sends trade M312, and only its success triggers
 * openBusiness, which sends M320. The branch search needs a bank and a region first, so picking
 * either one clears the branch name.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankActivity extends BaseActivity{
	private EditText et_bank, edt_bank_number, edt_bank_phone, tv_bank_location, edt_bank_name;
	private LinearLayout ly_bank_area, ly_bank_location_area, line_open;
	private Spinner sp_nature;
	private TextView commit,mTvName,mTvCardId;
	/**
	 * Bank and region codes and names as returned by the picker screens; getBankName and isEmpty
	 * test these rather than only the visible text.
	 */
	private String mProvinceName, mProvinceNo,mCityName,mCityNo,mBankNameResult,mBankNumber;
	/**
	 * Branch name and code from the branch search screen (request 149); submission is refused
	 * while the code is empty.
	 */
	private String mAddress,mAddressNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bank);
		setTitleText("修改账户信息");
		// initView has to run first, because getData and setOnClick both use the views it looks
		// up.
		initView();
		getData();
		setOnClick();
	}

	private void initView() {
		sp_nature = (Spinner) findViewById(R.id.sp_nature);
		//提交
		commit = (TextView) findViewById(R.id.commit);
		edt_bank_number = (EditText) findViewById(R.id.edt_bank_number);
		ly_bank_area = (LinearLayout) findViewById(R.id.ly_bank_area);
		ly_bank_location_area = (LinearLayout) findViewById(R.id.ly_bank_location_area);
		line_open = (LinearLayout) findViewById(R.id.line_open);
		//选择开户行
		et_bank = (EditText) findViewById(R.id.et_bank);
		//手机号
		edt_bank_phone = (EditText) findViewById(R.id.edt_bank_phone);
		//所在行地区
		tv_bank_location = (EditText) findViewById(R.id.tv_bank_location);
		//开户行名称
		edt_bank_name = (EditText) findViewById(R.id.edt_bank_name);
		//姓名
		mTvName = (TextView) findViewById(R.id.tv_name);
		//身份证
		mTvCardId = (TextView) findViewById(R.id.tv_card_id);
	}

	private void getData() {
		mTvName.setText(EntityUserData.getCurrentAuthInfo().getCRP_NM());
		mTvCardId.setText(EntityUserData.getCurrentAuthInfo().getCRP_ID_NO());
		// The listener below does nothing, and no method in this class reads the spinner's choice.
		List<String> nature = new ArrayList<>();
		nature.add("对私");
		nature.add("对公");
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nature);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nature.setAdapter(adapter);
		sp_nature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	private void setOnClick(){

		//提交
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEmpty shows its own toast for the first failed rule, so the click just stops
				// here.
				if (isEmpty())
					return;
				setInfoCache();
				getWalletData();
			}
		});
		// 选择开户行
		ly_bank_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A branch only fits one bank and one region, so changing the bank clears the
				// branch name here and in BusinessIfno; setInfoCache saves the form before the
				// list screen opens.
				edt_bank_name.setText("");
				mAddress="";
				BusinessIfno intent = BusinessIfno.getCurrentAuthInfo();
				intent.setLBNK_NM("");
				intent.setLBNK_NO("");
				setInfoCache();
				// Request code 148 is the one onActivityResult checks to read BankName and
				// BankNumber.
				invokeActivity(ListBankAccountActivity.class, null, paras, 148);
			}
		});
		// 选择开户行
		et_bank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edt_bank_name.setText("");
				mAddress="";
				BusinessIfno intent = BusinessIfno.getCurrentAuthInfo();
				intent.setLBNK_NM("");
				intent.setLBNK_NO("");
				setInfoCache();
				invokeActivity(ListBankAccountActivity.class, null, paras, 148);
			}
		});

		// 选择所在地区
		ly_bank_location_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				edt_bank_name.setText("");
				mAddress="";
				BusinessIfno intent = BusinessIfno.getCurrentAuthInfo();
				intent.setLBNK_NM("");
				intent.setLBNK_NO("");
				setInfoCache();
				// The region screen is started with 146, and onActivityResult picks out the region
				// result by result code 146.
				invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
			}
		});
		// 选择所在地区
		tv_bank_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				edt_bank_name.setText("");
				mAddress="";
				BusinessIfno intent = BusinessIfno.getCurrentAuthInfo();
				intent.setLBNK_NM("");
				intent.setLBNK_NO("");
				setInfoCache();
				invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
			}
		});
		//查询开户支行
		edt_bank_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The branch search goes through the handler, so getBankName runs later from the
				// main thread's message queue rather than inside the click.
				handler.sendEmptyMessage(1);
			}
		});
		//查询开户支行
		line_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				handler.sendEmptyMessage(1);
			}
		});

	}

	/**
	 * Only message 1 is handled; any other what value is ignored.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (1==msg.what){
				getBankName();
			}

		}
	};

	private void getBankName() {
		// A fresh Bundle each time, so keys from an earlier search don't carry over to the branch
		// list screen.
		paras = new Bundle();
		BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
		edt_bank_name.setText("");
		info.setLBNK_NM("");
		loadingDialog.show();
		String bankName = et_bank.getText().toString().trim();
		String bankAreaName = tv_bank_location.getText().toString().trim();
		String bankBranch = edt_bank_name.getText().toString().trim();
		// The loading dialog is hidden on every exit path, including the early returns after a
		// missing bank or region.
		if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(mBankNumber)){
			if (loadingDialog.isShowing()){
				loadingDialog.hide();
			}
			alertToast("请选择开户行");
			return;
		}
		if (TextUtils.isEmpty(bankAreaName)|| TextUtils.isEmpty(mCityName)|| TextUtils.isEmpty(mProvinceName)) {
			if (loadingDialog.isShowing()) {
				loadingDialog.hide();
			}
			alertToast("请选择开户行所在地区");
			return;
		}
		// edt_bank_name was cleared above, so bankBranch is read as empty here and the search
		// keyword becomes 行.
		if (TextUtils.isEmpty(bankBranch)) {
			if (loadingDialog.isShowing()){
				loadingDialog.hide();
			}
			bankBranch="行";
		}
		// The branch list screen gets the bank, city and province codes plus the keyword, and its
		// pick comes back under request 149.
		paras.putString("bankShorthand", mBankNumber);
		paras.putString("cityNumber", mCityNo);
		paras.putString("provinceNumber", mProvinceNo);
		paras.putString("key_Categories", bankBranch);
		if (loadingDialog.isShowing()){
			loadingDialog.hide();
		}
		setInfoCache();
		invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);
	}

	/**
	 * Returns true when the form is invalid, checking the rules in order and showing one toast for
	 * the first failure.
	 */
	private boolean isEmpty(){
		String bankName = et_bank.getText().toString().trim();
		String area = tv_bank_location.getText().toString().trim();
		String bankBranch = edt_bank_name.getText().toString().trim();
		String bankNumber = edt_bank_number.getText().toString().trim();
		if(TextUtils.isEmpty(bankBranch)||TextUtils.isEmpty(mAddressNumber)){
			alertToast("请查询开户行支行名称");
			return true;
		}if(TextUtils.isEmpty(bankNumber)){
			alertToast("请输入银行账户");
			return true;
		}if (String.valueOf(bankNumber).length()<=12){
			alertToast("银行账户号长度错误");
			return true;
		}
		if (!Database.isMobileNO(edt_bank_phone.getText().toString())){
			alertToast("手机号格式不对");
			return true;
		}
		if (TextUtils.isEmpty(bankName)|| TextUtils.isEmpty(mBankNumber)){
			alertToast("请选择开户行");
			return true;
		}if(TextUtils.isEmpty(area)|| TextUtils.isEmpty(mCityName)|| TextUtils.isEmpty(mProvinceName)){
			alertToast("请选择开户行所在地区");
			return true;
		}
		return false;
	}

	/**
	 * Copies the current picks and the typed account number into the shared BusinessIfno record,
	 * so they survive leaving for a picker screen and coming back.
	 */
	private void setInfoCache(){
		BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
		String bankName = et_bank.getText().toString().trim();
		String area = tv_bank_location.getText().toString().trim();
		String bankNum = edt_bank_number.getText().toString().trim();
		info.setBANK_OPEN_CODE(mBankNumber); //开户行代码
		info.setBANK_OPEN_NAME(bankName); //开户行名称
		info.setBANK_CITY_CODE(mCityNo); //开户行所在地市代码
		info.setBANK_CITY_NAME(mCityName); //开户行所在地市名称
		info.setBANK_PROV_CODE(mProvinceNo); //开户行所在地省份代码
		info.setBANK_PROV_NAME(mProvinceName); //开户行所在地省份名称
		info.setLBNK_NO(mAddressNumber); //开户支行代码
		info.setLBNK_NM(mAddress); //开户支行名称
		info.setSTL_OAC(bankNum); //结算账户
		BusinessIfno.updateCurrentAuthInfo(info);

	}

	/**
	 * Fills the form back from BusinessIfno, copying each group (bank, region, branch) only when
	 * all of its codes and names are non-empty, so a half-filled group is never shown.
	 */
	private void setPageValue() {
		BusinessIfno intent = BusinessIfno.getCurrentAuthInfo();
		String BANK_CITY_CODE = intent.getBANK_CITY_CODE();//市地区代码
		String BANK_CITY_NAME = intent.getBANK_CITY_NAME();//市地区名称
		String BANK_OPEN_CODE = intent.getBANK_OPEN_CODE();//开户行编号
		String BANK_OPEN_NAME = intent.getBANK_OPEN_NAME();//开户行名称
		String BANK_PROV_CODE = intent.getBANK_PROV_CODE();//省地区编号
		String BANK_PROV_NAME = intent.getBANK_PROV_NAME();//省地区名称
		if (!TextUtils.isEmpty(BANK_OPEN_NAME) && !TextUtils.isEmpty(BANK_OPEN_CODE)) {
			mBankNumber = BANK_OPEN_CODE;
			et_bank.setText(BANK_OPEN_NAME);
		}
		if (!TextUtils.isEmpty(BANK_CITY_CODE) && !TextUtils.isEmpty(BANK_CITY_NAME) && !TextUtils.isEmpty(BANK_PROV_CODE) && !TextUtils.isEmpty(BANK_PROV_NAME)) {
			mProvinceNo = BANK_PROV_CODE;
			mProvinceName = BANK_PROV_NAME;
			mCityName = BANK_CITY_NAME;
			mCityNo = BANK_CITY_CODE;
			tv_bank_location.setText(mProvinceName + " " + mCityName);

		}
		String LBNK_NO = intent.getLBNK_NO();//开户行分行代码
		String LBNK_NM = intent.getLBNK_NM();//开户行分行名称
		if (!TextUtils.isEmpty(LBNK_NM) && !TextUtils.isEmpty(LBNK_NO)) {
			mAddressNumber = LBNK_NO;
			mAddress = LBNK_NM;
			edt_bank_name.setText(mAddress);
		}
		String STL_OAC = intent.getSTL_OAC();//结算账户
		if (!TextUtils.isEmpty(STL_OAC)) {
			edt_bank_number.setText(STL_OAC);
		}
	}

	/**
	 * First request: sends branch name, branch code, phone and account number under trade M312
	 * with the session token.
	 */
	private void getWalletData() {
		if (!loadingDialog.isShowing())
			loadingDialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("TRDE_CODE", OAPPMCA1.M312);
		params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
		params.put("OPN_BNK_DESC", edt_bank_name.getText().toString());
		params.put("WC_LBNK_NO", mAddressNumber);
		params.put("BNK_PHONE_NO",edt_bank_phone.getText().toString());
		params.put("STL_OAC", edt_bank_number.getText().toString());

		InvokeHTTP.getInstance().invoke(OAPPMCA1.M312, params, new InvokeHTTP.InvokeCallback() {

			@Override
			public void execute(Object result) {
				loadingDialog.dismiss();
				if (result != null) {
					Map<String, Object> map = (Map<String, Object>) result;
					// Success is the return code MCA00000; the new account, branch and phone are
					// then written to EntityUserData before the second request starts.
					if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
						EntityUserData cache = EntityUserData.getCurrentAuthInfo();
						cache.setSTL_OAC(edt_bank_number.getText().toString());
						cache.setLBNK_NM(edt_bank_name.getText().toString());
						cache.setAGT_HOT_LIN(edt_bank_phone.getText().toString());
						EntityUserData.updateCurrentAuthInfo(cache);
						openBusiness();
					} else {
						// Any other code shows the server's message text; a null result is treated
						// as a network failure.
						alertToast(((String) map.get(HttpCode.RETURNCON)).toString());
					}
				} else
					alertToast("请检查网络");
			}
		});
	}



	/**
	 * Second request, M320, adds the real name and ID number shown on the page; the submit button
	 * stays disabled while it runs, so a second tap can't send it twice.
	 */
	private void openBusiness() {
		commit.setEnabled(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("TRDE_CODE", OAPPMCA1.M320);// 网络交易类型
		params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());// 令牌
		params.put("REAL_NM", mTvName.getText().toString());// 真实姓名
		params.put("ID_CARD",mTvCardId.getText().toString());//身份证号
		params.put("STL_OAC", edt_bank_number.getText().toString());//银行账户
		params.put("BNK_PHONE_NO",edt_bank_phone.getText().toString());//手机号
		params.put("WC_LBNK_NO",mAddressNumber);//开户支行代码
		params.put("OPN_BNK_DESC",mAddress);//开户支行名称
		loadingDialog.show();
		InvokeHTTP.getInstance().invoke(OAPPMCA1.M320, params, new InvokeHTTP.InvokeCallback() {
			@Override
			public void execute(Object result) {
				if (loadingDialog.isShowing()) {
					loadingDialog.hide();
				}
				if (result != null) {
					Map<String, Object> dataMap = (Map<String, Object>) result;
					if (HttpCode.MCA00000.equals(dataMap.get(HttpCode.RETURNCODE))) {
						commit.setEnabled(false);
						// The button stays disabled after success; confirming the dialog clears
						// the BusinessIfno record and closes the screen.
						sureDialog("审核通过", new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								BusinessIfno.getCurrentAuthInfo().clearInfo();
								BusinessIfno.getCurrentAuthInfo().clear();
								finish();
							}
						});
					} else {
						// On a failure code or a null result, the button is enabled again so the
						// user can retry.
						commit.setEnabled(true);
						alertToast(dataMap.get(HttpCode.RETURNCON).toString());
					}
				} else {
					commit.setEnabled(true);
					alertToast("请检查当前网络");
				}
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The form is saved first, so the record is up to date even when one of the checks below
		// returns early.
		setInfoCache();
		// Request 289 returning RESULT_OK closes this screen too and passes result code 17 to the
		// caller.
		if (requestCode == 289 && resultCode == RESULT_OK) {
			setResult(17);
			this.finish();
			return;
		}
		if (requestCode == 148 ) {
			if (resultCode == 148 && data != null) {
				mBankNameResult = data.getStringExtra("BankName");
				mBankNumber = data.getStringExtra("BankNumber");
				if (TextUtils.isEmpty(mBankNameResult)) {
					alertToast("请选择开户行");
					return;
				}
				et_bank.setText(mBankNameResult);
			}
		} else if (146 == resultCode ) {
			if (146 == resultCode && data != null) {
				mCityName = data.getStringExtra("City");
				mCityNo = data.getStringExtra("CityNumber");
				mProvinceNo = data.getStringExtra("ProvinceNumber");
				mProvinceName = data.getStringExtra("Province");
				if (TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
					alertToast("请选择开户行所在区域");
					return;
				}
				tv_bank_location.setText(mProvinceName+"  "+mCityName);
			}
		} else if (149 == requestCode) {
			if (149 == resultCode && data != null) {
				mAddress = data.getStringExtra("Address");
				mAddressNumber = data.getStringExtra("AddressNumber");
				if (TextUtils.isEmpty(mAddress)) {
					alertToast("请选择银行开户行名称");
					return;
				}
				edt_bank_name.setText(mAddress);
			}
		}
		// Saves the newly picked values, so BusinessIfno matches the fields after a successful
		// pick.
		setInfoCache();
	}


}
