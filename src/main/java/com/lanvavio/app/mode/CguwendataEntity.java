/*
 * Details for one adviser: job, contact, organisation and account fields, all held as strings with
 * no parsing or checks.
 */
package com.lanvavio.app.mode;

/**
 * 顾问详情信息
 */
public class CguwendataEntity extends BaseDataEitity {
    public String JobName;
    public String Mobile;
    public String Address;
    public String OfficeMail;
    public String OfficeTel;
    public String Gender;
    public String EmployeeName;
    /**
     * UnitID, CompanyID, FatherOrgID and CurrentOrgID are strings, so any comparison between them
     * is done as text.
     */
    public String UnitID;
    public String ID;
    public String CurrentOrgID;
    public String PostCode;
    public String JobFunction;
    public String IsUnitLeader;
    public String EmployeeStatus;
    public String CompanyID;
    public String EmployeeCode;
    public String UserName;
    public String UnitName;
    public String CompanyName;
    public String Status;
    public String FatherOrgID;
    public String JobID;
    public String Password;
    public String ShortName;
    public String GeneralType;
    public String rid;
    public String idcard;
}
