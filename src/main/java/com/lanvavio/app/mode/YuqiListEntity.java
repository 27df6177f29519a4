/*
 * Wraps a list of YuqiEntity items and fixes its serialVersionUID.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class YuqiListEntity extends BaseEntity {
	private static final long serialVersionUID = 4319963354359688017L;

	public List<YuqiEntity> Data;

}
