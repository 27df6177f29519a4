/*
 * Holds fourteen string fields describing a customer, a project, visit and referral details and
 * salesman names, each with a plain getter and setter. No constructor is declared, so every field
 * is null until it is set.
 */
package com.lanvavio.app.mode.entity;

public class CustomerManagerData {

    private String PICID;//客户id
    /**
     * name, mobile and gender are lower case while PICID, UnitID and the rest are capitalised;
     * accessor names follow each field, for example getName versus getUnitID.
     */
    private String name;//客户名称
    private String mobile;//客户电话
    private String gender;//客户性别
    private String UnitID;//项目id
    private String ShortName;//项目名称
    private String EmployeeName;//原业务员
    /**
     * FirstVisitTime and ReferTime are held as plain text; nothing here parses them or checks a
     * date format.
     */
    private String FirstVisitTime;//首访时间
    private String ShortName1;//来访项目
    private String ReferName;//推荐人
    private String ReferTime;//推荐时间
    private String NewOrgName;//新上级
    private String NewSalesman;//新业务员
    /**
     * saleid is read with getSaleid and set with setSaleid; its accessor pair sits between
     * ShortName's and EmployeeName's rather than in declaration order.
     */
    private String saleid;

    public String getPICID() {
        return PICID;
    }

    public void setPICID(String PICID) {
        this.PICID = PICID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUnitID() {
        return UnitID;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment writes
     * UnitID; the same pattern holds in the other capitalised setters below.
     */
    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getFirstVisitTime() {
        return FirstVisitTime;
    }

    public void setFirstVisitTime(String firstVisitTime) {
        FirstVisitTime = firstVisitTime;
    }

    public String getShortName1() {
        return ShortName1;
    }

    public void setShortName1(String shortName1) {
        ShortName1 = shortName1;
    }

    public String getReferName() {
        return ReferName;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public String getReferTime() {
        return ReferTime;
    }

    public void setReferTime(String referTime) {
        ReferTime = referTime;
    }

    public String getNewOrgName() {
        return NewOrgName;
    }

    public void setNewOrgName(String newOrgName) {
        NewOrgName = newOrgName;
    }

    public String getNewSalesman() {
        return NewSalesman;
    }

    public void setNewSalesman(String newSalesman) {
        NewSalesman = newSalesman;
    }
}
