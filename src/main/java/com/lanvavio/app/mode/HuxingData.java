/*
 * Wraps a HuxingItem list with an isChecked flag that starts false and an isShow flag that starts
 * true.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class HuxingData extends BaseEntity {
	public List<HuxingItem> HuXing;
	public boolean isChecked = false;
	public boolean isShow = true;
}
