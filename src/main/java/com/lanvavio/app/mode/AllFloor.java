/*
 * Wrapper around a list of floor records, kept in one private field and reached through its getter
 * and setter.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class AllFloor {
    private List<FloorInfo> Floor;

    public List<FloorInfo> getFloor() {
        return Floor;
    }

    public void setFloor(List<FloorInfo> floor) {
        Floor = floor;
    }
}
