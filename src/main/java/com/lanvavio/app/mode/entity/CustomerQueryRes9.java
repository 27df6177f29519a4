/*
 * Records one reassignment entry from a customer query: the customer's name, former and current
 * sales consultant, former and current referrer, and the update time. Old and new values sit side
 * by side as Strings, and nothing here compares them or checks that they differ.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-推荐信息条件返回值实体类
 */
public class CustomerQueryRes9 {
	
	private String name;//姓名
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String OldSale;// 原置业顾问
	
	public String getOldSale() {
		return OldSale;
	}
	public void setOldSale(String oldSale) {
		OldSale = oldSale;
	}
	private String NewSale;// 现置业顾问
	
	
	public String getNewSale() {
		return NewSale;
	}
	public void setNewSale(String newSale) {
		NewSale = newSale;
	}
	private String OldRefer;// 原推荐人
	

	public String getOldRefer() {
		return OldRefer;
	}
	public void setOldRefer(String oldRefer) {
		OldRefer = oldRefer;
	}
	private String NewRefer;// 现推荐人
	
	public String getNewRefer() {
		return NewRefer;
	}
	public void setNewRefer(String newRefer) {
		NewRefer = newRefer;
	}
	private String CDate;// 更新时间
	
	public String getCDate() {
		return CDate;
	}
	public void setCDate(String cDate) {
		CDate = cDate;
	}
		
}
