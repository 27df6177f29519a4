/*
 * Wraps a GroupList of UserMessage entries on top of BaseEntity.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class SelectuserEntity extends BaseEntity {

	public ArrayList<UserMessage> GroupList;

}
