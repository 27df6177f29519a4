/*
 * Holds one filter option as an ID, a name and a checked flag. The flag is kept as a String rather
 * than a boolean. The class is Serializable and has no no-argument constructor, so code that
 * builds one must supply at least the ID and the name.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;

public class CommonFilterEntity implements Serializable {

    private String ID;

    private String Name;

    /**
     * The two-argument constructor leaves this null, so callers should not assume it holds any
     * value.
     */
    private String ISChecked;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getISChecked() {
        return ISChecked;
    }

    public void setISChecked(String ISChecked) {
        this.ISChecked = ISChecked;
    }

    public CommonFilterEntity(String ID, String name) {
        this.ID = ID;
        Name = name;
    }

    public CommonFilterEntity(String ID, String name, String ISChecked) {
        this.ID = ID;
        Name = name;
        this.ISChecked = ISChecked;
    }
}
