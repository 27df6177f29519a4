/*
 * Binds the BaseBeanRequest payload type to a list of SubDelay entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SubDelay;

import java.util.List;

public class SubDelayBean extends BaseBeanRequest<List<SubDelay>> {
}
