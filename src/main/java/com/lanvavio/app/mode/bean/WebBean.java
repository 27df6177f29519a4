/*
 * Pairs a url string with a list of CookieItem entries on top of BaseEntity.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CookieItem;

import java.util.ArrayList;

public class WebBean extends BaseEntity {

	public String url;
	public ArrayList<CookieItem> cookies;
}
