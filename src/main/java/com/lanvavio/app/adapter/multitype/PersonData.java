/*
 * Holds one team member's name, ID and gender for a list row; PersonDataProvider reads the gender
 * to pick the icon and sends the ID on click.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 团队人物信息
 * 
 */
public class PersonData {
	private String EmployeeName;// 名字
	private String EmployeeID;// 工号
	private String Gender;// 性别

	public String getEmployeeName() {
		return EmployeeName;
	}

	public void setEmployeeName(String employeeName) {
		EmployeeName = employeeName;
	}

	public String getEmployeeID() {
		return EmployeeID;
	}

	public void setEmployeeID(String employeeID) {
		EmployeeID = employeeID;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}
}
