/*
 * Holds one row of values as plain strings, with a getter and setter per field and no logic
 * between them. Nothing is parsed, checked or computed, so numeric-looking text comes back exactly
 * as it was set, and a field that was never set reads as null. CJMJ, CJTS, GYL and JJ are each
 * followed by _HB and _TB companions, so those stems appear as groups of three independent
 * strings.
 */
package com.lanvavio.app.mode.entity;

public class SJJCSecond {
	private String CJJE;

	public String getCJJE() {
		return this.CJJE;
	}

	public void setCJJE(String value) {
		this.CJJE = value;
	}

	private String CJMJ;

	public String getCJMJ() {
		return this.CJMJ;
	}

	public void setCJMJ(String value) {
		this.CJMJ = value;
	}

	private String CJMJ_HB;

	public String getCJMJ_HB() {
		return this.CJMJ_HB;
	}

	public void setCJMJ_HB(String value) {
		this.CJMJ_HB = value;
	}

	private String CJMJ_TB;

	public String getCJMJ_TB() {
		return this.CJMJ_TB;
	}

	public void setCJMJ_TB(String value) {
		this.CJMJ_TB = value;
	}

	private String CJTS;

	public String getCJTS() {
		return this.CJTS;
	}

	public void setCJTS(String value) {
		this.CJTS = value;
	}

	private String CJTS_HB;

	public String getCJTS_HB() {
		return this.CJTS_HB;
	}

	public void setCJTS_HB(String value) {
		this.CJTS_HB = value;
	}

	private String CJTS_TB;

	public String getCJTS_TB() {
		return this.CJTS_TB;
	}

	public void setCJTS_TB(String value) {
		this.CJTS_TB = value;
	}

	/**
	 * DQKC_MJ and ZQKC_MJ, like DQKC_QHZQ and ZQKC_QHZQ, differ only in their prefix; they are
	 * stored separately and nothing in this class relates one to the other.
	 */
	private String DQKC_MJ;

	public String getDQKC_MJ() {
		return this.DQKC_MJ;
	}

	public void setDQKC_MJ(String value) {
		this.DQKC_MJ = value;
	}

	private String DQKC_QHZQ;

	public String getDQKC_QHZQ() {
		return this.DQKC_QHZQ;
	}

	public void setDQKC_QHZQ(String value) {
		this.DQKC_QHZQ = value;
	}

	private String GYL;

	public String getGYL() {
		return this.GYL;
	}

	public void setGYL(String value) {
		this.GYL = value;
	}

	private String GYL_HB;

	public String getGYL_HB() {
		return this.GYL_HB;
	}

	public void setGYL_HB(String value) {
		this.GYL_HB = value;
	}

	private String GYL_TB;

	public String getGYL_TB() {
		return this.GYL_TB;
	}

	public void setGYL_TB(String value) {
		this.GYL_TB = value;
	}

	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String JJ;

	public String getJJ() {
		return this.JJ;
	}

	public void setJJ(String value) {
		this.JJ = value;
	}

	private String JJ_HB;

	public String getJJ_HB() {
		return this.JJ_HB;
	}

	public void setJJ_HB(String value) {
		this.JJ_HB = value;
	}

	private String JJ_TB;

	public String getJJ_TB() {
		return this.JJ_TB;
	}

	public void setJJ_TB(String value) {
		this.JJ_TB = value;
	}

	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	/**
	 * QN_CJJE and QN_SCZB share stems with CJJE and SCZB, but neither is derived from the other,
	 * so changing CJJE leaves QN_CJJE untouched.
	 */
	private String QN_CJJE;

	public String getQN_CJJE() {
		return this.QN_CJJE;
	}

	public void setQN_CJJE(String value) {
		this.QN_CJJE = value;
	}

	private String QN_SCZB;

	public String getQN_SCZB() {
		return this.QN_SCZB;
	}

	public void setQN_SCZB(String value) {
		this.QN_SCZB = value;
	}

	private String SCZB;

	public String getSCZB() {
		return this.SCZB;
	}

	public void setSCZB(String value) {
		this.SCZB = value;
	}

	private String ZQKC_MJ;

	public String getZQKC_MJ() {
		return this.ZQKC_MJ;
	}

	public void setZQKC_MJ(String value) {
		this.ZQKC_MJ = value;
	}

	private String ZQKC_QHZQ;

	public String getZQKC_QHZQ() {
		return this.ZQKC_QHZQ;
	}

	public void setZQKC_QHZQ(String value) {
		this.ZQKC_QHZQ = value;
	}

	/**
	 * This field is lower case, unlike the others. Under JavaBeans naming, getLevel still yields
	 * the property level. getCJJE yields CJJE, because its first two letters are capitals.
	 */
	private String level;

	public String getLevel() {
		return this.level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
