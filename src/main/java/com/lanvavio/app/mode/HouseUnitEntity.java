/*
 * One unit and its rooms. It holds the unit label and a list of Rooms, where each room has an ID,
 * a room label, status text and display price text.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class HouseUnitEntity extends BaseDataEitity{

    //{"unit":"1单元","rooms":[{"roomguid":"9a935ea7-01e0-486f-98de-efff51c6f33f","room":"101","Status":"已售","showprice":"买完打九折"},{
    // "roomguid":"9a935ea7-0ste-486f-98de-efff51c6f33f","room":"10s1","Status":"可售","showprice":"买完打九折"}]}
    public String unit;
    /**
     * Rooms is a static nested class that does not extend BaseDataEitity, so a room can be created
     * without a HouseUnitEntity and carries only its four fields.
     */
    public List<Rooms> rooms;

    public static class Rooms{
        public String roomguid;
        public String room;
        public String Status;
        public String  showprice;

    }

}
