/*
 * Holds one order row: merchant id and name, time, order number, total price, order type and goods
 * name, all kept as unparsed strings.
 */
package com.garredor.exhibitioindustrynzb.data;

public class Brand {
	private String merc_id;
	private String merc_name;
	private String time; // 时间
	private String number;// 单号
	/**
	 * Kept as text; no numeric parsing or formatting happens here.
	 */
	private String money;// 总价
	private String ACCIN_DESC; // 订单类型
	private String RWD_NM; // 商品名称

	public String getRWD_NM() {
		return RWD_NM;
	}

	public void setRWD_NM(String rWD_NM) {
		RWD_NM = rWD_NM;
	}

	public String getACCIN_DESC() {
		return ACCIN_DESC;
	}

	public void setACCIN_DESC(String aCCIN_DESC) {
		ACCIN_DESC = aCCIN_DESC;
	}

	/**
	 * Leaves every field null.
	 */
	public Brand() {

	}

	public String getMerc_id() {
		return merc_id;
	}

	public void setMerc_id(String merc_id) {
		this.merc_id = merc_id;
	}

	/**
	 * Sets only the merchant name through its setter; every other field stays null.
	 */
	public Brand(String name) {
		this.setMerc_name(name);
	}

	public String getMerc_name() {
		return merc_name;
	}

	public void setMerc_name(String merc_name) {
		this.merc_name = merc_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
