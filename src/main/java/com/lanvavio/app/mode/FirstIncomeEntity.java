/*
 * One record with an ID, order name and phone, project ID and name, access type, three date
 * fields, a name, an IsOver flag and a last follow time, all as text.
 */
package com.lanvavio.app.mode;

public class FirstIncomeEntity extends BaseDataEitity {
    public String ID;
    public String OrderName;
    public String OrderPhone;
    public String OrderProjectID;
    public String ProjectName;
    public String AccessType;
    public String SFdate;
    public String TjDate;
    public String TjName;
    public String IsOver;
    public String lastfollowDT;
}
