/*
 * Binds the BaseBeanRequest payload type to a list of SaleableEntity items.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SaleableEntity;

import java.util.List;

public class Saleable extends BaseBeanRequest<List<SaleableEntity>> {
}
