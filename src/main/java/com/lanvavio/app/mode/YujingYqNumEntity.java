/*
 * Two strings, overnum and warnnum, with no logic.
 */
package com.lanvavio.app.mode;

/**
 * 预警
 *
 */
public class YujingYqNumEntity extends BaseDataEitity {

	public String overnum;
	public String warnnum;

}
