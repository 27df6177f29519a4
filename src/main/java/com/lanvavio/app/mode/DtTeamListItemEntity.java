/*
 * One team with an ID, a name, two user counts and a list of TeamKaifashangEntity. Each field is
 * public and also has a getter and setter. isShowView is a UI-side flag that starts false.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class DtTeamListItemEntity extends BaseEntity {
    public String ID;
    public String Name;
    public String ZZUserNum;
    public String JZUserNum;
    public ArrayList<TeamKaifashangEntity> tList;
    /**
     * This flag is not read or set by any getter or setter, and toString leaves it out.
     */
    public boolean isShowView = false;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getZZUserNum() {
        return ZZUserNum;
    }

    public void setZZUserNum(String ZZUserNum) {
        this.ZZUserNum = ZZUserNum;
    }

    public String getJZUserNum() {
        return JZUserNum;
    }

    public void setJZUserNum(String JZUserNum) {
        this.JZUserNum = JZUserNum;
    }

    public ArrayList<TeamKaifashangEntity> gettList() {
        return tList;
    }

    public void settList(ArrayList<TeamKaifashangEntity> tList) {
        this.tList = tList;
    }

    @Override
    public String toString() {
        // tList is printed through the list's own toString, which calls toString on each element,
        // and prints null when the list is unset.
        return "DtTeamListItemEntity{" +
                "ID='" + ID + '\'' +
                ", Name='" + Name + '\'' +
                ", ZZUserNum='" + ZZUserNum + '\'' +
                ", JZUserNum='" + JZUserNum + '\'' +
                ", tList=" + tList +
                '}';
    }
}
