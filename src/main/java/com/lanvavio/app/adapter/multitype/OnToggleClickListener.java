/*
 * Callback that receives an int position and a boolean state.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 点击事件回调
 */
public interface OnToggleClickListener {

	public void shouleToggle(int position,boolean state);
}
