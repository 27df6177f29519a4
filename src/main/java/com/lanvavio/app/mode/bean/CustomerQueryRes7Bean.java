/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerQueryRes7 and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerQueryRes7;

import java.util.List;

public class CustomerQueryRes7Bean extends BaseBeanRequest<List<CustomerQueryRes7>> {
}
