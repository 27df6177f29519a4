/*
 * Keeps eight private strings describing a person. Each is reached only through a matching getter
 * and setter that store the reference without checks, so any field reads null until it is set.
 * Unlike TUserInfoEntity, this class has no base class.
 */
package com.lanvavio.app.mode;

public class PersonInfo {

	private String ID;

	private String Name;

	private String UnitName;

	private String ProName;

	private String AgentName;

	private String Mobile;

	private String LastloginDt;

	private String PicUrl;

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from the field ID only in case, so the plain assignment reaches the
	 * field without needing this.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public String getProName() {
		return ProName;
	}

	public void setProName(String proName) {
		ProName = proName;
	}

	public String getAgentName() {
		return AgentName;
	}

	public void setAgentName(String agentName) {
		AgentName = agentName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getLastloginDt() {
		return LastloginDt;
	}

	/**
	 * The parameter is spelled lastloginDT, while the field and getter use LastloginDt.
	 */
	public void setLastloginDt(String lastloginDT) {
		LastloginDt = lastloginDT;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

}
