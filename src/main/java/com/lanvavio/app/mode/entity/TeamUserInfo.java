/*
 * One person in the 团队组织架构 data, reached through TeamItemChild.ItemArray. It holds company and
 * unit membership, employee identity, contact details, audit fields and a job id/name pair. Every
 * field is a String with a matching get/set pair and no checks. Values such as IsUnitLeader,
 * WorkYears or the timestamps therefore arrive as text, and any flag, number or date must be
 * parsed by the caller. The accessors are listed alphabetically, not in field order.
 */
package com.lanvavio.app.mode.entity;

/**
 * 团队组织架构--人员信息
 */
public class TeamUserInfo {

    /**
     * CompanyID/CompanyName and UnitID/UnitName come in id-plus-label pairs. Nothing here keeps a
     * pair consistent, so setting one half without the other can leave the id and the name
     * pointing at different units.
     */
    private String CompanyID;
    private String CompanyName;
    private String UnitID;
    private String UnitName;
    /**
     * IsUnitLeader is text rather than a boolean, so its getter is getIsUnitLeader. A caller has
     * to compare the string against whatever value marks a leader instead of testing it directly.
     */
    private String IsUnitLeader;
    private String EmployeeCode;
    private String EmployeeName;
    private String UserName;
    private String Status;
    private String PostCode;
    private String WorkYears;
    private String ID;
    /**
     * Password is stored and returned exactly as set, with no masking or clearing in this class.
     * Anyone holding the object can read it back through getPassword.
     */
    private String Password;
    /**
     * Creator, CreateTime, Updator and UpdateTime record who created and last changed the record,
     * and when. The times are plain strings with no format enforced here, so ordering by them
     * depends on the text as supplied.
     */
    private String Creator;
    private String CreateTime;
    private String Updator;
    private String UpdateTime;
    private String IdCard;
    private String Gender;
    private String Address;
    private String Education;
    private String Mobile;
    private String OfficeTel;
    private String OfficeMail;
    private String ImportStatus;
    private String EmployeeStatus;
    /**
     * JobName1 and JobID1 carry a 1 suffix, so their accessors are getJobName1 and getJobID1.
     * These names differ from the JobName/JobID accessors on TeamItemChild.
     */
    private String JobName1;// 岗位名称
    private String JobID1;// 岗位id

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeStatus() {
        return EmployeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        EmployeeStatus = employeeStatus;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getID() {
        return ID;
    }

    /**
     * setID writes this.ID because its parameter shares the field's name. Every other setter here
     * takes a lower-case parameter and assigns its field directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getImportStatus() {
        return ImportStatus;
    }

    public void setImportStatus(String importStatus) {
        ImportStatus = importStatus;
    }

    public String getIsUnitLeader() {
        return IsUnitLeader;
    }

    public void setIsUnitLeader(String isUnitLeader) {
        IsUnitLeader = isUnitLeader;
    }

    public String getJobID1() {
        return JobID1;
    }

    public void setJobID1(String jobID1) {
        JobID1 = jobID1;
    }

    public String getJobName1() {
        return JobName1;
    }

    public void setJobName1(String jobName1) {
        JobName1 = jobName1;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getOfficeMail() {
        return OfficeMail;
    }

    public void setOfficeMail(String officeMail) {
        OfficeMail = officeMail;
    }

    public String getOfficeTel() {
        return OfficeTel;
    }

    public void setOfficeTel(String officeTel) {
        OfficeTel = officeTel;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdator() {
        return Updator;
    }

    public void setUpdator(String updator) {
        Updator = updator;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getWorkYears() {
        return WorkYears;
    }

    public void setWorkYears(String workYears) {
        WorkYears = workYears;
    }
}
