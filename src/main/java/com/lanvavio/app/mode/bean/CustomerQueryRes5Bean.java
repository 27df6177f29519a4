/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes5 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes5;

import java.util.List;

public class CustomerQueryRes5Bean extends BaseBeanRequest<List<CustomerQueryRes5>> {
}
