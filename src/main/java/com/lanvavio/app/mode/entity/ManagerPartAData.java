/*
 * Carries one record with an ID, a name, a total held as text and a list of PartAUserData entries;
 * it only stores and returns these values.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

//领导A
public class ManagerPartAData {
    private String ID;
    private String Name;
    private String Total;
    /**
     * Assigned by reference in the setter, so edits a caller makes to the same list show through
     * getUserList.
     */
    private List<PartAUserData> UserList;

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

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public List<PartAUserData> getUserList() {
        return UserList;
    }

    public void setUserList(List<PartAUserData> userList) {
        UserList = userList;
    }
}
