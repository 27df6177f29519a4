/*
 * Employee account record with identity, organisation, job, contact and status fields, all
 * strings, plus an isChecked boolean.
 */
package com.lanvavio.app.mode;

/**
 * 员工信息
 *
 */
public class EmployeeEntity extends BaseDataEitity {
    public String ID;//员工ID
    public String UnitID;//单元ID
    public String JobID;//岗位ID
    public String Password;//密码
    public String ISMASTER;//是否主账号
    public String Gender;//性别
    public String EmployeeName;//员工名
    public String UserName;//登录账号
    public String UnitName;//家庭单位
    public String CompanyID;

    public String CompanyName;
    public String Status;//员工状态
    public String Address;//家庭地址
    public String JobName;//岗位
    public String PostCode;//有效与否
    public String IsUnitLeader;//是否是主管领导
    public String OfficeTel;//办公室电话
    public String EmployeeCode;
    public String EmployeeStatus;
    public String Mobile;//手机号码
    public String OfficeMail;//办公邮箱
    public String Online;//在线与否
    /**
     * isChecked starts false and sits alongside the inherited isSelected flag.
     */
    public boolean isChecked;//是否选中置灰
    public String getEmployeeName() {
        return EmployeeName;
    }
    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    @Override
    public String toString() {
        // Prints only UserName and EmployeeName; every other field is left out of the text.
        return "EmployeeEntity [UserName=" + UserName+", "+"EmployeeName="+ EmployeeName +"]" ;
    }
}
