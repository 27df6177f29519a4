/*
 * Groups three lists of unit, floor and room data under one BaseEntity. The getters and setters
 * store and return the list references exactly as given.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FYXKAllInfo extends BaseEntity {

	/**
	 * Each list stays null until its setter is called, so readers must check for null before
	 * iterating.
	 */
	private List<UnitInfo> Unit;
	private List<FloorInfo> Floor;
	private List<AllRoomData> RoomData;

	public List<UnitInfo> getUnit() {
		return Unit;
	}

	public void setUnit(List<UnitInfo> unit) {
		Unit = unit;
	}

	public List<FloorInfo> getFloor() {
		return Floor;
	}

	public void setFloor(List<FloorInfo> floor) {
		Floor = floor;
	}

	public List<AllRoomData> getRoomData() {
		return RoomData;
	}

	public void setRoomData(List<AllRoomData> roomData) {
		RoomData = roomData;
	}

}
