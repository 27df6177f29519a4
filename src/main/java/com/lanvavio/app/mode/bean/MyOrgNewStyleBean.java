/*
 * Serializable holder for one entry's text fields (Title, ID, Name, Type) and integer fields
 * (Type1, sordid, ColorType, NullLayoutType), plus a boolean check state. Each getter returns its
 * field unchanged and each setter overwrites it, so the class only stores values.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;

public class MyOrgNewStyleBean implements Serializable {

    private String Title;
    private String ID;
    private String Name;
    private String Type;
    private int Type1;
    /**
     * The int fields start at 0 until set, while the String fields start at null.
     */
    private int sordid;
    private int ColorType;
    private int NullLayoutType;
    /**
     * This is a boxed Boolean, so it starts as null rather than false.
     */
    private Boolean beforeCheckde;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public int getType1() {
        return Type1;
    }

    public void setType1(int type1) {
        Type1 = type1;
    }

    public int getSordid() {
        return sordid;
    }

    public void setSordid(int sordid) {
        this.sordid = sordid;
    }

    public int getColorType() {
        return ColorType;
    }

    public void setColorType(int colorType) {
        ColorType = colorType;
    }

    public int getNullLayoutType() {
        return NullLayoutType;
    }

    public void setNullLayoutType(int nullLayoutType) {
        NullLayoutType = nullLayoutType;
    }

    /**
     * Call setBeforeCheckde first, because this getter unboxes the null default and would throw
     * NullPointerException.
     */
    public boolean isBeforeCheckde() {
        return beforeCheckde;
    }

    public void setBeforeCheckde(boolean beforeCheckde) {
        this.beforeCheckde = beforeCheckde;
    }
}
