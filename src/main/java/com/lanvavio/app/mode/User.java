/*
 * A user profile with identity, contact, unit, group and project IDs, a token and a Cookieid, and
 * several status values. Every value is a plain public string, and the class has no logic.
 */
package com.lanvavio.app.mode;

/**
 * 用户类
 *
 */
public class User extends BaseDataEitity {

    public String id;
    public String phone;
    public String email;
    public String name;
    public String realName;
    public String jobtype;
    public String departmentname;
    public String token;
    public String UnitID;
    public String UnitName;
    public String GroupID;
    public String brand;
    public String GroupType;
    public String ProjectID;
    public String Gender;
    public String IsShow;//是否显示金额
    public String SelfStatus;
    public String dayover;
    public String ischangesb;
    public String Cookieid;
    public String pwdisfalse;
    public String employeestatus;
    public String lastlogindt;

}
