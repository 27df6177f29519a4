/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes9 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes9;

import java.util.List;

public class CustomerQueryRes9Bean extends BaseBeanRequest<List<CustomerQueryRes9>> {
}
