/*
 * Root of the 团队业绩 tree, holding an org id and name and two lists. ChildArray holds TeamTeamChild
 * nodes, which nest one level further into TeamTeamChild02. ItemArray holds TeamItemChild job
 * nodes that sit directly under the root. Either list may be null until set.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 团队业绩
 */
public class TeamTeam {

    private String OrgID;// id
    private String OrgName;// 名称
    private List<TeamTeamChild> ChildArray;// 数组类型
    private List<TeamItemChild> ItemArray;// 数组类型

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

    public List<TeamTeamChild> getChildArray() {
        return ChildArray;
    }

    public void setChildArray(List<TeamTeamChild> childArray) {
        ChildArray = childArray;
    }

    public List<TeamItemChild> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<TeamItemChild> itemArray) {
        ItemArray = itemArray;
    }
}
