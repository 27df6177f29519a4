/*
 * Response whose user field holds a list of customer records.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 主要是新房认筹
 */
public class CustomUserInfoListEntity  extends BaseEntity {
   public List<CustomerInfoItem> user;
}
