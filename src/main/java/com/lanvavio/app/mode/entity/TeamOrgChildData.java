/*
 * One section of the 团队组织架构 view, used for each of the five slots of TeamOrgData. It holds the
 * section names, the head's name and job, a type flag, and the OrgItemData entries in ItemArray,
 * each as a plain get/set pair.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 部门列表
 */
public class TeamOrgChildData {

    private String OrgName;// 部门名称
    private String o_count;
    private String Name;// 部门名称
    private String EmployeeName;// 部门主管名字
    private String JobName;// 主管的岗位
    private String JobID;// 主管的岗位ID
    /**
     * sType is a primitive int, so an object whose setter never ran reads 0. That value is neither
     * of the documented 1 and 2, and any code that branches on sType must decide what 0 means.
     */
    private int sType;// 1-非项目类   2-项目类
    private List<OrgItemData> ItemArray;

    public String getO_count() {
        return o_count;
    }

    public void setO_count(String o_count) {
        this.o_count = o_count;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public List<OrgItemData> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<OrgItemData> itemArray) {
        ItemArray = itemArray;
    }

    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }
}
