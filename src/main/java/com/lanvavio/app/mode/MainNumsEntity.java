/*
 * Twelve counts kept as strings, all initialised to non-null values, with a toString that prints
 * them as name=value pairs.
 */
package com.lanvavio.app.mode;

public class MainNumsEntity extends BaseDataEitity {

	public String WarningNum = "";
	public String TodoNum = "";
	public String NoticeNum = "";
	public String JDQRNum = "";
	public String SFXXNum = "";
	public String KHGJNum = "";
	public String CJXXNum = "";
	public String KHWJNum = "";
	public String SHGJNu = "";
	public String noticenum = "";
	public String todonum = "";
	public String warnnum = "";

	public MainNumsEntity() {
		super();

	}

	@Override
	public String toString() {
		return "MainNumsEntity [WarningNum=" + WarningNum + ", TodoNum="
				+ TodoNum + ", NoticeNum=" + NoticeNum + ", JDQRNum=" + JDQRNum
				+ ", SFXXNum=" + SFXXNum + ", KHGJNum=" + KHGJNum
				+ ", CJXXNum=" + CJXXNum + ", KHWJNum=" + KHWJNum + ", SHGJNu="
				+ SHGJNu + ", noticenum=" + noticenum + ", todonum=" + todonum
				+ "]";
	}

}
