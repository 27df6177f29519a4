/*
 * Holds an ID and a Name with getters only; the class itself never assigns either field.
 */
package com.lanvavio.app.mode.bean;

/**
 * 区域
 */
public class RListBean {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
