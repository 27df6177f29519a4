/*
 * Binds the BaseBeanRequest payload type to a list of SubIncrease entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SubIncrease;

import java.util.List;

public class SubIncreaseBean extends BaseBeanRequest<List<SubIncrease>> {
}
