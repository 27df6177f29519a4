/*
 * Pairs a Name with an IsSay string through plain accessors with no logic; unset values read as
 * null.
 */
package com.lanvavio.app.mode.entity;

public class SelectListEntity {
	private String Name;

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	private String IsSay;

	public String getIsSay() {
		return this.IsSay;
	}

	public void setIsSay(String value) {
		this.IsSay = value;
	}

}
