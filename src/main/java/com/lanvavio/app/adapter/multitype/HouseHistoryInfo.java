/*
 * Pairs a collapsible section header with the history data for a house. The header is set at
 * construction, while roomInfo stays null until setRoomInfo is called, and
 * HouseHistoryInfoProvider treats null as no data.
 */
package com.lanvavio.app.adapter.multitype;

import com.lanvavio.app.mode.bean.HouseHistoryDataBean;

/**
 * 房源历史信息
 */

public class HouseHistoryInfo {
    private HouseSourceHeader header;
    private HouseHistoryDataBean roomInfo;

    public HouseHistoryInfo(HouseSourceHeader header) {
        this.header = header;
    }

    public HouseHistoryDataBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(HouseHistoryDataBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public HouseSourceHeader getHeader() {
        return header;
    }

    public void setHeader(HouseSourceHeader header) {
        this.header = header;
    }
}
