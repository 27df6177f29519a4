/*
 * Binds the BaseBeanRequest payload type to a list of ZKKXRegionWheel entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.ZKKXRegionWheel;

import java.util.List;

public class ZKKXRegionWheelBean extends BaseBeanRequest<List<ZKKXRegionWheel>> {
}
