/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes6 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes6;

import java.util.List;

public class CustomerQueryRes6Bean extends BaseBeanRequest<List<CustomerQueryRes6>> {
}
