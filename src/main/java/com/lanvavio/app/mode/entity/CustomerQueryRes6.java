package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-备注信息条件返回值实体类
 */
public class CustomerQueryRes6 {
	
	/**
	 * Dates and phone numbers are kept as raw text. Each setter stores its argument unchanged,
	 * null included.
	 */
	private String CQSDate;//到场时间
	/**
	 * @return CQSDate
	 */
	public String getCQSDate() {
		return CQSDate;
	}
	/**
	 * @param cQSDate 要设置的 CQSDate
	 */
	public void setCQSDate(String cQSDate) {
		CQSDate = cQSDate;
	}
	private String Address;//地址/备注
	/**
	 * @return Address
	 */
	public String getAddress() {
		return Address;
	}
	/**
	 * @param address 要设置的 Address
	 */
	public void setAddress(String address) {
		Address = address;
	}
	private String TelMobile;//手机
	/**
	 * @return TelMobile
	 */
	public String getTelMobile() {
		return TelMobile;
	}
	/**
	 * @param telMobile 要设置的 TelMobile
	 */
	public void setTelMobile(String telMobile) {
		TelMobile = telMobile;
	}
	
}
