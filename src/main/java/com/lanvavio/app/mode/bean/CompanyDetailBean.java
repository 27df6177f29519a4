/*
 * Carries the data for one company detail on top of BaseEntity: three lists with different element
 * types, plus four Strings for a manager name, a job name and two user counts. Only getters and
 * setters exist and there is no constructor logic, so every field stays null until a setter or a
 * deserializer fills it. The counts are text and must be parsed before any arithmetic.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.CompanyHeaderInfo;
import com.lanvavio.app.mode.entity.ManagerGroupInfo;
import com.lanvavio.app.mode.entity.TeamInfo;

import java.util.List;

public class CompanyDetailBean extends BaseEntity {

    /**
     * The field is named ManageGroupInfo but its element type is ManagerGroupInfo; the accessors
     * follow the field name.
     */
    private List<ManagerGroupInfo> ManageGroupInfo;

    /**
     * Despite its name, this list holds CompanyHeaderInfo entries; the TeamInfo entries live in
     * DtTeamList.
     */
    private List<CompanyHeaderInfo> DtTeamInfo;

    private List<TeamInfo> DtTeamList;

    private String ManageName;

    private String ManageJobName;

    /**
     * Kept as text, as is TeamUserNums; for example Integer.parseInt("12") yields 12, but
     * non-numeric text throws NumberFormatException.
     */
    private String ManageUserNums;

    private String TeamUserNums;

    public List<ManagerGroupInfo> getManageGroupInfo() {
        return ManageGroupInfo;
    }

    public void setManageGroupInfo(List<ManagerGroupInfo> manageGroupInfo) {
        ManageGroupInfo = manageGroupInfo;
    }

    public List<CompanyHeaderInfo> getDtTeamInfo() {
        return DtTeamInfo;
    }

    public void setDtTeamInfo(List<CompanyHeaderInfo> dtTeamInfo) {
        DtTeamInfo = dtTeamInfo;
    }

    public List<TeamInfo> getDtTeamList() {
        return DtTeamList;
    }

    public void setDtTeamList(List<TeamInfo> dtTeamList) {
        DtTeamList = dtTeamList;
    }

    public String getManageName() {
        return ManageName;
    }

    public void setManageName(String manageName) {
        ManageName = manageName;
    }

    public String getManageJobName() {
        return ManageJobName;
    }

    public void setManageJobName(String manageJobName) {
        ManageJobName = manageJobName;
    }

    public String getManageUserNums() {
        return ManageUserNums;
    }

    public void setManageUserNums(String manageUserNums) {
        ManageUserNums = manageUserNums;
    }

    public String getTeamUserNums() {
        return TeamUserNums;
    }

    public void setTeamUserNums(String teamUserNums) {
        TeamUserNums = teamUserNums;
    }
}
