/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes8 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes8;

import java.util.List;

public class CustomerQueryRes8Bean extends BaseBeanRequest<List<CustomerQueryRes8>> {
}
