/*
 * Holds one organisation entry with an id, a name, a user count and a person name, each as text
 * with plain accessors. UserNums must be parsed before use as a number, and every field is null
 * until set.
 */
package com.lanvavio.app.mode.entity;

public class OrgListByAgentBean {

    /**
     * ID : 314
     * OrgName
     * UserNums : 1
     * EmployeeName
     */
    private String ID;
    private String OrgName;
    private String UserNums;
    private String EmployeeName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public String getUserNums() {
        return UserNums;
    }

    public void setUserNums(String UserNums) {
        this.UserNums = UserNums;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }
}
