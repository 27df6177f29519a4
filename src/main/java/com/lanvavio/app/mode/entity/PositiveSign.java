/*
 * Holds one customer's name with three pairs of phone and address values, one pair each for order,
 * contract and booking, plus the newest mobile and address. All nine values are text and are
 * stored without checks. Each getter returns null until its setter has run.
 */
package com.lanvavio.app.mode.entity;

public class PositiveSign {
    private String  CstName ;
    /**
     * The newest pair stands apart from the three other pairs; nothing here derives it from them
     * or keeps them in agreement. A view that wants the latest contact reads these two fields
     * itself, and one that wants a stage's contact reads that stage's pair.
     */
    private String  NewestMobile ;
    private String  NewestAddress ;
    private String  OrderTel ;
    private String  OrderAddress ;
    private String  ContractTel ;
    private String  ContractAddress ;
    private String  BookingTel ;
    private String  BookingAddress ;

    public String getCstName() {
        return CstName;
    }

    public void setCstName(String cstName) {
        CstName = cstName;
    }

    public String getNewestMobile() {
        return NewestMobile;
    }

    public void setNewestMobile(String newestMobile) {
        NewestMobile = newestMobile;
    }

    public String getNewestAddress() {
        return NewestAddress;
    }

    public void setNewestAddress(String newestAddress) {
        NewestAddress = newestAddress;
    }

    public String getOrderTel() {
        return OrderTel;
    }

    public void setOrderTel(String orderTel) {
        OrderTel = orderTel;
    }

    public String getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        OrderAddress = orderAddress;
    }

    public String getContractTel() {
        return ContractTel;
    }

    public void setContractTel(String contractTel) {
        ContractTel = contractTel;
    }

    public String getContractAddress() {
        return ContractAddress;
    }

    public void setContractAddress(String contractAddress) {
        ContractAddress = contractAddress;
    }

    public String getBookingTel() {
        return BookingTel;
    }

    public void setBookingTel(String bookingTel) {
        BookingTel = bookingTel;
    }

    public String getBookingAddress() {
        return BookingAddress;
    }

    public void setBookingAddress(String bookingAddress) {
        BookingAddress = bookingAddress;
    }
}
