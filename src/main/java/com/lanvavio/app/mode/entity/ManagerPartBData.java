/*
 * Holds one row for a person within an organisation unit, with org, job, gender, name and
 * list-position values as text plus a boolean selection flag. The text fields start as null and
 * the flag as false. No field is checked, converted or kept in step with another.
 */
package com.lanvavio.app.mode.entity;

//领导B
public class ManagerPartBData {
    /**
     * Read through ischecked() and written through setIschecked(); nothing else in the class reads
     * or changes it.
     */
    private boolean ischecked;
    private String OrgID;
    private String OrgName;
    private String JobName;
    private String UserID;
    private String EmployeeName;
    /**
     * Kept as text, so any ordering by this value has to parse it first: as strings "10" sorts
     * before "9".
     */
    private String ListIndex;
    private String Gender;
    public String getGender() {
        return Gender;
    }
    public void setGender(String gender) {
        Gender = gender;
    }
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getListIndex() {
        return ListIndex;
    }

    public void setListIndex(String listIndex) {
        ListIndex = listIndex;
    }
    /**
     * isSalesman
     * Total
     * UserList
     * UserID：zj azj oxbg oxeg
     * Online：是否在线（0离线，1在线）
     * EmployeeName
     * ListIndex：即同一个用户的排列
     */
    private String isSalesman;
    /**
     * Total and isSalesman are text like the other fields; a caller that needs a number or a
     * yes/no value must convert them and handle null or empty input itself.
     */
    private String Total;

    public String getIsSalesman() {
        return isSalesman;
    }

    public void setIsSalesman(String isSalesman) {
        this.isSalesman = isSalesman;
    }
    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

}
