/*
 * Response whose Customer field holds the customer management list.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 客户管理列表
 */
public class CustomerInfoListEntity extends BaseEntity {
  public List<CustomerInfoItem> Customer;

}
