/*
 * Read-only user under a post: ID, name and gender, all kept as Strings.
 */
package com.lanvavio.app.mode.entity;

/**
 * 岗位下的用户
 */
public class UserInfoList {
    private String UID;
    private String UName;
    private String Gender;

    public String getUID() {
        return UID;
    }

    public String getUName() {
        return UName;
    }

    public String getGender() {
        return Gender;
    }
}
