/*
 * A member with UID, UName, gender and Mobile, like TeamFire but without tag or accessors.
 */
package com.lanvavio.app.mode;

public class UserList extends BaseDataEitity {
    public String UID;
    public String UName;
    public String gender;
    public String Mobile;
}
