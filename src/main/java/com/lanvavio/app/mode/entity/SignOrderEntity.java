/*
 * Holds an order's OrderGuid, CstName, Mobile, Countdown, UserName, IsShow and isRemind, each as a
 * string behind a plain getter and setter with no validation.
 */
package com.lanvavio.app.mode.entity;

public class SignOrderEntity {
	private String OrderGuid;

	public String getOrderGuid() {
		return this.OrderGuid;
	}

	public void setOrderGuid(String value) {
		this.OrderGuid = value;
	}

	private String CstName;

	public String getCstName() {
		return this.CstName;
	}

	public void setCstName(String value) {
		this.CstName = value;
	}

	private String Mobile;

	public String getMobile() {
		return this.Mobile;
	}

	public void setMobile(String value) {
		this.Mobile = value;
	}

	/**
	 * Countdown is stored text. It does not change on its own after being set, so any counting
	 * down happens in the code that reads and rewrites it.
	 */
	private String Countdown;

	public String getCountdown() {
		return this.Countdown;
	}

	public void setCountdown(String value) {
		this.Countdown = value;
	}

	private String UserName;

	public String getUserName() {
		return this.UserName;
	}

	public void setUserName(String value) {
		this.UserName = value;
	}

	private String IsShow;

	public String getIsShow() {
		return this.IsShow;
	}

	public void setIsShow(String value) {
		this.IsShow = value;
	}

    /**
     * isRemind is the one lower-case field here. this.isRemind in the setter is what writes the
     * field rather than the parameter of the same name.
     */
    private String isRemind;

    public String getIsRemind() {
        return this.isRemind;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }
}
