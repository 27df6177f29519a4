/*
 * Holds one overdue warning: its type, a detail message, the customer name and a due date, all as
 * Strings. The sample array inside the class uses the same four keys, overtype, overinfo, cstname
 * and dqdate. Its date is a text timestamp, so the getters hand that text back unparsed.
 */
package com.lanvavio.app.mode.entity;

/**
 * @类描述：签约中心：管理界面，逾期警告实体
 */
public class DataOverBean {
	/*
	 *	 [{"overtype":"屏幕快速约访逾期","overinfo":"15号以前带看同时未填写拜访","cstname":"张三","dqdate":"2016-02-16 00:00:00"},
			{"overtype":"屏幕快速约访逾期","overinfo":"15号以前带看同时未填写拜访","cstname":"张三","dqdate":"2016-02-16 00:00:00"},
			{"overtype":"屏幕快速约访逾期","overinfo":"15号以前带看同时未填写拜访","cstname":"张三","dqdate":"2016-02-16 00:00:00"},
			{"overtype":"屏幕快速约访逾期","overinfo":"15号以前带看同时未填写拜访","cstname":"张三","dqdate":"2016-02-16 00:00:00"},
			{"overtype":"屏幕快速约访逾期","overinfo":"15号以前带看同时未填写拜访","cstname":"张三","dqdate":"2016-02-16 00:00:00"}]
	 */
	private String overtype;
	private String overinfo;
	private String cstname;
	private String dqdate;
	public String getOvertype() {
		return overtype;
	}
	public void setOvertype(String overtype) {
		this.overtype = overtype;
	}
	public String getOverinfo() {
		return overinfo;
	}
	public void setOverinfo(String overinfo) {
		this.overinfo = overinfo;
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
