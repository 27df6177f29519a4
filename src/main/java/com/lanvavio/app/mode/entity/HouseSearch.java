/*
 * Holds one search result as an ID, a Title and a Name, all Strings with plain accessors and no
 * checks.
 */
package com.lanvavio.app.mode.entity;

public class HouseSearch {

	private String ID; //id

	private String Title;

	private String Name;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
