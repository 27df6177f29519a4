/*
 * Holds ID, Name, NUM, Area and Total as strings with plain accessors. NUM, Area and Total stay
 * text, so any arithmetic needs parsing by the caller first. A null or non-numeric value is passed
 * through unchanged.
 */
package com.lanvavio.app.mode.entity;

public class SaleData {
	private String ID;

	public String getID() {
		return this.ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}
	
	private String NUM;

	public String getNUM() {
		return this.NUM;
	}

	public void setNUM(String value) {
		this.NUM = value;
	}
	private String Area;

	public String getArea() {
		return this.Area;
	}

	public void setArea(String value) {
		this.Area = value;
	}
	private String Total;

	public String getTotal() {
		return this.Total;
	}

	public void setTotal(String value) {
		this.Total = value;
	}

}
