/*
 * Plain holder for a name, an ID and a checked flag, all kept as text.
 */
package com.lanvavio.app.mode;

public class FYDTYeTai {
	public String Name;
	public String ID;
	public String ISChecked;
}
