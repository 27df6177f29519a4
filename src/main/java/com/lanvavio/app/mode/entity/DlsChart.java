/*
 * Holds an organisation name, a month and a user sum, all kept as Strings.
 */
package com.lanvavio.app.mode.entity;

/**
 * 代理商实体
 */
public class DlsChart {

	private String orgName;
	private String Month;
	private String Usersum;
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getMonth() {
		return Month;
	}
	public void setMonth(String month) {
		Month = month;
	}
	public String getUsersum() {
		return Usersum;
	}
	public void setUsersum(String usersum) {
		Usersum = usersum;
	}
	/**
	 * Sets all three fields at once in orgName, month, usersum order; the no-argument constructor
	 * below leaves them null.
	 */
	public DlsChart(String orgName, String month, String usersum) {
		super();
		this.orgName = orgName;
		Month = month;
		Usersum = usersum;
	}
	public DlsChart() {
		super();
	}


}
