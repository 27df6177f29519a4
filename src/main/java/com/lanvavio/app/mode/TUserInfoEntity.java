/*
 * Has the same eight fields as PersonInfo, but they are public, it extends BaseEntity, and there
 * are no accessors.
 */
package com.lanvavio.app.mode;

/**
 * 用户基本信息
 */
public class TUserInfoEntity extends BaseEntity {
	public String ID;
	public String Name;
	public String UnitName;
	public String ProName;
	public String AgentName;
	public String Mobile;
	public String LastloginDt;
	public String PicUrl;

}
