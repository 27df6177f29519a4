/*
 * Wraps a list of YujingEntity items and fixes its serialVersionUID.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class YujingListEntity extends BaseEntity {
	private static final long serialVersionUID = 1198960993605010359L;

	public List<YujingEntity> Data;

}
