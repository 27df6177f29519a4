/*
 * Binds the BaseBeanRequest payload type to a list of SelectListEntity items.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SelectListEntity;

import java.util.List;

public class SelectListBean extends BaseBeanRequest<List<SelectListEntity>> {
}
