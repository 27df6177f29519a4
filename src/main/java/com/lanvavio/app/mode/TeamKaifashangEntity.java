/*
 * A recursive group node: GroupList holds child groups of the same type, and UserList holds
 * ChildBean members.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class TeamKaifashangEntity extends BaseNetDataEntity {
	public String JobID;
	public String JobName;
	public String tag;
	public ArrayList<ChildBean> UserList;
	public ArrayList<TeamKaifashangEntity> GroupList;
}
