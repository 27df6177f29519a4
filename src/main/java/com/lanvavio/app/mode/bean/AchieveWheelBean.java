/*
 * Fixes BaseBeanRequest's Data field to a list of AchieveWheel and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.AchieveWheel;

import java.util.List;

public class AchieveWheelBean extends BaseBeanRequest<List<AchieveWheel>> {

}
