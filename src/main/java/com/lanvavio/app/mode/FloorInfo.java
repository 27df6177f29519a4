/*
 * Holds one floor value as text behind a getter and setter; it is null until set.
 */
package com.lanvavio.app.mode;

public class FloorInfo {

	private String Floor;

	public String getFloor() {
		return Floor;
	}

	public void setFloor(String floor) {
		Floor = floor;
	}

}
