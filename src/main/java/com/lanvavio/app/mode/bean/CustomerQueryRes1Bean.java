/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes1 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes1;

import java.util.List;

public class CustomerQueryRes1Bean extends BaseBeanRequest<List<CustomerQueryRes1>> {
}
