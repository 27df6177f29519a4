/*
 * Groups the 团队组织架构 data into five TeamOrgChildData sections: Department, Item, BrandAndMarketing,
 * BranchCompany and Other. Each has its own get/set pair. Because all five share one type, code
 * written for one section reads any of the others. Any slot is null when it was never set, so
 * callers should check each one separately.
 */
package com.lanvavio.app.mode.entity;

/**
 * 团队组织架构
 */
public class TeamOrgData {

    private TeamOrgChildData Department;
    private TeamOrgChildData Item;
    private TeamOrgChildData BrandAndMarketing;
    private TeamOrgChildData BranchCompany;
    private TeamOrgChildData Other;

    public TeamOrgChildData getDepartment() {
        return Department;
    }

    public void setDepartment(TeamOrgChildData department) {
        Department = department;
    }

    public TeamOrgChildData getItem() {
        return Item;
    }

    public void setItem(TeamOrgChildData item) {
        Item = item;
    }

    public TeamOrgChildData getBrandAndMarketing() {
        return BrandAndMarketing;
    }

    public void setBrandAndMarketing(TeamOrgChildData brandAndMarketing) {
        BrandAndMarketing = brandAndMarketing;
    }

    public TeamOrgChildData getBranchCompany() {
        return BranchCompany;
    }

    public void setBranchCompany(TeamOrgChildData branchCompany) {
        BranchCompany = branchCompany;
    }

    public TeamOrgChildData getOther() {
        return Other;
    }

    public void setOther(TeamOrgChildData other) {
        Other = other;
    }
}
