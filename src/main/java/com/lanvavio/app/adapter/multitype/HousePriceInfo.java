/*
 * Wraps only the collapsible header for the price section; it carries no price data, and the
 * header is given at construction.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 价格信息
 */

public class HousePriceInfo {
    private HouseSourceHeader header;

    public HouseSourceHeader getHeader() {
        return header;
    }

    public void setHeader(HouseSourceHeader header) {
        this.header = header;
    }

    public HousePriceInfo(HouseSourceHeader header) {
        this.header = header;
    }

}
