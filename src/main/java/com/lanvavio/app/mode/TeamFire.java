/*
 * A team member record of five strings. The fields are public and also have matching getters and
 * setters, so values can be read either way; the accessors add no checks.
 */
package com.lanvavio.app.mode;

public class TeamFire extends BaseDataEitity {
    public String UID;
    public String UName;
    public String gender;
    public String Mobile;
    public String tag;

    public String getUID() {
        return UID;
    }

    /**
     * The parameter uID differs from the field UID only in case, which is why the plain assignment
     * reaches the field.
     */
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
