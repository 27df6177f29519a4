/*
 * Pairs one floor label with the room records on that floor. Both values live in private fields
 * and are reached through getters and setters.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class AllRoomData {
    private String Floor;
    /**
     * Rooms on the floor named by Floor. The field is null until setRoomInfo is called.
     */
    private List<ChildrenRoomInfo> RoomInfo;

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public List<ChildrenRoomInfo> getRoomInfo() {
        return RoomInfo;
    }

    public void setRoomInfo(List<ChildrenRoomInfo> roomInfo) {
        RoomInfo = roomInfo;
    }
}
