/*
 * Carries the contact section of a customer query: a record number, the customer's name, the
 * latest mobile and address, and who last changed them and when. All six values are plain Strings
 * with direct getters and setters. The modify date therefore arrives unparsed, and callers must
 * handle null for any field never set.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-联系方式条件返回值实体类
 */
public class CustomerQueryRes10 {
	
	private String PICID;// 编号
	
	public String getPICID() {
		return PICID;
	}
	public void setPICID(String picId) {
		PICID = picId;
	}
	private String Name;// 姓名
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	private String NewestMobile;// 最新手机
	
	public String getNewestMobile() {
		return NewestMobile;
	}
	public void setNewestMobile(String newestMobile) {
		NewestMobile = newestMobile;
	}
	private String NewestAddress;// 最新地址
	
	public String getNewestAddress() {
		return NewestAddress;
	}
	public void setNewestAddress(String newestAddress) {
		NewestAddress = newestAddress;
	}
	private String ModifyUserName;// 更新人姓名
	
	public String getModifyUserName() {
		return ModifyUserName;
	}
	public void setModifyUserName(String modifyUserName) {
		ModifyUserName = modifyUserName;
	}
	private String ModifyDate;// 修改日期
	
	public String getModifyDate() {
		return ModifyDate;
	}
	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}


}
