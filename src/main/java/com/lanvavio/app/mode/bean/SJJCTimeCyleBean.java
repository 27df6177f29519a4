/*
 * Binds the BaseBeanRequest payload to a list of lists of SJJCTimeCyle, so each entry is reached
 * by two indexes.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SJJCTimeCyle;

import java.util.List;

public class SJJCTimeCyleBean extends BaseBeanRequest<List<List<SJJCTimeCyle>>> {
}
