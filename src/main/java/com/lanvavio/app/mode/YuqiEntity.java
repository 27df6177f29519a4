/*
 * Has the same fields as YujingEntity and adds a toString plus accessors for isTag. isTag is a
 * string defaulting to "false".
 */
package com.lanvavio.app.mode;

public class YuqiEntity extends BaseDataEitity {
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

	@Override
	public String toString() {
		// Prints fourteen fields, leaving out len and isTag, so those two never appear in this
		// text; null fields print as "null".
		return "YuqiEntity [ArriveTime=" + ArriveTime + ", CDate=" + CDate
				+ ", CName=" + CName + ", NOTICEID=" + NOTICEID + ", NType="
				+ NType + ", Remark=" + Remark + ", SOURCEID=" + SOURCEID
				+ ", USERID=" + USERID + ", content=" + content
				+ ", createdatetime=" + createdatetime + ", doflag=" + doflag
				+ ", noticetype=" + noticetype + ", readflag=" + readflag
				+ ", sendflag=" + sendflag + "]";
	}

	public String getIsTag() {
		return isTag;
	}

	public void setIsTag(String isTag) {
		this.isTag = isTag;
	}

}
