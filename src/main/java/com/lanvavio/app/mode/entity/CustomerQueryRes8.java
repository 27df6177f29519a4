/*
 * Holds the transaction section of a customer query for one room: room number, floor area, list
 * unit and total price, deal unit and total price, first and contract payments, and booking and
 * signing details each with a date, contact phone and address. Every amount and date is a String.
 * No arithmetic or parsing happens here, and values keep whatever format was supplied.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：小秘书-功能列表-客户查询-交易信息条件返回值实体类
 */
public class CustomerQueryRes8 {
	
	private String Room;//房号
	
	public String getRoom() {
		return Room;
	}
	public void setRoom(String room) {
		Room = room;
	}
	private String Area;// 建面
	
	public String getArea() {
		return Area;
	}
	public void setArea(String area) {
		Area = area;
	}
	/**
	 * List price and total are stored apart from CJPrice and CJTotal. Nothing here derives one
	 * from another or from Area, so a total is never checked against unit price times area.
	 */
	private String Price;//单价
	
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	private String Total;//总价
	
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
	private String CJPrice;//成交单价
	
	public String getCJPrice() {
		return CJPrice;
	}
	public void setCJPrice(String cJPrice) {
		CJPrice = cJPrice;
	}
	private String CJTotal;//成交总价
	
	public String getCJTotal() {
		return CJTotal;
	}
	public void setCJTotal(String cJTotal) {
		CJTotal = cJTotal;
	}
	private String FsTotal;//首次付款
	
	public String getFsTotal() {
		return FsTotal;
	}
	public void setFsTotal(String fsTotal) {
		FsTotal = fsTotal;
	}
	private String HtTotal;//合同付款
	
	public String getHtTotal() {
		return HtTotal;
	}
	public void setHtTotal(String htTotal) {
		HtTotal = htTotal;
	}
	private String BookingDate;//认购日期
	
	public String getBookingDate() {
		return BookingDate;
	}
	public void setBookingDate(String bookingDate) {
		BookingDate = bookingDate;
	}
	private String bookingtel;//认购人联系方式
	
	public String getBookingtel() {
		return bookingtel;
	}
	public void setBookingtel(String bookingtel) {
		this.bookingtel = bookingtel;
	}
	
	private String bookingaddress;//认购人地址
	
	public String getBookingaddress() {
		return bookingaddress;
	}
	public void setBookingaddress(String bookingaddress) {
		this.bookingaddress = bookingaddress;
	}
	
	private String OrderDate;//签约日期
	
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
    
	private String ordertel;//签约人联系方式
	public String getOrdertel() {
		return ordertel;
	}
	public void setOrdertel(String ordertel) {
		this.ordertel = ordertel;
	}
	
	private String orderaddress;//签人地址
	public String getOrderaddress() {
		return orderaddress;
	}
	public void setOrderaddress(String orderaddress) {
		this.orderaddress = orderaddress;
	}
  
	/**
	 * ContractDate is followed by the tradetel and tradeaddress pair, which mirror the booking and
	 * order contact fields but carry no comment of their own.
	 */
	private String ContractDate;//MB日期
    public String getContractDate() {
		return ContractDate;
	}
	public void setContractDate(String contractDate) {
		ContractDate = contractDate;
	}
	
	private String tradetel;
    public String getTradetel() {
		return tradetel;
	}
	public void setTradetel(String tradetel) {
		this.tradetel = tradetel;
	}
	private String tradeaddress;
    public String getTradeaddress() {
		return tradeaddress;
	}
	public void setTradeaddress(String tradeaddress) {
		this.tradeaddress = tradeaddress;
	}
}
