/*
 * Holds one customer record as strings plus an isOpen flag, through plain getters and setters. It
 * implements Serializable, so instances can be written with Java serialization, and every field,
 * isOpen included, is non-transient and goes into that form. No constructor is declared, so the
 * strings start null and isOpen starts false.
 */
package com.lanvavio.app.mode.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and bytes written with the earlier shape then fail to
 * deserialize with InvalidClassException.
 */
public class CustomerInfo implements Serializable {

    private String CreateDt;
    private String CstName;
    private String PICID;
    private String PICOID;
    private String ProName;
    private String ReferName;
    private String ReferUnitName;
    private String SalerName;
    private String UnitName;
    private String gender;
    private String mobile;
    private String status;
    /**
     * isShowMobile is a String, not a boolean, so it is checked by comparing text.
     */
    private String isShowMobile;
    private String ID;
    private String Title;


    /**
     * As a bean property this flag is named "open": its accessors are isOpen() and setOpen(), not
     * getIsOpen.
     */
    private boolean isOpen;//是否展开视图

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getCreateDt() {
        return CreateDt;
    }

    public void setCreateDt(String CreateDt) {
        this.CreateDt = CreateDt;
    }

    public String getCstName() {
        return CstName;
    }

    public void setCstName(String CstName) {
        this.CstName = CstName;
    }

    public String getPICID() {
        return PICID;
    }

    public void setPICID(String PICID) {
        this.PICID = PICID;
    }

    public String getPICOID() {
        return PICOID;
    }

    public void setPICOID(String PICOID) {
        this.PICOID = PICOID;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getReferName() {
        return ReferName;
    }

    public void setReferName(String ReferName) {
        this.ReferName = ReferName;
    }

    public String getReferUnitName() {
        return ReferUnitName;
    }

    public void setReferUnitName(String ReferUnitName) {
        this.ReferUnitName = ReferUnitName;
    }

    public String getSalerName() {
        return SalerName;
    }

    public void setSalerName(String SalerName) {
        this.SalerName = SalerName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsShowMobile() {
        return isShowMobile;
    }

    public void setIsShowMobile(String isShowMobile) {
        this.isShowMobile = isShowMobile;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter and the field differ only in case, so the bare assignment writes the field
     * Title.
     */
    public void setTitle(String title) {
        Title = title;
    }
}
