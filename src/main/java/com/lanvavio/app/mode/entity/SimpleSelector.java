/*
 * Filter option with a Name and an IsSay string, exposed through getters only.
 */
package com.lanvavio.app.mode.entity;

/**
 * 筛选条件
 */
public class SimpleSelector {
    private String Name;
    private String IsSay;

    public String getName() {
        return Name;
    }

    public String getIsSay() {
        return IsSay;
    }
}
