/*
 * A tree node for groups. Each node holds a job ID and name, a list of users and a list of child
 * GlistBean groups, so groups can nest to any depth. It also keeps a tag, an expand flag that
 * starts false and a parentName.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class GlistBean extends BaseEntity {
	/**
	 * JobID : 99555ac6-829c-4ab6-b365-585795a20f83 JobName : 某销售团队组员
	 */
	private String JobID;
	private String JobName;
	private String tag;
	// 定义个expand字段，让设配器存储expand状态
	private boolean expand = false;

	private ArrayList<ChildBean> UserList;
	/**
	 * Nodes must form a tree rather than a cycle, or a recursive walk over GroupList would never
	 * end.
	 */
	private ArrayList<GlistBean> GroupList;

	/**
	 * Unlike the other String fields, which start null, parentName is initialised to a non-null
	 * value.
	 */
	private String parentName = "";

	public String getJobID() {
		return JobID;
	}

	public void setJobID(String JobID) {
		this.JobID = JobID;
	}

	public String getJobName() {
		return JobName;
	}

	public void setJobName(String JobName) {
		this.JobName = JobName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isExpand() {
		return expand;
	}

	/**
	 * setExpand only stores the flag; any visible change depends on whatever code reads isExpand.
	 */
	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public ArrayList<ChildBean> getUserList() {
		return UserList;
	}

	public void setUserList(ArrayList<ChildBean> UserList) {
		this.UserList = UserList;
	}

	public ArrayList<GlistBean> getGroupList() {
		return GroupList;
	}

	public void setGroupList(ArrayList<GlistBean> GroupList) {
		this.GroupList = GroupList;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

}
