/*
 * Customer record that exposes its four public string fields through matching getters and setters.
 * Because the fields are public, callers can also set them directly without going through the
 * setters.
 */
package com.lanvavio.app.mode;

/**
 * 客户端对象
 */
public class ChildBean extends BaseEntity {
    public String UID;

    public String UName;

    public String gender;

    public String Mobile;
    public String getUID() {
        return UID;
    }

    public void setUID(String uID) {
        UID = uID;
    }

    public String getUName() {
        return UName;
    }

    public void setUName(String uName) {
        UName = uName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    /**
     * This is the only constructor, so every instance is built with all four values. The class has
     * no no-argument constructor.
     */
    public ChildBean(String UID, String UName, String gender, String Mobile){
        this.UID=UID;
        this.UName=UName;
        this.gender=gender;
        this.Mobile=Mobile;
    }
}
