/*
 * Top level of the 团队组织架构 data for one project: the project id and name, three head counts, and a
 * TeamList of TeamChildBean children. The counts are Strings, so a total across children has to be
 * parsed and summed by the caller rather than read from here.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 团队组织架构
 */
public class TeamInfo {

    private String ID;// id
    private String DSMName;// 专业线名称
    private String TPID;// 项目ID
    private String TPName;// 项目名称
    private String ZUserNum;// 职能部门人数
    private String ZZUserNum;// 置业顾问人数
    private String JZUserNum;// 交付人员人数

    /**
     * TeamList is null until setTeamList runs, and getTeamList hands back that same list object.
     * Callers iterating it should guard against null, and any edits they make through it change
     * this instance.
     */
    private List<TeamChildBean> TeamList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDSMName() {
        return DSMName;
    }

    public void setDSMName(String DSMName) {
        this.DSMName = DSMName;
    }

    public String getTPID() {
        return TPID;
    }

    public void setTPID(String TPID) {
        this.TPID = TPID;
    }

    public String getTPName() {
        return TPName;
    }

    public void setTPName(String TPName) {
        this.TPName = TPName;
    }

    public String getZUserNum() {
        return ZUserNum;
    }

    public void setZUserNum(String ZUserNum) {
        this.ZUserNum = ZUserNum;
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

    public List<TeamChildBean> getTeamList() {
        return TeamList;
    }

    public void setTeamList(List<TeamChildBean> teamList) {
        TeamList = teamList;
    }
}
