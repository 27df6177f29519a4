/*
 * News type option holding an ID and a Name, read through getters only.
 */
package com.lanvavio.app.mode.entity;

/**
 * 新闻类型
 */
public class ZKKXNewsTypeWheel {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
