/*
 * One user row with an ID, an order name and phone, two further user fields, a date, a status and
 * a confirm time, all stored as text.
 */
package com.lanvavio.app.mode;

public class FenjieUserItemEntity extends BaseDataEitity{
    public String ID;
    public String OrderName;
    public String OrderPhone;
    public String TjUser;
    public String FpUser;
    public String TjDate;
    public String Status;
    public String ConfirmTime;
}
