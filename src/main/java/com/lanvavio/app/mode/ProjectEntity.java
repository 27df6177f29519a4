/*
 * A project record with id, name, code and url, all kept as strings.
 */
package com.lanvavio.app.mode;

public class ProjectEntity extends BaseDataEitity {
	public String Projectid;
	public String Projectname;
	public String Projcode;
	public String url;
}
