/*
 * Middle level of the 团队业绩 tree: a 项目条线 node with its own id, name and a ZUserNum count held as
 * text. ChildArray holds TeamTeamChild02 project nodes, while ItemArray holds TeamItemChild job
 * nodes attached at this level. A full walk of the tree must therefore read both lists.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 团队业绩--项目条线
 */
public class TeamTeamChild {

    private String OrgID;// id
    private String OrgName;// 条线名称
    private String ZUserNum;// 职能用户人数
    private List<TeamTeamChild02> ChildArray;
    private List<TeamItemChild> ItemArray;

    public String getZUserNum() {
        return ZUserNum;
    }

    public void setZUserNum(String ZUserNum) {
        this.ZUserNum = ZUserNum;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public List<TeamTeamChild02> getChildArray() {
        return ChildArray;
    }

    public void setChildArray(List<TeamTeamChild02> childArray) {
        ChildArray = childArray;
    }

    public List<TeamItemChild> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<TeamItemChild> itemArray) {
        ItemArray = itemArray;
    }
}
