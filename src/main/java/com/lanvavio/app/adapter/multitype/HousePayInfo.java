/*
 * Pairs a collapsible section header with the payment data for a house. roomInfo is null until
 * setRoomInfo is called; while it is null, HousePayInfoProvider keeps the details hidden and
 * reports taps differently.
 */
package com.lanvavio.app.adapter.multitype;

import com.lanvavio.app.mode.bean.HousePayInfoDataBean;

/**
 * 房源付款明细
 */
public class HousePayInfo {
    private HouseSourceHeader header;
    private HousePayInfoDataBean roomInfo;

    public HouseSourceHeader getHeader() {
        return header;
    }

    public void setHeader(HouseSourceHeader header) {
        this.header = header;
    }

    public HousePayInfoDataBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(HousePayInfoDataBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public HousePayInfo(HouseSourceHeader header) {
        this.header = header;
    }
}
