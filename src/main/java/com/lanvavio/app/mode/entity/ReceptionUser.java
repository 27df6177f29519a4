/*
 * Holds one person in an organisation's user list, with id, name, gender, job, unit id and online
 * state, all as text.
 */
package com.lanvavio.app.mode.entity;

/**
 * 接待统计用户数据列表
 */
public class ReceptionUser {
    private String ID;
    private String EmployeeName;
    private String Gender;//": "女",
    private String JobName;//": "开发专员",
    private String UnitID;//": "UnitID5",
    /**
     * Held as text, so compare it as text; writing "1".equals(getOnline()) also copes with a null
     * value without throwing.
     */
    private String Online;//": "1"

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getOnline() {
        return Online;
    }

    public void setOnline(String online) {
        Online = online;
    }
}
