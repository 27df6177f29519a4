/*
 * Binds the BaseBeanRequest payload type to a list of SummaryDataEntity items.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SummaryDataEntity;

import java.util.List;

public class SummaryDataBean extends BaseBeanRequest<List<SummaryDataEntity>> {
}
