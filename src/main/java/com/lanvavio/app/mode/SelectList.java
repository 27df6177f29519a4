/*
 * A Name and ID pair whose only constructor requires both values, so no no-argument instance can
 * be made; the fields are also public.
 */
package com.lanvavio.app.mode;

public class SelectList {

	public String Name;

	public String ID;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public SelectList(String ID, String Name) {
		this.ID = ID;
		this.Name = Name;

	}

}
