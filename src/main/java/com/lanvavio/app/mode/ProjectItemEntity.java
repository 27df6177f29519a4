/*
 * A project list row with a name, an ID and an IsDefaultJob value kept as text.
 */
package com.lanvavio.app.mode;

public class ProjectItemEntity extends BaseDataEitity {
	public String ProjectName;
	public String ID;
	public String IsDefaultJob;
}
