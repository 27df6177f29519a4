/*
 * Binds the BaseBeanRequest payload type to a list of TeamAchi entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.TeamAchi;

import java.util.List;

public class TeamAchiBean extends BaseBeanRequest<List<TeamAchi>> {
}
