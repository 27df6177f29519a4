/*
 * One group record holding assignment counts, several IDs and names, and the member list of
 * EmployeeEntity objects.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class GroupEntity extends BaseDataEitity {

    public List<AssignNum> AssignNum;
    public String PID;
    public String GroupName;
    public String ProjectID;
    public String GroupType;
    public String GroupMan;
    /**
     * ID2 and ID3 are separate fields from ID below, and none of them is derived from another
     * here.
     */
    public String ID2;
    public String OrgType;
    public String ID3;

    public List<EmployeeEntity> UserList;
    /**
     * ID : 9bf16ee2-269e-451c-9123-4ae4f8ca0efd
     */

    public String ID;
}
