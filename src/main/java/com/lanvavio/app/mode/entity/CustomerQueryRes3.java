/*
 * Read-only holder for the subscription details of a customer query result. Every field is a
 * String, including gender and the ID card type.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能入口-客户查询-列表页第三部分认购信息返回值实体类
 */
public class CustomerQueryRes3 {

	private String orderMobile;//认购电话
	private String gender;//性别
	private String address;//通讯住址
	private String cardtype;//证件类型
	private String idcard;//证件号码
	private String aimprojectdesc;//意向分期

	public String getOrderMobile() {
		return orderMobile;
	}
	public String getGender() {
		return gender;
	}
	public String getAddress() {
		return address;
	}
	public String getCardtype() {
		return cardtype;
	}
	public String getIdcard() {
		return idcard;
	}
	public String getAimprojectdesc() {
		return aimprojectdesc;
	}
}
