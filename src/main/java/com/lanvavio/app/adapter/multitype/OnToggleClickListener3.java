/*
 * House providers pass the header index, and true means an opening click found no data.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 点击事件回调
 */
public interface OnToggleClickListener3 {

	public void shouleToggle(int position,boolean state);
}
