/*
 * A selectable option with desc and atpmID; ischecked starts false.
 */
package com.lanvavio.app.mode;

public class PriceAndAreaEntity extends BaseDataEitity {
	public String desc;
	public String atpmID;
	public boolean ischecked = false;
}
