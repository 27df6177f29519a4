/*
 * Fixes BaseBeanRequest's type parameter to a list of HouseHistoryData and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.HouseHistoryData;

import java.util.List;

public class HouseHistoryDataBean extends BaseBeanRequest<List<HouseHistoryData>> {
}
