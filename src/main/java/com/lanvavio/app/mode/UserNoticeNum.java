package com.lanvavio.app.mode;

public class UserNoticeNum extends BaseDataEitity {

	/*
	 * 预警：10 再通知 25 业绩 2 回访 21
	 */
	public String noticetype;
	/**
	 * cnt is a String count, and noticetype is compared as text.
	 */
	public String cnt;

}
