/*
 * Holds two counts, ONUM and SNUM, as strings.
 */
package com.lanvavio.app.mode;

/**
 * 顾问当前带看客户与确认数
 */
public class CustomerInfoNum extends BaseDataEitity {
    public String ONUM;
    public String SNUM;
}
