/*
 * Holds one customer query result of seven strings, with plain getters and setters and no
 * constructor, so each field starts null.
 */
package com.lanvavio.app.mode.entity;

public class CustomerQueryRes {

    /**
     * PICOID : 8a3e4d2f-e16e-4aaf-9bda-c83a4da19088
     * ReferTime : 2018/1/12 14:44:33
     * ConfirmName :
     * status : 已审批
     * JdDate :
     * LastVisitDate : 2018-01-12
     * Roominfo : 1幢-2单元-2楼-203室
     */

    private String PICOID;
    /**
     * ReferTime and LastVisitDate use different layouts in the sample block, one with slashes and
     * a time, the other with dashes only, so a single date pattern will not parse both.
     */
    private String ReferTime;
    private String ConfirmName;
    /**
     * status is stored as text as received; nothing here restricts it to a fixed set of values.
     */
    private String status;
    private String JdDate;
    private String LastVisitDate;
    /**
     * Roominfo is kept as one string; its dash-joined parts are not split here.
     */
    private String Roominfo;

    public String getPICOID() {
        return PICOID;
    }

    public void setPICOID(String PICOID) {
        this.PICOID = PICOID;
    }

    public String getReferTime() {
        return ReferTime;
    }

    public void setReferTime(String ReferTime) {
        this.ReferTime = ReferTime;
    }

    public String getConfirmName() {
        return ConfirmName;
    }

    public void setConfirmName(String ConfirmName) {
        this.ConfirmName = ConfirmName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJdDate() {
        return JdDate;
    }

    public void setJdDate(String JdDate) {
        this.JdDate = JdDate;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String LastVisitDate) {
        this.LastVisitDate = LastVisitDate;
    }

    public String getRoominfo() {
        return Roominfo;
    }

    public void setRoominfo(String Roominfo) {
        this.Roominfo = Roominfo;
    }
}
