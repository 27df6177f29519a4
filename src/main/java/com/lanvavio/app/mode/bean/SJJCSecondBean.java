/*
 * Binds the BaseBeanRequest payload type to a list of SJJCSecond entities.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SJJCSecond;

import java.util.List;

public class SJJCSecondBean extends BaseBeanRequest<List<SJJCSecond>> {
}
