/*
 * Holds one row of string values: OrgID, OrgName, ListIndex, the QFTS/QFTotal and TFTS/TFTotal
 * pairs, isSay, PICOID, CstAllName, CloseReason, QSDate, CloseDate and Rows. It shares several
 * field names with SubDelay and SubIncrease but extends neither. Code handling these types
 * together therefore copies fields by hand.
 */
package com.lanvavio.app.mode.entity;

public class SubDismiss {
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
	 * ListIndex is a string, so ordering rows by it as text puts "10" before "2"; parse it before
	 * comparing numerically.
	 */
	private String ListIndex;

	public String getListIndex() {
		return this.ListIndex;
	}

	public void setListIndex(String value) {
		this.ListIndex = value;
	}

	private String QFTS;

	public String getQFTS() {
		return this.QFTS;
	}

	public void setQFTS(String value) {
		this.QFTS = value;
	}

	/**
	 * QFTotal and TFTotal are stored values, not computed from QFTS or TFTS; nothing here keeps a
	 * pair consistent.
	 */
	private String QFTotal;

	public String getQFTotal() {
		return this.QFTotal;
	}

	public void setQFTotal(String value) {
		this.QFTotal = value;
	}

	private String TFTS;

	public String getTFTS() {
		return this.TFTS;
	}

	public void setTFTS(String value) {
		this.TFTS = value;
	}

	private String TFTotal;

	public String getTFTotal() {
		return this.TFTotal;
	}

	public void setTFTotal(String value) {
		this.TFTotal = value;
	}

	private String isSay;

	public String getIsSay() {
		return this.isSay;
	}

	public void setIsSay(String value) {
		this.isSay = value;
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

	private String CloseReason;

	public String getCloseReason() {
		return this.CloseReason;
	}

	public void setCloseReason(String value) {
		this.CloseReason = value;
	}

	/**
	 * QSDate and CloseDate are unparsed strings, and nothing checks that CloseDate falls after
	 * QSDate.
	 */
	private String QSDate;

	public String getQSDate() {
		return this.QSDate;
	}

	public void setQSDate(String value) {
		this.QSDate = value;
	}

	/**
	 * 关闭时间
	 */
	private String CloseDate;

	public String getCloseDate() {
		return this.CloseDate;
	}

	public void setCloseDate(String value) {
		this.CloseDate = value;
	}
	/**
	 * Rows appears here without a matching page count, unlike SubDelay, which carries pageCount
	 * alongside Rows.
	 */
	private String Rows;

    public String getRows() {
        return this.Rows;
    }

    public void setRows(String value) {
        this.Rows = value;
    }
}
