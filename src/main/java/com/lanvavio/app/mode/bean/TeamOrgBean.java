/*
 * Binds the BaseBeanRequest payload to a single TeamOrgData object rather than a list.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.TeamOrgData;

public class TeamOrgBean extends BaseBeanRequest<TeamOrgData> {
}
