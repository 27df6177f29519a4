/*
 * A customer record with IDs, access type, project name, order name and phone, and card type and
 * number. It also holds IsDeal, IsShowMobile and ModifeShowMobile flags, all as text.
 */
package com.lanvavio.app.mode;

public class KehuInfoEitity extends BaseDataEitity{

    public String id;
    public String OrderProjectID;
    public String AccessType;
    public String ProjectName;
    public String OrderName;
    public String OrderPhone;
    public String CardType;
    public String CardID;
    public String IsDeal;
    public String IsShowMobile;
    public String ModifeShowMobile;

}
