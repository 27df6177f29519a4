/*
 * Holds one discount entry with its name, expiry date and preferential price. All three are
 * Strings, so a caller checking whether the discount has expired must parse DiscntDate itself.
 */
package com.lanvavio.app.mode.entity;

public class DataZk {
	private String DiscntName;
	
	/**
	 * 折扣到期日期
	 */
	private String DiscntDate;

	/**
	 * 享有优惠价格
	 */
	private String PreferentialPrice;
	public String getDiscntDate() {
		return DiscntDate;
	}

	public void setDiscntDate(String discntDate) {
		DiscntDate = discntDate;
	}

	public String getDiscntName() {
		return DiscntName;
	}

	public void setDiscntName(String discntName) {
		DiscntName = discntName;
	}

	public String getPreferentialPrice() {
		return PreferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		PreferentialPrice = preferentialPrice;
	}

}
