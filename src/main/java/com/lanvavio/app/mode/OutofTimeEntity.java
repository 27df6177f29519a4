/*
 * Keeps notice details as strings, plus an isTag flag that starts false and is never changed here.
 */
package com.lanvavio.app.mode;

public class OutofTimeEntity extends BaseDataEitity {

	public String content;
	public String Remark;
	public String ArriveTime;
	public String noticetype;

	public String count;
	public String dotime;
	public String noticeid;

	public boolean isTag = false;

}
