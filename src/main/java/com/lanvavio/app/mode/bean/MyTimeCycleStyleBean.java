/*
 * Serializable holder for one entry with text fields (Title, ID, Name, MaxName, IsNow, Level,
 * InYear, Type), integer fields (Type1, sordid, NullLayoutType, ColorType) and a boolean check
 * state. Getters and setters pass values straight through with no parsing or validation. IsNow,
 * Level and InYear are stored as strings, so any comparison or arithmetic on them is left to
 * callers.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;

public class MyTimeCycleStyleBean implements Serializable {
    private String Title;
    private String ID;
    private String Name;
    private String MaxName;
    private String IsNow;
    private String Level;
    private String InYear;
    private String Type;
    /**
     * The int fields default to 0 until set, unlike the String fields above, which default to
     * null.
     */
    private int Type1;
    private  int sordid;
    private int NullLayoutType;
    private int ColorType;
    /**
     * This is a boxed Boolean with no initial value, so it holds null until setBeforeCheckde runs.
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

    public String getMaxName() {
        return MaxName;
    }

    public void setMaxName(String maxName) {
        MaxName = maxName;
    }

    public String getIsNow() {
        return IsNow;
    }

    public void setIsNow(String isNow) {
        IsNow = isNow;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getInYear() {
        return InYear;
    }

    public void setInYear(String inYear) {
        InYear = inYear;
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

    public int getNullLayoutType() {
        return NullLayoutType;
    }

    public void setNullLayoutType(int nullLayoutType) {
        NullLayoutType = nullLayoutType;
    }

    public int getColorType() {
        return ColorType;
    }

    public void setColorType(int colorType) {
        ColorType = colorType;
    }

    /**
     * This getter unboxes beforeCheckde, so reading it before any setBeforeCheckde call throws
     * NullPointerException.
     */
    public boolean isBeforeCheckde() {
        return beforeCheckde;
    }

    public void setBeforeCheckde(boolean beforeCheckde) {
        this.beforeCheckde = beforeCheckde;
    }
}
