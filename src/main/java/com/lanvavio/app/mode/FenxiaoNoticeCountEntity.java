/*
 * Two counts, noticenum and gjnum, stored as strings with no parsing done here.
 */
package com.lanvavio.app.mode;

public class FenxiaoNoticeCountEntity extends BaseDataEitity{
    public String noticenum;
    public String  gjnum;
}
