/*
 * A single entry with Name, ID and Type strings, extending BaseEntity.
 */
package com.lanvavio.app.mode;

public class ProListBean extends BaseEntity {
    public String Name;
    public String ID;
    public String Type;
}
