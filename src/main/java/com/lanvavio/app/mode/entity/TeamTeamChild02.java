/*
 * Lowest org level of the 团队业绩 tree, a project node with an id and name. Its ItemArray of
 * TeamItemChild leads to jobs and then to TeamUserInfo people. It has no ChildArray, so org
 * nesting stops here.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 团队业绩--项目
 */
public class TeamTeamChild02 {

    private String OrgID;// id
    private String OrgName;// 条线名称
    private List<TeamItemChild> ItemArray;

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

    public List<TeamItemChild> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<TeamItemChild> itemArray) {
        ItemArray = itemArray;
    }
}
