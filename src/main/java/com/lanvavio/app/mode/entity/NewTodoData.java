/*
 * Holds one to-do entry: the person and unit it concerns, two titles, two time values, a count,
 * type and state values, two record ids and two values for list display. Every value is text
 * except the boolean tag, and none is checked or converted. Each field starts as null or false
 * until its setter runs.
 */
package com.lanvavio.app.mode.entity;

public class NewTodoData {
    //{"UnitName":"","EmployeeName":"","UserID":"","Times":"","CreateTime":"","btitle":"","title":"","Num":""}
    private String UnitName;
    private String EmployeeName;
    private String userid;
    private String Times;
    private String CreateTime;
    private String btitle;
    private String title;
    /**
     * The count is text as well and is not kept in step with listSize or with any list.
     */
    private String num;
    private String Type;
    private String States;
    /**
     * entiid and runtrecordid are separate identifiers stored as text and returned unchanged;
     * nothing here ties them to each other or to userid.
     */
    private String entiid;
    private String runtrecordid;
    /**
     * A plain flag with no link to the other fields; it defaults to false until setTag is called
     * and is read back through isTag().
     */
    private boolean isTag;
    /**
     * The list size is held as text rather than an int, so a caller reading it as a count must
     * parse it and handle null.
     */
    private String listSize;
    public String getListSize() {
        return listSize;
    }
    public void setListSize(String listSize) {
        this.listSize = listSize;
    }
    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getStates() {
        return States;
    }
    public void setStates(String states) {
        States = states;
    }
    public String getEntiid() {
        return entiid;
    }

    public void setEntiid(String entiid) {
        this.entiid = entiid;
    }

    public String getRuntrecordid() {
        return runtrecordid;
    }

    public void setRuntrecordid(String runtrecordid) {
        this.runtrecordid = runtrecordid;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String times) {
        Times = times;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
