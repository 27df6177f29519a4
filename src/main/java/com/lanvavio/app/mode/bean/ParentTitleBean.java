/*
 * Serializable holder of ID, Name, BuildClass and BuildType strings and an integer isSelect
 * marker. Each accessor stores or returns its field unchanged.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;

public class ParentTitleBean implements Serializable {
    private String ID;
    private int isSelect;//选中标识
    private String Name;
    private String BuildClass;
    private String BuildType;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Returns 0 until setIsSelect runs, since the int field has no other initial value.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBuildClass() {
        return BuildClass;
    }

    public void setBuildClass(String buildClass) {
        BuildClass = buildClass;
    }

    public String getBuildType() {
        return BuildType;
    }

    public void setBuildType(String buildType) {
        BuildType = buildType;
    }
}
