/*
 * Serializable holder for one selectable entry. It has text fields for Title, ID, Name, Type,
 * BuildClass, BuildType and flag; integer fields for Type1, sordid, ColorType, NullLayoutType and
 * isSelect; and two boxed Boolean check states. The accessors only store and return values.
 * CheckBoxCheckde has both a boolean and a Boolean form of its getter and setter.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;

public class MyYeTaiBean implements Serializable {
    private String Title;
    private String ID;
    private String Name;
    private String Type;
    private int Type1;
    private int sordid;
    private int ColorType;
    private int NullLayoutType;
    /**
     * Both Boolean fields start as null, so the primitive-returning getters below need a setter
     * call first.
     */
    private Boolean beforeCheckde;
    private Boolean CheckBoxCheckde;
    private int isSelect;//选中标识
    private String BuildClass;
    private String BuildType;
    private String flag;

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
     * This getter unboxes beforeCheckde and throws NullPointerException until setBeforeCheckde has
     * run. No Boolean-returning variant exists for this field.
     */
    public boolean isBeforeCheckde() {
        return beforeCheckde;
    }

    public void setBeforeCheckde(boolean beforeCheckde) {
        this.beforeCheckde = beforeCheckde;
    }

    /**
     * This getter unboxes CheckBoxCheckde, so it throws NullPointerException while the field is
     * null. getCheckBoxCheckde returns the null instead.
     */
    public boolean isCheckBoxCheckde() {
        return CheckBoxCheckde;
    }

    public Boolean getCheckBoxCheckde() {
        return CheckBoxCheckde;
    }

    /**
     * The Boolean overload accepts null, which puts the field back into its unset state. The
     * boolean overload below can only store true or false.
     */
    public void setCheckBoxCheckde(Boolean checkBoxCheckde) {
        CheckBoxCheckde = checkBoxCheckde;
    }

    public void setCheckBoxCheckde(boolean checkBoxCheckde) {
        CheckBoxCheckde = checkBoxCheckde;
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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
