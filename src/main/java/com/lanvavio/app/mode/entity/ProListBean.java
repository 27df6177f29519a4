/*
 * Holds one selectable entry with an id and a name, both as text, read and written only through
 * the plain accessors.
 */
package com.lanvavio.app.mode.entity;

public class ProListBean {

    /**
     * PID : 1
     * PName : 全国
     */
    private String PID;
    private String PName;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }
}
