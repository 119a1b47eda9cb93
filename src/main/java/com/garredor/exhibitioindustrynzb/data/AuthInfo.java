/*
 * Holds the signed-in user's account data and the per-function states the server sends, and stores
 * the whole object as one JSON string in shared preferences. getCurrentAuthInfo reads that string
 * back, and updateCurrentAuthInfo writes it, so changes to a loaded object last only once it is
 * saved again. setFuncList decodes the function list into the separate state strings that the
 * state getters return. Many fields are static, so every instance shares them, and their instance
 * setters change the value that all other instances read.
 */
package com.garredor.exhibitioindustrynzb.data;

import android.text.TextUtils;

import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.EntityParser;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用户信息类
 */
public class AuthInfo {
	private String PASS = ""; // 密码
	/**
	 * Stays "0" until setFuncList sees an M502 entry.
	 */
	private String stateM502 = "0";
	private String PHONENUM;
	public final String FILEPATHW = "filepathw";

	private ArrayList<Map<String, String>> picturesGet;
	// 营业执照编号
	private static String drivSN = "";
	/**
	 * Public and starts empty, unlike most state fields; setFuncList overwrites it when a 2013010
	 * entry arrives.
	 */
	public String state2013010 = "";
	/**
	 * Static, so the M151 state decoded by setFuncList on one instance is what getstateM151
	 * returns on every instance.
	 */
	private static String stateM151 = "";
	private static String IPstate;
	private static String locationState;
	private static String locationSheng;

	public void setPicturesGet(ArrayList<Map<String, String>> picturesGet) {
		this.picturesGet = picturesGet;
	}

	public ArrayList<Map<String, String>> getPicturesGet() {
		return picturesGet;
	}

	/**
	 * 绑定手机号
	 * 
	 * @param phone
	 */
	public void setPHONENUM(String phone) {
		PHONENUM = phone;
	}

	public String getPHONENUM() {
		return PHONENUM;
	}

	private String AGT_REC_CD = "";

	public void setAGT_REC_CD(String aGT_REC_CD) {
		AGT_REC_CD = aGT_REC_CD;
	}

	/**
	 * 分享
	 */

	public String getAGT_REC_CD() {
		return AGT_REC_CD;
	}

	private String MERC_ABBR = "";

	public void setMERC_ABBR(String mERC_ABBR) {// 卖场
		MERC_ABBR = mERC_ABBR;
	}

	public String getMERC_ABBR() {
		return MERC_ABBR;
	}

	private static String version;

