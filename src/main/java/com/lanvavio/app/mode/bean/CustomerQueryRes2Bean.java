/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes2 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes2;

import java.util.List;

public class CustomerQueryRes2Bean extends BaseBeanRequest<List<CustomerQueryRes2>> {
}
