/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes10 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes10;

import java.util.List;

public class CustomerQueryRes10Bean extends BaseBeanRequest<List<CustomerQueryRes10>> {
}
