/*
 * Holds one row of a tally: an ID, a Name, four counts named DueNums, SingInNums, CheckPendingNums
 * and FinishNums, and an IsLastLevel marker. The counts are Strings, not numbers, so callers parse
 * them before summing and get null when unset.
 */
package com.lanvavio.app.mode.entity;

public class DataBbEntity {
	private String ID;
	private String Name;
	private String DueNums;
	private String SingInNums;
	private String CheckPendingNums;
	private String FinishNums;
	/**
	 * IsLastLevel is text rather than a boolean, so callers must compare whatever value it carries
	 * as a string.
	 */
	private String IsLastLevel;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDueNums() {
		return DueNums;
	}
	public void setDueNums(String dueNums) {
		DueNums = dueNums;
	}
	public String getSingInNums() {
		return SingInNums;
	}
	public void setSingInNums(String singInNums) {
		SingInNums = singInNums;
	}
	public String getCheckPendingNums() {
		return CheckPendingNums;
	}
	public void setCheckPendingNums(String checkPendingNums) {
		CheckPendingNums = checkPendingNums;
	}
	public String getFinishNums() {
		return FinishNums;
	}
	public void setFinishNums(String finishNums) {
		FinishNums = finishNums;
	}
	public String getIsLastLevel() {
		return IsLastLevel;
	}
	public void setIsLastLevel(String isLastLevel) {
		IsLastLevel = isLastLevel;
	}
}
