/*
 * Fixes BaseBeanRequest's Data field to a list of ActWheelEntity and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.ActWheelEntity;

import java.util.List;

public class ActWheelBean extends BaseBeanRequest<List<ActWheelEntity>> {

}
