/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerMonEntity and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerMonEntity;

import java.util.List;

public class CustomerMonBean extends BaseBeanRequest<List<CustomerMonEntity>> {
}
