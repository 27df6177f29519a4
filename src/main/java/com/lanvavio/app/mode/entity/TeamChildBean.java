/*
 * Describes one child entry of the 团队组织架构 tree. It extends BaseToggle and adds only String fields
 * with get/set pairs. TeamInfo keeps a list of these in TeamList, and TPID carries the project id
 * the entry belongs to. The three head counts are held as text, so callers must parse them before
 * adding or comparing.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.adapter.multitype.BaseToggle;

/**
 * 团队组织架构--项目一级子类
 */
public class TeamChildBean extends BaseToggle {

    // 部门负责人
    private String DSMName;// 部门名称
    private String PID;//专业条线ID
    private String ID;// 部门负责人ID
    private String Name;// 部门负责人名称
    private String ManagerName;// 部门经理名称
    private String TPID;// 项目id
    /**
     * ZUserNum, ZZUserNum and JZUserNum use the same names as the count fields of TeamInfo.
     * Nothing here ties a child's counts to its parent's totals or checks that they add up.
     */
    private String ZUserNum;// 职能用户人数
    private String ZZUserNum;// 置业顾问人数
    private String JZUserNum;// 交付人员人数

    public String getDSMName() {
        return DSMName;
    }

    public void setDSMName(String DSMName) {
        this.DSMName = DSMName;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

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

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public String getTPID() {
        return TPID;
    }

    public void setTPID(String TPID) {
        this.TPID = TPID;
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
}
