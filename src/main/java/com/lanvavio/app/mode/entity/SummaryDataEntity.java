/*
 * Holds a set of summary values as strings: Status, ActivityId, the ...Nums fields, the Ordet
 * order figures and three rates. No count, rate or average is computed here. Each getter returns
 * exactly what its setter last received, or null if it was never set.
 */
package com.lanvavio.app.mode.entity;

public class SummaryDataEntity {
	/**
	 * SingInOrderRate, OrderRate and SingInRate are independent strings. Nothing divides the Nums
	 * fields to produce them, so they can disagree with those counts if the supplied values do.
	 */
	private String SingInOrderRate;

	public String getSingInOrderRate() {
		return this.SingInOrderRate;
	}

	public void setSingInOrderRate(String value) {
		this.SingInOrderRate = value;
	}

	private String Status;

	public String getStatus() {
		return this.Status;
	}

	public void setStatus(String value) {
		this.Status = value;
	}

	private String ActivityId;

	public String getActivityId() {
		return this.ActivityId;
	}

	public void setActivityId(String value) {
		this.ActivityId = value;
	}

	/**
	 * The ...Nums fields are text. Adding or comparing them needs parsing, and comparing them as
	 * strings would rank "9" above "10".
	 */
	private String RecentlyLaunchedNums;

	public String getRecentlyLaunchedNums() {
		return this.RecentlyLaunchedNums;
	}

	public void setRecentlyLaunchedNums(String value) {
		this.RecentlyLaunchedNums = value;
	}

	private String OrdetNums;

	public String getOrdetNums() {
		return this.OrdetNums;
	}

	public void setOrdetNums(String value) {
		this.OrdetNums = value;
	}

	private String OrdetArea;

	public String getOrdetArea() {
		return this.OrdetArea;
	}

	public void setOrdetArea(String value) {
		this.OrdetArea = value;
	}

	private String OrdetTotal;

	public String getOrdetTotal() {
		return this.OrdetTotal;
	}

	public void setOrdetTotal(String value) {
		this.OrdetTotal = value;
	}

	/**
	 * OrdetAvgTotal is stored, not derived. With OrdetTotal "900" and OrdetNums "3", it still
	 * reads back whatever was set, not "300".
	 */
	private String OrdetAvgTotal;

	public String getOrdetAvgTotal() {
		return this.OrdetAvgTotal;
	}

	public void setOrdetAvgTotal(String value) {
		this.OrdetAvgTotal = value;
	}

	private String OrderRate;

	public String getOrderRate() {
		return this.OrderRate;
	}

	public void setOrderRate(String value) {
		this.OrderRate = value;
	}

	private String ReadyNums;

	public String getReadyNums() {
		return this.ReadyNums;
	}

	public void setReadyNums(String value) {
		this.ReadyNums = value;
	}

	private String DueNums;

	public String getDueNums() {
		return this.DueNums;
	}

	public void setDueNums(String value) {
		this.DueNums = value;
	}

	/**
	 * BeenToNums and NotNums are separate counts. Nothing checks that they add up to DueNums or
	 * ReadyNums.
	 */
	private String BeenToNums;

	public String getBeenToNums() {
		return this.BeenToNums;
	}

	public void setBeenToNums(String value) {
		this.BeenToNums = value;
	}

	private String NotNums;

	public String getNotNums() {
		return this.NotNums;
	}

	public void setNotNums(String value) {
		this.NotNums = value;
	}

	private String SingInRate;

	public String getSingInRate() {
		return this.SingInRate;
	}

	public void setSingInRate(String value) {
		this.SingInRate = value;
	}

}
