/*
 * Carries a record of seven string fields, an ID and Name plus JZBZ, KSTS, QYJJ, RGTS and ZLZSCP,
 * each behind a plain getter and setter. No conversion or validation happens, so unset fields read
 * as null and numeric text is kept exactly as stored.
 */
package com.lanvavio.app.mode.entity;

public class SJJCThirdSalseStions {
	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String JZBZ;

	public String getJZBZ() {
		return this.JZBZ;
	}

	public void setJZBZ(String value) {
		this.JZBZ = value;
	}

	private String KSTS;

	public String getKSTS() {
		return this.KSTS;
	}

	public void setKSTS(String value) {
		this.KSTS = value;
	}

	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	private String QYJJ;

	public String getQYJJ() {
		return this.QYJJ;
	}

	public void setQYJJ(String value) {
		this.QYJJ = value;
	}

	private String RGTS;

	public String getRGTS() {
		return this.RGTS;
	}

	public void setRGTS(String value) {
		this.RGTS = value;
	}

	private String ZLZSCP;

	public String getZLZSCP() {
		return this.ZLZSCP;
	}

	public void setZLZSCP(String value) {
		this.ZLZSCP = value;
	}

}
