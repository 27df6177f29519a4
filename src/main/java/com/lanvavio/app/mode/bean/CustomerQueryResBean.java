/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes;

import java.util.List;

public class CustomerQueryResBean extends BaseBeanRequest<List<CustomerQueryRes>> {
}
