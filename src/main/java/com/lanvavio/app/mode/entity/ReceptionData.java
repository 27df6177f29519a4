/*
 * Holds one node of an organisation tree: the org id and name, a PID, a level, an assigned count,
 * the users in that org and a list of child nodes of the same class. Nesting ReceptionData inside
 * OrgList lets one object hold the whole tree. Walking it means recursing through getOrgList until
 * a node's list is empty or null. All values except the two lists are text.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

//接待统计
public class ReceptionData {
    /**
     *
     * "OrgId": "5",
     * "OrgName": "",
     * "UserList": [
     * {
     * "ID": "",
     * "EmployeeName": "",
     * "Gender": "女",
     * "JobName": "开发专员",
     * "UnitID": "UnitID5",
     * "Online": "1"
     * }
     * ],
     * "AssignNum": "23"
     */
    private String OrgId;
    private String OrgName;
    /**
     * A count held as text, e.g. "57" on the sample's deepest node; totals across the tree need
     * parsing and summing by the caller.
     */
    private String AssignNum;
    private List<ReceptionUser> UserList;
    /**
     * Sits beside OrgId. On the deepest node of the sample below both are "312", so callers cannot
     * assume the two differ.
     */
    private String PID;//": "1",

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getAssignNum() {
        return AssignNum;
    }

    public void setAssignNum(String assignNum) {
        AssignNum = assignNum;
    }

    public List<ReceptionUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<ReceptionUser> userList) {
        UserList = userList;
    }
    /**
     * Child nodes. The sample's deepest node has an empty list, but an instance whose list was
     * never set returns null, so a recursive walk must check for both.
     */
    private List<ReceptionData> OrgList;
    private String Level;//": "1",

    public List<ReceptionData> getOrgList() {
        return OrgList;
    }

    public void setOrgList(List<ReceptionData> orgList) {
        OrgList = orgList;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }
    /*{
        "Level": "1",
            "Data": [
        {
            "PID": "1",
                "OrgList": [
            {
                "Level": "2",
                    "Data": [
                {
                    "PID": "31",
                        "OrgList": [
                    {
                        "Level": "2",
                            "Data": [
                        {
                            "PID": "258",
                                "OrgList": [
                            {
                                "Level": "2",
                                    "Data": [
                                {
                                    "PID": "312",
                                        "OrgList": [],
                                    "OrgId": "312",
                                        "OrgName": "测试2",
                                        "AssignNum": "57",
                                        "UserList": [
                                    {
                                        "ID": "",
                                            "EmployeeName": "",
                                            "Gender": "",
                                            "JobName": "副总经理",
                                            "UnitID": "UnitID312",
                                            "Online": 0
                                    }
                                    ]
                                },*/
}
