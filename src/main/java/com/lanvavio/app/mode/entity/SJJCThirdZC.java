/*
 * Read-only sales policy record of ID, name and policy text, all Strings with getters only.
 */
package com.lanvavio.app.mode.entity;

/**
 * 销售政策
 */
public class SJJCThirdZC {
	private String ID;
	private String Name;
	private String Policy;

	public String getID() {
		return ID;
	}

	public String getName() {
		return Name;
	}

	public String getPolicy() {
		return Policy;
	}
}
