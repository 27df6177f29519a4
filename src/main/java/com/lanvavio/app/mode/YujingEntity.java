/*
 * A notice record of fifteen strings plus isTag. isTag is also a string, defaulting to "false", so
 * test it with equals rather than as a boolean.
 */
package com.lanvavio.app.mode;

public class YujingEntity extends BaseDataEitity {
	public String NOTICEID;
	public String doflag;
	public String SOURCEID;
	public String NType;

	public String USERID;
	public String createdatetime;
	public String sendflag;
	public String CDate;
	public String noticetype;

	public String ArriveTime;
	public String readflag;
	public String content;
	public String Remark;
	public String CName;

	public String len;
	public String isTag = "false";
}
