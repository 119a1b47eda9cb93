/*
 * Lets a logged-in user bind a merchant by phone number: the user asks for an SMS code, then
 * submits the phone number, the code and a password. sendSMS posts trade code M102. When the
 * server answers MCA00000 it starts a 30-second TimeCount, which disables the code button and
 * shows the seconds left. commit checks the fields in order and stops at the first failure with a
 * toast. It then posts M106 with the token and the MD5 hex of the trimmed password. On success it
 * saves the returned MERC_ID into the current auth info and finishes once the dialog button is
 * pressed.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public class BindMercActivity extends BaseActivity {

	private EditText account;//手机号
	private EditText smsCode;//验证码
	private Button btn_code;//获取验证码
	private EditText loginPwd;//登入密码
	private EditText again_loginPwd;//再次登入密码
	private Button commit;//确定
	/**
	 * Created in getData and started only after a successful SMS send; cancelled in onDestroy so
	 * ticks stop touching btn_code once the activity is gone.
	 */
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bind_merc);
		setTitleText("绑定商户");
		/**
		 * 初始化布局文件
		 */
		initView();
		/**
		 * 获取数据
		 */
		getData();
		/**
		 * 设置点击事件
		 */
		setOnClick();
	}

	private void initView(){

		account= (EditText) findViewById(R.id.account);
		smsCode= (EditText) findViewById(R.id.smsCode);
		btn_code= (Button) findViewById(R.id.btn_code);
		loginPwd= (EditText) findViewById(R.id.loginPwd);
		again_loginPwd= (EditText) findViewById(R.id.again_loginPwd);
		commit= (Button) findViewById(R.id.commit);
	}

	private void getData(){
		// 30 000 ms in total with a tick every 1 000 ms; onTick divides by 1000 with integer
		// division, so 29 500 ms left is shown as 29秒.
		timeCount = new TimeCount(30*1000, 1000);
	}

	@Override
	protected void onDestroy() {
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	private void setOnClick(){

		btn_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				sendSMS();
			}
		});

		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				commit();
			}
		});
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Disabling on every tick blocks another code request until onFinish enables the
			// button again.
			btn_code.setEnabled(false);
			btn_code.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			btn_code.setEnabled(true);
			btn_code.setText("发送验证码");
		}
	}

	/**
	 * 发送短信验证码
	 */
	private void sendSMS(){

		// An empty number gets a dialog here, while commit reports the same problem with a toast.
		if(TextUtils.isEmpty(account.getText().toString())){
			sureDialog("手机号不能为空", null);

		}else if(!TextUtils.isEmpty(account.getText().toString()) && !Database.isMobileNO(account.getText().toString())){
			sureDialog("手机号格式不对",null);

		}else{
			loadingDialog.show();
			Map<String, String> param = new HashMap<>();
			param.put("TRDE_CODE", OAPPMCA1.M102);//发送短信
			param.put("MBL_NO",this.account.getText().toString().trim());//手机号码
			param.put("OPR_TYP", "01");//操作类型

			InvokeHTTP.getInstance().invoke(OAPPMCA1.M102, param, new InvokeHTTP.InvokeCallback() {
				@Override
				public void execute(Object retValue) {

					// The loading dialog is dismissed before either result dialog appears, whether
					// or not the call succeeded.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					// A null retValue is treated as a network failure rather than a server error.
					if (retValue != null) {
						Map<String, String> response = (Map<String, String>) retValue;
						if (HttpCode.MCA00000.equals(response.get(HttpCode.RETURNCODE))) {
							sureDialog("验证码发送成功", null);
							// The countdown starts only on MCA00000, so a failed send leaves the
							// button enabled for an immediate retry.
							timeCount.start();

						} else {
							// RETURNCON holds the server's message, which is shown unchanged.
							sureDialog(response.get(HttpCode.RETURNCON).toString(), null);
						}

					} else {
						sureDialog("请检查当前网络", null);
					}
				}
			});
		}
	}

	/**
	 * 绑定商户
	 */
	private void commit(){

		//1 判空
		if (TextUtils.isEmpty(account.getText().toString())) {
			alertToast("手机号不能为空");

		//2 判断电话格式
		} else if (!Database.isMobileNO(account.getText().toString())) {
			alertToast("手机号格式不对");

		//3判断验证码
		} else if (TextUtils.isEmpty(smsCode.getText().toString())) {
			alertToast("手机验证码不能为空");

		//4 判断验证码格式
		} else if (smsCode.getText().toString().length() != 6) {
			alertToast("手机验证码格式不正确");

		//5 判断登录密码
		} else if (TextUtils.isEmpty(loginPwd.getText().toString())) {
			alertToast("登录密码不能为空");

		} else if (loginPwd.getText().toString().trim().length() < 6) {
			alertToast("密码长度必须为6-16");

		}  else if (!again_loginPwd.getText().toString().equals(loginPwd.getText().toString())) {
			Log.i("M106", "commit: "+again_loginPwd.getText().toString().equals(loginPwd.getText().toString()));
			alertToast("两次密码不一致");

		//6 发送请求
		} else {
			Log.i("M106", "commit: "+again_loginPwd.getText().toString().equals(loginPwd.getText().toString()));

			loadingDialog.show();

			Map<String, String> param = new HashMap();
			param.put("TRDE_CODE", OAPPMCA1.M106);//绑定商户
			param.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());//token
			param.put("MBL_NO", account.getText().toString().trim());//手机号
			param.put("MSG_COD",smsCode.getText().toString().trim());//验证码
			// The server receives the MD5 hex digest of the trimmed password, not the text; the
			// confirmation field is never sent.
			param.put("PASS", DigestUtils.md5Hex(loginPwd.getText().toString().trim()));//登录密码

			InvokeHTTP.getInstance().invoke(OAPPMCA1.M106, param, new InvokeHTTP.InvokeCallback() {
				@Override
				public void execute(Object retValue) {

					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					if (retValue != null) {
						Map<String, String> response = (Map<String, String>) retValue;

						// One dialog built from the server message serves both outcomes; only the
						// button action differs below.
						final NormalDialog dialog = new NormalDialog(BindMercActivity.this);
						dialog.content(response.get(HttpCode.RETURNCON).toString())
								.btnNum(1).btnText("确定").showAnim(bas_in)
								.dismissAnim(bas_out);

						if (HttpCode.MCA00000.equals(response.get(HttpCode.RETURNCODE))) {
							// The MERC_ID from the response is written into the current auth info
							// and saved through updateCurrentAuthInfo, so later reads of the user
							// data see the bound merchant.
							EntityUserData userData = EntityUserData.getCurrentAuthInfo();
							userData.setMERC_ID(response.get("MERC_ID").toString());
							EntityUserData.updateCurrentAuthInfo(userData);
							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
									// Only the success path closes the screen; on failure the form
									// stays filled for correction.
									finish();
								}
							});
							dialog.show();

						} else {

							dialog.setOnBtnClickL(new OnBtnClickL() {
								@Override
								public void onBtnClick() {
									dialog.dismiss();
								}
							});
							dialog.show();
						}


					} else {
						sureDialog("请检查当前网络", null);
					}
				}
			});
		}
	}
}
