/*
 * Fixes BaseBeanRequest's type parameter to a list of CustomerInfo and adds a public count field
 * held as a String.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CustomerInfo;

import java.util.List;

public class CustomerListDataBean extends BaseBeanRequest<List<CustomerInfo>> {
    public String count;
}
