/*
 * Holds the same string fields as SJJCTimeCyle except IsNow, through plain getters and setters,
 * but does not implement Serializable. The two classes share no parent, so converting one into the
 * other means copying each field by hand, and IsNow has nowhere to go here.
 */
package com.lanvavio.app.mode.entity;

public class SJJCTimeCyleDefaultBeanEntity {
	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String InYear;

	public String getInYear() {
		return this.InYear;
	}

	public void setInYear(String value) {
		this.InYear = value;
	}

	private String Level;

	public String getLevel() {
		return this.Level;
	}

	public void setLevel(String value) {
		this.Level = value;
	}

	private String MaxPName;

	public String getMaxPName() {
		return this.MaxPName;
	}

	public void setMaxPName(String value) {
		this.MaxPName = value;
	}

	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	private String Sort;

	public String getSort() {
		return this.Sort;
	}

	public void setSort(String value) {
		this.Sort = value;
	}

}
