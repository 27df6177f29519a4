/*
 * One list item with ID, Name and Remark string fields.
 */
package com.lanvavio.app.fragment;

import com.lanvavio.app.mode.BaseDataEitity;

public class YQyuanyinListEntity extends BaseDataEitity{

	public String ID;
	public String Name;
	public String Remark;
}
