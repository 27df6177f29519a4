/*
 * One 岗位 node in the team tree, holding a job id and name plus the TeamUserInfo people under it in
 * ItemArray. It is the job-level list type used by TeamTeam, TeamTeamChild and TeamTeamChild02
 * alike.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.adapter.multitype.BaseToggle;

import java.util.List;

/**
 * 团队组织架构--岗位
 */
public class TeamItemChild extends BaseToggle {

    private String Flag;
    /**
     * isClosed and isInner default to false. Their accessors follow boolean bean naming,
     * isClosed()/setClosed() and isInner()/setInner(), so the setter names drop the "is".
     */
    private boolean isClosed;
    private boolean isInner;
    private String tag;
    private String JobID;// 岗位id
    private String JobName;// 岗位名称
    private List<TeamUserInfo> ItemArray;// 具体部门的人员信息

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public boolean isInner() {
        return isInner;
    }

    public void setInner(boolean inner) {
        isInner = inner;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public List<TeamUserInfo> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<TeamUserInfo> itemArray) {
        ItemArray = itemArray;
    }
}
