/*
 * Receives a group's job ID and its new closed state from ManagerGroupProvider.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 点击事件回调
 */
public interface OnToggleClickListener2 {

	public void shouleToggle(String managerId,boolean state);
}
