/*
 * Holds a Name, a check flag and two separate id strings, ID and id, which Java treats as distinct
 * fields.
 */
package com.lanvavio.app.mode.bean;

public class ProcessFilterBean {

    private String ID;
    private String id;
    private String Name;
    private boolean isChecked;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Fills only the lowercase id. ID stays null until setID is called, so getID and getId can
     * return different values.
     */
    public ProcessFilterBean(String id, String name, boolean isChecked) {
        this.id = id;
        Name = name;
        this.isChecked = isChecked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
