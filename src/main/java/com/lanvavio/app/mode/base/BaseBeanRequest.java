/*
 * Adds one public payload field to BaseEntity; each subclass fixes its type T.
 */
package com.lanvavio.app.mode.base;

import com.lanvavio.app.mode.BaseEntity;

public class BaseBeanRequest<T> extends BaseEntity {
	public T Data;
}
