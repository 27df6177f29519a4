/*
 * Holds four public String fields, ID, Name, BuildClass and BuildType, on top of BaseEntity.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

public class ZhuZhaiBean extends BaseEntity {
	public String ID;
	public String Name;
	public String BuildClass;
	public String BuildType;
}
