/*
 * Holds a record of strings (ID, IsNow, Level, MaxPName, Name, Sort, InYear) behind plain
 * accessors, and implements Serializable so instances can go through Java object serialization.
 */
package com.lanvavio.app.mode.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming fields changes it, and copies serialized before the change no longer read back.
 */
public class SJJCTimeCyle implements Serializable{
	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String IsNow;

	public String getIsNow() {
		return this.IsNow;
	}

	public void setIsNow(String value) {
		this.IsNow = value;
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

	/**
	 * Sort is text, so comparing values as strings puts "10" before "9"; parse it before ordering
	 * numerically.
	 */
	private String Sort;

	public String getSort() {
		return this.Sort;
	}

	public void setSort(String value) {
		this.Sort = value;
	}
	private String InYear;
	public String getInYear() {
		return this.InYear;
	}

	public void setInYear(String value) {
		this.InYear = value;
	}
}
