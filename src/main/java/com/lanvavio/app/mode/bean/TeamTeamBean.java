/*
 * Adds a single public TeamTeam object, Data, to BaseEntity; it is null until assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.TeamTeam;

public class TeamTeamBean extends BaseEntity {
	public TeamTeam Data;
}
