/*
 * Carries the return code, the return message and the matching request code that server responses
 * share. Each is a plain string that stays null until its setter is called.
 */
package com.garredor.exhibitioindustrynzb.data;

/**
 * Base 返回数据Entity
 * 
 */
public class BaseResponseEntity {
	/** 错误码 */
	private String RETURNCODE;
	/** 错误描述 */
	private String RETURNCON;
	/** 返回数据时，对应的请求码 */
	private String TXN_CD;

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

	public String getTXN_CD() {
		return TXN_CD;
	}

	public void setTXN_CD(String tXN_CD) {
		TXN_CD = tXN_CD;
	}

}
