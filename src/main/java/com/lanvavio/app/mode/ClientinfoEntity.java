/*
 * Subscription record for one customer: area, room, payment form and price fields.
 */
package com.lanvavio.app.mode;

/**
 * 认购信息-客户基本信息
 */
public class ClientinfoEntity extends BaseDataEitity {
    public String PICOID;
    public String Area;
    public String BudNum;
    public String HouseType;
    public String ProFQ;
    public String OrderName;
    public String status;
    public String MainName;
    public String RoomName;
    public String PayformName;
    /**
     * PriceDj and PriceZj are strings, so they must be parsed before any arithmetic.
     */
    public String PriceDj;
    public String PriceZj;
}
