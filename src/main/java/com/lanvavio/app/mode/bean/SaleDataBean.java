/*
 * Binds the BaseBeanRequest payload type to a list of SaleData entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SaleData;

import java.util.List;

public class SaleDataBean extends BaseBeanRequest<List<SaleData>> {
}
