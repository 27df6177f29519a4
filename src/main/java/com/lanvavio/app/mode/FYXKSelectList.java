/*
 * Wraps a public list of SelectList entries in a BaseEntity; the list is null until assigned.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FYXKSelectList extends BaseEntity {

	public List<SelectList> Data;

}
