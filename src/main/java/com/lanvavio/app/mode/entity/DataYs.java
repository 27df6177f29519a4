/*
 * Holds one amount the customer owes: its item name, due date and amount. The date and amount stay
 * Strings, so sorting or summing them needs parsing by the caller.
 */
package com.lanvavio.app.mode.entity;

public class DataYs {
	/**
	 * 需要客户支付的款项名称
	 */
	private String YsItemName;
	/**
	 * 应付时间
	 */
	private String YsDate;
	/**
	 * 应付金额
	 */
	private String YsAmount;
	public String getYsDate() {
		return YsDate;
	}
	public void setYsDate(String ysDate) {
		YsDate = ysDate;
	}
	public String getYsItemName() {
		return YsItemName;
	}
	public void setYsItemName(String ysItemName) {
		YsItemName = ysItemName;
	}
	public String getYsAmount() {
		return YsAmount;
	}
	public void setYsAmount(String ysAmount) {
		YsAmount = ysAmount;
	}
}
