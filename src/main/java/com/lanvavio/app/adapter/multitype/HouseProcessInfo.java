/*
 * Pairs a collapsible section header with the sale process data for a house. The header is set at
 * construction and can be replaced through setHeader, while roomInfo stays null until setRoomInfo
 * supplies a SaleProcessBean.
 */
package com.lanvavio.app.adapter.multitype;

import com.lanvavio.app.mode.bean.SaleProcessBean;

/**
 * 房源销售流程信息
 */

public class HouseProcessInfo {
    private HouseSourceHeader header;
    private SaleProcessBean roomInfo;

    public HouseProcessInfo(HouseSourceHeader header) {
        this.header = header;
    }

    public HouseSourceHeader getHeader() {
        return header;
    }

    public void setHeader(HouseSourceHeader header) {
        this.header = header;
    }


    public SaleProcessBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(SaleProcessBean roomInfo) {
        this.roomInfo = roomInfo;
    }
}
