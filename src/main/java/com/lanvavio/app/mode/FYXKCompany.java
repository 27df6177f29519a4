/*
 * Wraps a list of FYXKDataCompany rows in a BaseEntity, with a getter, a setter and a toString.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FYXKCompany extends BaseEntity {

	/**
	 * ID : 8ca9d2e3-2610-49cd-914d-fb635f67f451 KS : 指标 XK :
	 * 0.00 YS : 0.00 ListIndex : 1
	 */

	private List<FYXKDataCompany> Data;

	public List<FYXKDataCompany> getData() {
		return Data;
	}

	public void setData(List<FYXKDataCompany> data) {
		Data = data;
	}

	/**
	 * Only the Data list is printed, and string concatenation shows it as null if it was never
	 * set.
	 */
	@Override public String toString() {
		return "FYXKCompany{" + "Data=" + Data + '}';
	}
}
