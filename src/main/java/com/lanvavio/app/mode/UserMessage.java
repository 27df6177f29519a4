/*
 * A group entry with several IDs, a parent PID, type, manager and assigned count, plus a member
 * list. isChecked is a primitive, so it starts false.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class UserMessage extends BaseDataEitity {

//    GroupType 团队类别
//    GroupMan 主管名称 单名称;多位用逗号区分
    public String ProjectID;
    public String ID3;
    public String ID2;
    public String ID;
    public String OrgType;
    public String PID;
    public String GroupName;
    public String GroupType;
    public String GroupMan;
    public String AssignNum;
    public boolean isChecked;
    public List<EmployeeEntity> UserList;

}
