/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerManagerData and adds no members of
 * its own.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerManagerData;

import java.util.List;

public class CustomerManagerDataBean extends BaseBeanRequest<List<CustomerManagerData>> {
}
