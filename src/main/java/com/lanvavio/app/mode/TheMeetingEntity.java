/*
 * Groups three lists, of Datainfomess, DataCstinfo and DataImginfo entries.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class TheMeetingEntity extends BaseEntity {
    public List<Datainfomess> Data;
    public List<DataCstinfo> DataCst;
    public List<DataImginfo> DataImg;

}
