/*
 * Response with the list of the user's customers to choose from.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 报备详情-选我的客户
 *
 */
public class CkehudataEntity extends BaseEntity {
   public List<CkehudataItem> Customer;
}
