/*
 * Holds one row of string values: OrgID and OrgName, RoomGUID and Room, PICOID, CstAllName,
 * ReasonSort and EndDate, plus WYQ, XMYQ, FGSYQ, VIPYQ and JTYQ beside a Total. The paging values
 * pageCount and Rows travel on the same object. Nothing derives Total from the ...YQ fields or
 * checks the paging values against the data.
 */
package com.lanvavio.app.mode.entity;

public class SubDelay {
	private String OrgID;

	public String getOrgID() {
		return this.OrgID;
	}

	public void setOrgID(String value) {
		this.OrgID = value;
	}

	private String OrgName;

	public String getOrgName() {
		return this.OrgName;
	}

	public void setOrgName(String value) {
		this.OrgName = value;
	}

	/**
	 * Total is not derived. If WYQ is set to "2" and XMYQ to "3", Total still reads back whatever
	 * was last set, not "5".
	 */
	private String Total;

	public String getTotal() {
		return this.Total;
	}

	public void setTotal(String value) {
		this.Total = value;
	}

	private String WYQ;

	public String getWYQ() {
		return this.WYQ;
	}

	public void setWYQ(String value) {
		this.WYQ = value;
	}

	private String XMYQ;

	public String getXMYQ() {
		return this.XMYQ;
	}

	public void setXMYQ(String value) {
		this.XMYQ = value;
	}

	private String FGSYQ;

	public String getFGSYQ() {
		return this.FGSYQ;
	}

	public void setFGSYQ(String value) {
		this.FGSYQ = value;
	}

	private String VIPYQ;

	public String getVIPYQ() {
		return this.VIPYQ;
	}

	public void setVIPYQ(String value) {
		this.VIPYQ = value;
	}

	/**
	 * isSay is text rather than a boolean, so any flag test compares strings and must allow for
	 * null.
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

	private String ReasonSort;

	public String getReasonSort() {
		return this.ReasonSort;
	}

	public void setReasonSort(String value) {
		this.ReasonSort = value;
	}

	/**
	 * EndDate is an unparsed string. Any date arithmetic needs the caller to parse it in whatever
	 * format the supplier used.
	 */
	private String EndDate;

	public String getEndDate() {
		return this.EndDate;
	}

	public void setEndDate(String value) {
		this.EndDate = value;
	}

	/**
	 * pageCount and Rows are strings like the data fields, so paging math needs parsing first.
	 * Integer.parseInt throws NumberFormatException on null or non-digit text, for example "".
	 */
	private String pageCount;

	public String getPageCount() {
		return this.pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	private String Rows;

	public String getRows() {
		return this.Rows;
	}

	public void setRows(String value) {
		this.Rows = value;
	}

	/**
	 * JTYQ sits after the paging fields, apart from the other ...YQ values, but it is an ordinary
	 * independent field like them and is likewise not summed into Total.
	 */
	private String JTYQ;

	public String getJTYQ() {
		return this.JTYQ;
	}

	public void setJTYQ(String value) {
		this.JTYQ = value;
	}

}
