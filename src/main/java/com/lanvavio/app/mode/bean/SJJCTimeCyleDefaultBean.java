/*
 * Adds one public list, DataDefault, of SJJCTimeCyleDefaultBeanEntity items to BaseEntity; it
 * stays null until assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.SJJCTimeCyleDefaultBeanEntity;

import java.util.List;

public class SJJCTimeCyleDefaultBean extends BaseEntity {
	public List<SJJCTimeCyleDefaultBeanEntity> DataDefault;
}
