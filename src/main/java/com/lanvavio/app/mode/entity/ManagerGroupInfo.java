/*
 * Holds one node of a job tree: a job with its user list, a count and a name, plus a nested list
 * of child nodes of this same class, so a whole hierarchy can be built by nesting. It extends
 * BaseToggle and keeps the toggle's open or closed state in its own field through the overridden
 * accessors. Every value is a plain field with no checks, and each starts as null or false until
 * set.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.adapter.multitype.BaseToggle;

import java.util.List;

public class ManagerGroupInfo extends BaseToggle {
    /**
     * JobName
     * UserList
     * JobID
     * tag:是用来辨别是否是最后一级的
     * {
     * UserID：用户id
     * Online：是否在线（0不在线，1在线）
     * EmployeeName：姓名
     * JobName：职位名称
     * }
     */
    private boolean isClose;
    private String JobName;
    private String JobID;
    private String UserNums;
    private String ManagerName;
    /**
     * The list reference is stored as passed in, so a caller that later edits its own list changes
     * what getUserList returns.
     */
    private List<UserInfoList> UserList;
    private String tag;
    /**
     * Child nodes of this same class. This class sets no depth limit, and a null or empty list
     * leaves the node without children, so a recursive walk must check for both.
     */
    private List<ManagerGroupInfo> GroupList;
    private String upJobId;

    public String getUpJobId() {
        return upJobId;
    }

    public void setUpJobId(String upJobId) {
        this.upJobId = upJobId;
    }

    public List<ManagerGroupInfo> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<ManagerGroupInfo> groupList) {
        GroupList = groupList;
    }
    @Override
    public boolean isClose() {
        return isClose;
    }

    @Override
    public void setClose(boolean close) {
        isClose = close;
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

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<UserInfoList> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserInfoList> userList) {
        UserList = userList;
    }

    public String getUserNums() {
        return UserNums;
    }

    public void setUserNums(String userNums) {
        UserNums = userNums;
    }
}
