/*
 * A tree node for a team hierarchy. TeamList holds child TeamThree nodes and UserList holds
 * TeamFire members, so walking TeamList recursively visits the whole tree. The expand flag starts
 * false and parentName starts empty; both are private and reached only through their accessors,
 * unlike the public data fields. Num is kept as a string.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class TeamThree extends BaseEntity {

    public String CID;
    public String CName;
    public String tag;
    public ArrayList<TeamFire> UserList;
    /**
     * Holds children of the same type and stays null until set, so check it before recursing.
     */
    public ArrayList<TeamThree> TeamList;
    public String Num;
    private boolean expand = false;  //是否展开

    /**
     * Starts empty rather than null, so it can be shown or concatenated before setParentName runs.
     */
    private String parentName = ""; //父节点名称

    public String getCID() {
        return CID;
    }

    public void setCID(String cID) {
        CID = cID;
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String cName) {
        CName = cName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<TeamFire> getUserList() {
        return UserList;
    }

    public void setUserList(ArrayList<TeamFire> userList) {
        UserList = userList;
    }

    public ArrayList<TeamThree> getTeamList() {
        return TeamList;
    }

    public void setTeamList(ArrayList<TeamThree> teamList) {
        TeamList = teamList;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
