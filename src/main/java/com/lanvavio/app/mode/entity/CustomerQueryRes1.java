/*
 * Holds one customer row for the first section of the customer-query list: an identifier, name,
 * phone, access type, document type and number, and a remark. Each value is a String that stays
 * null until its setter runs. No method checks or converts its value, so formatting and validation
 * belong to whoever fills or reads the object.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能入口-客户查询-列表页第一部分条件返回值实体类
 */
public class CustomerQueryRes1 {

	private String ID;//客户信息唯一编码
	public String getID() {
		return ID;
	}
	public void setID(String id) {
		ID = id;
	}
	private String OrderName;//姓名
	private String OrderPhone;//电话

	public String getOrderName() {
		return OrderName;
	}
	public void setOrderName(String orderName) {
		OrderName = orderName;
	}
	public String getOrderPhone() {
		return OrderPhone;
	}
	public void setOrderPhone(String orderPhone) {
		OrderPhone = orderPhone;
	}

	private String AccessType;//访问类型
	public String getAccessType() {
		return AccessType;
	}
	public void setAccessType(String accessType) {
		AccessType = accessType;
	}
	private String cardtype;//证件类型
	public String getCardtype() {
		return cardtype;
	}
	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}
	private String CardID;//证件号码
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	private String Remark;//备注

	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
