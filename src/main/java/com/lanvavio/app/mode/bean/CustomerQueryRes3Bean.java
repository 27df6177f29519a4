/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes3 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes3;

import java.util.List;

public class CustomerQueryRes3Bean extends BaseBeanRequest<List<CustomerQueryRes3>> {
}
