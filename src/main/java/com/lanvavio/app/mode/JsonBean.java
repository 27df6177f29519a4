/*
 * A response holding an int res value plus a list of GlistBean groups and a list of TeamThree
 * entries.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class JsonBean extends BaseEntity {
	public int res;

	public ArrayList<GlistBean> GList;

	public ArrayList<TeamThree> TList;
}
