/*
 * Pairs a section header with its FyRoomInfo, and the room info stays null until setRoomInfo is
 * called.
 */
package com.lanvavio.app.adapter.multitype;

import com.lanvavio.app.mode.entity.FyRoomInfo;

public class HouseRoomInfo {
	private HouseSourceHeader header;
	private FyRoomInfo roomInfo;
	
	public HouseRoomInfo(HouseSourceHeader header) {
		this.header = header;
	}
	public HouseSourceHeader getHeader() {
		return header;
	}
	public void setHeader(HouseSourceHeader header) {
		this.header = header;
	}
	public FyRoomInfo getRoomInfo() {
		return roomInfo;
	}
	public void setRoomInfo(FyRoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}
	
}
