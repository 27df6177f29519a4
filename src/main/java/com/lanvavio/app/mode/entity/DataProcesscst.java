/*
 * Holds a Name and a CardID, both plain Strings that remain null until set.
 */
package com.lanvavio.app.mode.entity;

public class DataProcesscst {

	private String Name;
	private String CardID;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
}
