/*
 * A loose item with lower-case name and value, a separate upper-case Name, an ID and an int
 * imageid that defaults to 0.
 */
package com.lanvavio.app.mode;

public class NameValueItem extends BaseDataEitity{

	public String name;
	public String value;
	public String Name;
	public String ID;
	
	public int imageid;
}
