/*
 * Fixes BaseBeanRequest's type parameter to a list of DQTeamInfo and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.DQTeamInfo;

import java.util.List;

public class DQTeamInfoBean extends BaseBeanRequest<List<DQTeamInfo>> {
}
