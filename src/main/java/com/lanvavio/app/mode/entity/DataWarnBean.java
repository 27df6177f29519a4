/*
 * Holds one warning entry with its type, detail text, customer name and due date, all Strings. It
 * matches the overdue bean field for field, with warn in place of over in the first two names.
 */
package com.lanvavio.app.mode.entity;

/**
 * @类描述：签约中心：管理界面，逾期警告实体
 */
public class DataWarnBean {

	private String warntype;//警告类型
	private String warninfo;//具体信息
	private String cstname;//客户
	private String dqdate;//到期日期

	public String getWarntype() {
		return warntype;
	}
	public void setWarntype(String warntype) {
		this.warntype = warntype;
	}
	public String getWarninfo() {
		return warninfo;
	}
	public void setWarninfo(String warninfo) {
		this.warninfo = warninfo;
	}
	public String getCstname() {
		return cstname;
	}
	public void setCstname(String cstname) {
		this.cstname = cstname;
	}
	public String getDqdate() {
		return dqdate;
	}
	public void setDqdate(String dqdate) {
		this.dqdate = dqdate;
	}

}
