/*
 * Holds one person's profile record: name, job, picture link, organisation and unit names, contact
 * and identity numbers, education, length of service, join date and last login time. Each value is
 * kept exactly as text, dates and durations included, so no parsing or formatting happens here.
 * Getters return null for any field never set.
 */
package com.lanvavio.app.mode.entity;

public class ManagerUserInfo {
    /**
     *{"JobName":"专员","TPName":"二级城市","ProName":"贵阳市","IdCard":"","OrgAllName":"","Education":"初中及以下","JoinProDateTime":"2016-08-01","ID":"","LastloginDt":"2017-01-25 08:29:42","SMName":"","Name":"","UnitName":"合计0","WorkYears":"0年1个月","PicUrl":"","Mobile":""}
     *
     */
    private String Name;
    private String JobName;
    /**
     * The picture link is stored unchecked, so code that loads it must handle an empty or null
     * value.
     */
    private String PicUrl;
    private String ProName;
    private String SMName;
    private String UnitName;
    private String TPName;
    private String OrgAllName;
    private String Mobile;
    /**
     * Identity number kept as plain text and returned unchanged by its getter; nothing in this
     * class masks or shortens it, and the same holds for Mobile.
     */
    private String IdCard;
    private String Education;
    /**
     * In the sample above, service length is a readable phrase of years and months, not a number,
     * so it cannot be compared or summed without parsing.
     */
    private String WorkYears;
    /**
     * The two timestamps differ in form in the sample: the join value is a date alone and the
     * last-login value is a date with time. Comparing them therefore needs parsing into one type,
     * not string comparison.
     */
    private String JoinProDateTime;
    private String LastloginDt;
    private String ID;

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

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getSMName() {
        return SMName;
    }

    public void setSMName(String SMName) {
        this.SMName = SMName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getTPName() {
        return TPName;
    }

    public void setTPName(String TPName) {
        this.TPName = TPName;
    }

    public String getOrgAllName() {
        return OrgAllName;
    }

    public void setOrgAllName(String orgAllName) {
        OrgAllName = orgAllName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getWorkYears() {
        return WorkYears;
    }

    public void setWorkYears(String workYears) {
        WorkYears = workYears;
    }

    public String getJoinProDateTime() {
        return JoinProDateTime;
    }

    public void setJoinProDateTime(String joinProDateTime) {
        JoinProDateTime = joinProDateTime;
    }

    public String getLastloginDt() {
        return LastloginDt;
    }

    public void setLastloginDt(String lastloginDt) {
        LastloginDt = lastloginDt;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
