/*
 * Item for HouseWarnInfoProvider that pairs a header with its warning data; that data stays null
 * until it is set, and while null the section's detail stays hidden.
 */
package com.lanvavio.app.adapter.multitype;

import com.lanvavio.app.mode.bean.HouseWarnDataBean;

public class HouseWarnInfo {
	private HouseWarnDataBean roomInfo;
	private HouseSourceHeader header;
	
	public HouseWarnInfo(HouseSourceHeader header) {
		this.header = header;
	}
	
	public HouseWarnDataBean getRoomInfo() {
		return roomInfo;
	}
	public void setRoomInfo(HouseWarnDataBean roomInfo) {
		this.roomInfo = roomInfo;
	}
	public HouseSourceHeader getHeader() {
		return header;
	}
	public void setHeader(HouseSourceHeader header) {
		this.header = header;
	}
}
