/*
 * Adds a public list, Data, of ZKKXItemDeailsEntity items to BaseEntity; it is null until
 * assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.ZKKXItemDeailsEntity;

import java.util.List;

public class ZKKXItemDeailsBean extends BaseEntity {
	public List<ZKKXItemDeailsEntity> Data;
}