	/**
	 * Writes the static field through an instance method, so every AuthInfo object sees the new
	 * version.
	 */
	public void setVersion(String version) { // 版本号
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	private static boolean flashpayis = false;// 用户是否需要通道支付功能并审核通过
	private static boolean userflashpay = false;
	private static boolean xiaohu = false;// 小胡是不是有权限收款

	/**
	 * Like setXiaohu, this instance setter assigns a static flag that every instance shares.
	 */
	public void setFlashPayIs(boolean flashpayis) {
		this.flashpayis = flashpayis;
	}

	public static boolean isUserflashpay() {
		return userflashpay;
	}

	public static void setUserflashpay(boolean userflashpay) {
		AuthInfo.userflashpay = userflashpay;
	}

	public boolean getFlashPayIs() {
		return flashpayis;
	}

	public void setXiaohu(boolean xiaohu) {
		this.xiaohu = xiaohu;
	}

	public boolean getXiaohu() {
		return xiaohu;
	}

	private String FLASH = "";

	public void setFlashIsCheck(String Iscan) {// 通道支付审核状态 1，;2，审核中;3，未申请

		this.FLASH = Iscan;

	}

	public String getFlashPayIsCheck() {
		return FLASH;
	}

	private static String MERC_NAME = "";

	/**
	 * MERC_NAME is static, so this overwrites the merchant name for all instances.
	 */
	public void setMERC_NAME(String mERC_NAME) { // 商户名
		MERC_NAME = mERC_NAME;
	}

	public String getMERC_NAME() {
		return MERC_NAME;
	}

	private String BANKCARD = "";// 储蓄卡号
	private String RETURNCODE = "";
	private String RETURNCON = "";

	private String TOKEN_ID = "";
	private String MERC_ID = "";
	private String TAG = "";

	private static String ISFIRST;
	/**
	 * Starts as an empty list so getFuncList does not return null before setFuncList is called.
	 */
	private ArrayList<Map<String, String>> funcList = new ArrayList<>();

	static final String KEY_AUTHINFO = "KEY_AUTHINFO";

	/**
	 * Returns a new default AuthInfo when nothing is stored under the key, or when EntityParser
	 * throws ParserException on the stored JSON.
	 */
	public static AuthInfo getCurrentAuthInfo() {
		String authJson = Database.getSharedPreferences().getString(KEY_AUTHINFO, "");
		if (authJson.length() == 0) {
			return new AuthInfo();
		}
		try {
			return new EntityParser<AuthInfo>().fromJson(authJson, AuthInfo.class);
		} catch (EntityParser.ParserException e) {
			return new AuthInfo();
		}
	}

	/**
	 * Ignores null; otherwise serializes the whole object and commits it synchronously, replacing
	 * whatever was stored before.
	 */
	public static void updateCurrentAuthInfo(AuthInfo info) {
		if (info == null) {
			return;
		}
		Database.getSharedPreferences().edit().putString(KEY_AUTHINFO, new EntityParser<AuthInfo>().toJson(info))
				.commit();
	}

	/**
	 * IPstate and locationState are static, so these instance setters change the value that every
	 * instance reads.
	 */
	public void setIpstate(String ipstates) {

		AuthInfo.IPstate = ipstates;
	}

	public String getIpstate() {
		return IPstate;
	}

	public void setLocationState(String state) {

		AuthInfo.locationState = state;
	}

	public String getLocationState() {

		return locationState;
	}

	public static String getLocationSheng() {
		return locationSheng;
	}

	public static void setLocationSheng(String locationSheng) {
		AuthInfo.locationSheng = locationSheng;
	}

	public String getBANKCARD() {
		return BANKCARD;
	}

	public String getRETURNCODE() {
		return RETURNCODE;
	}

	public void setRETURNCODE(String rETURNCODE) {
		RETURNCODE = rETURNCODE;
	}

	public String getRETURNCON() {
		return RETURNCON;
	}

	public void setRETURNCON(String rETURNCON) {
		RETURNCON = rETURNCON;
	}

	public String getTOKEN_ID() {
		return TOKEN_ID;
	}

	public void setTOKEN_ID(String tOKEN_ID) {
		TOKEN_ID = tOKEN_ID;
	}

	public String getMERC_ID() {
		return MERC_ID;
	}

	public void setMERC_ID(String mERC_ID) {
		MERC_ID = mERC_ID;
	}

	public String getTAG() {
		return TAG;
	}

	public void setTAG(String tAG) {
		TAG = tAG;
	}

	public String getISFIRST() {
		return ISFIRST;
	}

	public void setISFIRST(String iSFIRST) {
		ISFIRST = iSFIRST;
	}

	public String getPASS() {
		return PASS;
	}

	public void setPASS(String pASS) {
		PASS = pASS;
	}

	public ArrayList<Map<String, String>> getFuncList() {
		return funcList;
	}

	/**
	 * Keeps the given list itself, then decodes each entry. FUNC_NO picks the state field,
	 * FUNC_STS gives the status, and a non-empty FUNC_RMK is appended after a comma. For example,
	 * an entry with FUNC_NO "M142", FUNC_STS "1" and FUNC_RMK "A" leaves getStateM142 returning
	 * "1,A". Unknown codes are skipped, a later duplicate code overwrites an earlier one, and
	 * codes absent from the list keep the value they had before.
	 */
	public void setFuncList(ArrayList<Map<String, String>> funcList) {
		this.funcList = funcList;
		for (int i = 0; i < this.funcList.size(); i++) {
			Map<String, String> funcMap = funcList.get(i);
			String funcNo = funcMap.get("FUNC_NO");
			String state = funcMap.get("FUNC_STS");
			// A status that StringUtils.isEmpty reports as empty counts as "0", so an entry with
			// no status and remark "A" yields "0,A".
			if (StringUtils.isEmpty(state)) {
				state = "0";
			}
			// Every entry must carry FUNC_NO, because this first comparison calls equals on it.
			if (funcNo.equals("2010020")) {// 零钱
										
				// The 2010020 status lands in state20100201, which getState2010020 returns.
				state20100201 = state;
				// The remark check treats both null and an empty string as no remark, and in that
				// case the state is the bare status.
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					state20100201 = state20100201 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("2013010")) {// 设置交易密码
													
				state2013010 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					state2013010 = state2013010 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (TextUtils.equals(funcNo, "2010090")) {
													
				state2010090 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					state2010090 = state2010090 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (TextUtils.equals(funcNo, "M142")) {// 提现
				stateM142 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM142 = stateM142 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (TextUtils.equals(funcNo, "M119")) {// 总对账
				stateM119 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM119 = stateM119 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (TextUtils.equals(funcNo, "M116")) {// 交易记录

				stateM116 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM116 = stateM116 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (TextUtils.equals(funcNo, "M146")) {// 领取积分

				stateM146 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM146 = stateM146 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M151")) {

				stateM151 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM151 = stateM151 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M155")) {// 开通二维码支付
												
				stateM155 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM155 = stateM155 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M158")) {// 参加活动
												
				stateM158 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM158 = stateM158 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M282")) {// 二维码收款
												
				stateM282 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM282 = stateM282 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M501")) { // CMA开户
												
				stateM501 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM501 = stateM501 + "," + funcMap.get("FUNC_RMK");
				}
			} else if (funcNo.equals("M502")) {
				stateM502 = state;
				if (funcMap.get("FUNC_RMK") != null && !funcMap.get("FUNC_RMK").equals("")) {
					stateM502 = stateM502 + "," + funcMap.get("FUNC_RMK");
				}
			}
		}
	}

	/**
	 * Like the other state getters, this returns the combined "status,remark" string, or null if
	 * no M282 entry has been decoded yet.
	 */
	public String getM282() {
		return stateM282;
	}

	public String getdrivSN() {

		return drivSN;
	}

	public String getstateM155() {

		return stateM155;
	}

	public String getstateM158() {

		return stateM158;
	}

	public String getstate2013010() {

		return state2013010;
	}

	public String getstateM151() {

		return stateM151;
	}

	/**
	 * drivSN is static; this instance method sets the value that getdrivSN returns on every
	 * instance.
	 */
	public void setdrivSNs(String driStr) {

		drivSN = driStr;
	}

	public String getStateM501() {

		return stateM501;
	}

	public String getStateM502() {

		return stateM502;
	}

	public String getState2010020() {

		return state20100201;
	}

	public String getState2010090() {
		return state2010090;
	}

	public String getStateM142() {

		return stateM142;
	}

	public String getStateM119() {

		return stateM119;
	}

	public String getStateM116() {// 交易记录
		return stateM116;
	}

	public String getStateM146() {// 领取积分

		return stateM146;
	}

	/**
	 * These state fields have no initial value, so their getters return null until setFuncList
	 * decodes a matching entry.
	 */
	private String state2010090;
	private String state20100201;
	private String stateM142;
	private String stateM119;
	private String stateM146;
	private String stateM116;

	private String stateM158;
	private String stateM501; // 是否开通CMA 1代表已开通，其他代表未开通
	private String stateM282;
	private String stateM155;

}
