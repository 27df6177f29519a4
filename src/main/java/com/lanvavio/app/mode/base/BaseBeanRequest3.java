/*
 * Same generic wrapper pattern, with the public payload field named GroupList instead.
 */
package com.lanvavio.app.mode.base;

import com.lanvavio.app.mode.BaseEntity;

public class BaseBeanRequest3<T> extends BaseEntity {
	public T GroupList;

}
