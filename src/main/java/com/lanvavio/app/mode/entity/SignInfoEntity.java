/*
 * Holds PICID, Name, NewestMobile, NewestAddress and IsTrue as strings, plus LogsList, a list of
 * UpdateSignHistory entries.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

public class SignInfoEntity {
	private String PICID;

	public String getPICID() {
		return this.PICID;
	}

	public void setPICID(String value) {
		this.PICID = value;
	}

	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	private String NewestMobile;

	public String getNewestMobile() {
		return this.NewestMobile;
	}

	public void setNewestMobile(String value) {
		this.NewestMobile = value;
	}

	private String NewestAddress;

	public String getNewestAddress() {
		return this.NewestAddress;
	}

	public void setNewestAddress(String value) {
		this.NewestAddress = value;
	}

	private String IsTrue;

	public String getIsTrue() {
		return this.IsTrue;
	}

	public void setIsTrue(String value) {
		this.IsTrue = value;
	}

	/**
	 * The setter keeps the caller's list and the getter returns that same list. Changes made
	 * through either reference show up in this object. LogsList stays null until set, so code
	 * iterating it must check for null first.
	 */
	private List<UpdateSignHistory> LogsList;

	public List<UpdateSignHistory> getLogsList() {
		return this.LogsList;
	}

	public void setLogsList(List<UpdateSignHistory> value) {
		this.LogsList = value;
	}

}
