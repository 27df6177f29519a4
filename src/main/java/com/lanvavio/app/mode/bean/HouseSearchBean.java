/*
 * Fixes BaseBeanRequest's type parameter to a list of HouseSearch and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.HouseSearch;

import java.util.List;

public class HouseSearchBean extends BaseBeanRequest<List<HouseSearch>> {
}
