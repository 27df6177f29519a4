/*
 * Same wrapper as BaseBeanRequest, but the public payload field is named lowercase data.
 */
package com.lanvavio.app.mode.base;

import com.lanvavio.app.mode.BaseEntity;

public class BaseBeanRequest2<T> extends BaseEntity {
	public T data;

}
