/*
 * Extends BaseEntity rather than BaseBeanRequest and exposes its CustomerQueryRes4 list as the
 * public field AllQA.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.CustomerQueryRes4;

import java.util.List;

public class CustomerQueryRes4Bean extends BaseEntity {
    public List<CustomerQueryRes4> AllQA;
}
