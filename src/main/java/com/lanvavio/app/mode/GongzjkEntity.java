/*
 * A response holding start and end date text, an isClick value as text and a list of Shumu rows.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class GongzjkEntity extends BaseEntity {

    public String startDt;
    public String endDt;
    public String isClick;
    public ArrayList<Shumu> Data;

}
