/*
 * Holds one login history entry, a brand and a login time, both supplied together through the
 * constructor.
 */
package com.lanvavio.app.mode.entity;

public class LoginHistoryRecord {
	/*
	 * Brand 金牌签约云 LoginDate 05-12 14:21:15

	 */
	public LoginHistoryRecord(String brand, String loginDate) {
		// No no-argument constructor exists, so each record must be built with both values at
		// once.
		super();
		Brand = brand;
		LoginDate = loginDate;
	}

	private String Brand;
	private String LoginDate;
	public String getBrand() {
		return Brand;
	}
	public void setBrand(String brand) {
		Brand = brand;
	}
	public String getLoginDate() {
		return LoginDate;
	}
	public void setLoginDate(String loginDate) {
		LoginDate = loginDate;
	}

}
