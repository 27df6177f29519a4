/*
 * One room record: text, floor, ID, room, unit, number, status and visibility. Each value is a
 * private string reached through its getter and setter, and the class does no conversion or
 * validation.
 */
package com.lanvavio.app.mode;

public class ChildrenRoomInfo {
    /**
     * Roominfo is a different field from the list named RoomInfo in ChildrenRoom and AllRoomData.
     * Its accessors are getRoominfo and setRoominfo.
     */
    private String Roominfo;

    private String Floor;

    private String RoomGUID;

    private String Room;

    private String Unit;

    private String No;

    private String Status;

    /**
     * IsShow is a string rather than a boolean, so callers compare its text.
     */
    private String IsShow;

    public String getRoominfo() {
        return Roominfo;
    }

    public void setRoominfo(String roominfo) {
        Roominfo = roominfo;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public String getRoomGUID() {
        return RoomGUID;
    }

    public void setRoomGUID(String roomGUID) {
        RoomGUID = roomGUID;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }
}
