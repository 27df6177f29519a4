/*
 * Holds a list of TeamKaifashangEntity groups plus a UNum string.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class TeamDataEntity extends BaseEntity {
	public ArrayList<TeamKaifashangEntity> Data;
	public String UNum;
}
