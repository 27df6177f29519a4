/*
 * Keeps Unit and MAXCount as private strings behind getters and setters; MAXCount must be parsed
 * before any numeric use.
 */
package com.lanvavio.app.mode;

public class UnitInfo {

	private String Unit;

	private String MAXCount;

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getMAXCount() {
		return MAXCount;
	}

	public void setMAXCount(String mAXCount) {
		MAXCount = mAXCount;
	}

}
