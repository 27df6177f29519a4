/*
 * Holds five date values, SfDate, PkDate, RcDate, RgDate and QyDate, as unparsed strings with
 * plain accessors. The class imposes no format and no order between them, so a later date can be
 * stored in an earlier field, and any format or sequence check falls to the caller.
 */
package com.lanvavio.app.mode.entity;

public class SaleProcess {
	private String SfDate;

	public String getSfDate() {
		return this.SfDate;
	}

	public void setSfDate(String value) {
		this.SfDate = value;
	}

	private String PkDate;

	public String getPkDate() {
		return this.PkDate;
	}

	public void setPkDate(String value) {
		this.PkDate = value;
	}

	private String RcDate;

	public String getRcDate() {
		return this.RcDate;
	}

	public void setRcDate(String value) {
		this.RcDate = value;
	}

	private String RgDate;

	public String getRgDate() {
		return this.RgDate;
	}

	public void setRgDate(String value) {
		this.RgDate = value;
	}

	private String QyDate;

	public String getQyDate() {
		return this.QyDate;
	}

	public void setQyDate(String value) {
		this.QyDate = value;
	}

}
