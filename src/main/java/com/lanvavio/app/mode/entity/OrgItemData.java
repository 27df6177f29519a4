/*
 * Holds one organisation row with an id, a name, a person name, a count kept as text and a manager
 * flag. It can be filled field by field through the empty constructor and setters, or built in one
 * step from four values.
 */
package com.lanvavio.app.mode.entity;

public class OrgItemData {
    /**
     *  "ID": "7",
     *   "OrgName": "测试1",
     *   "EmployeeName": "",
     *   "o_count": "0"
     */
    private String ID;//": "7",
    private String OrgName;//": "测试1",
    private String EmployeeName;
    private String o_count;//": "0"
    /**
     * Starts false on the empty constructor; only the four-argument constructor or setManager sets
     * it.
     */
    private boolean isManager;
    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }


    public OrgItemData(){

    }
    /**
     * Leaves ID null; a row built this way needs setID before anything reads its id.
     */
    public OrgItemData(String OrgName,String EmployeeName,String o_count,boolean isManager){
        this.OrgName=OrgName;
        this.EmployeeName=EmployeeName;
        this.isManager=isManager;
        this.o_count=o_count;
    }


    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getO_count() {
        return o_count;
    }

    public void setO_count(String o_count) {
        this.o_count = o_count;
    }
}
