/*
 * One notification holding its type, content, time fields, IDs, sender and len as text, plus an
 * isTag boolean that starts false.
 */
package com.lanvavio.app.mode;

public class NotifyEntity extends BaseDataEitity {
	public String noticetype;
	public String content;
	public String createdatetime;
	public String NOTICEID;
	public String sourceid;
	public String SendDt;
	public String SendName;
	public String len;
	
	public boolean isTag;

}
