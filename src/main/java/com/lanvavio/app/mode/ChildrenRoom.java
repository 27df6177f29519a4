/*
 * Wrapper around a list of room records, kept in one private field and reached through its getter
 * and setter.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class ChildrenRoom {
    private List<ChildrenRoomInfo> RoomInfo;

    public List<ChildrenRoomInfo> getRoomInfo() {
        return RoomInfo;
    }

    public void setRoomInfo(List<ChildrenRoomInfo> roomInfo) {
        RoomInfo = roomInfo;
    }
}
