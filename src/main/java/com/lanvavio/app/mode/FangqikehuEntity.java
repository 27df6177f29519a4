/*
 * A response pairing a name and mobile with a list of FangqiEntity records.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class FangqikehuEntity extends BaseEntity{
    public String name;
    public String mobile;
    public ArrayList<FangqiEntity> Data;
}
