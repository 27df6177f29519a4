/*
 * Holds one row of string values keyed by ID, with OrgName, OrderNum, the JERG, TSRG and QT
 * figures, isSay, RoomGUID and Room, PICOID, CstAllName, CloseReason and QSDate. Unlike SubDelay
 * and SubDismiss, it has an ID but no OrgID and no Rows field.
 */
package com.lanvavio.app.mode.entity;

public class SubIncrease {
	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String OrgName;

	public String getOrgName() {
		return this.OrgName;
	}

	public void setOrgName(String value) {
		this.OrgName = value;
	}

	/**
	 * 订单编号
	 */
	private String OrderNum;

	public String getOrderNum() {
		return this.OrderNum;
	}

	public void setOrderNum(String value) {
		this.OrderNum = value;
	}

	/**
	 * JERG, TSRG and QT are separate strings with no total field here. Any sum or comparison
	 * between them must be done by the caller after parsing each one.
	 */
	private String JERG;

	public String getJERG() {
		return this.JERG;
	}

	public void setJERG(String value) {
		this.JERG = value;
	}

	private String TSRG;

	public String getTSRG() {
		return this.TSRG;
	}

	public void setTSRG(String value) {
		this.TSRG = value;
	}

	private String QT;

	public String getQT() {
		return this.QT;
	}

	public void setQT(String value) {
		this.QT = value;
	}

	/**
	 * isSay is kept as text; a flag test compares strings and must handle null when it was never
	 * set.
	 */
	private String isSay;

	public String getIsSay() {
		return this.isSay;
	}

	public void setIsSay(String value) {
		this.isSay = value;
	}

	private String RoomGUID;

	public String getRoomGUID() {
		return this.RoomGUID;
	}

	public void setRoomGUID(String value) {
		this.RoomGUID = value;
	}

	private String Room;

	public String getRoom() {
		return this.Room;
	}

	public void setRoom(String value) {
		this.Room = value;
	}

	private String PICOID;

	public String getPICOID() {
		return this.PICOID;
	}

	public void setPICOID(String value) {
		this.PICOID = value;
	}

	private String CstAllName;

	public String getCstAllName() {
		return this.CstAllName;
	}

	public void setCstAllName(String value) {
		this.CstAllName = value;
	}

	/**
	 * CloseReason and QSDate use the same names as in SubDismiss, but the two classes are
	 * unrelated types, so values must be copied field by field between them.
	 */
	private String CloseReason;

	public String getCloseReason() {
		return this.CloseReason;
	}

	public void setCloseReason(String value) {
		this.CloseReason = value;
	}

	private String QSDate;

	public String getQSDate() {
		return this.QSDate;
	}

	public void setQSDate(String value) {
		this.QSDate = value;
	}

}
