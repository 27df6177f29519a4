/*
 * Three counts held as strings; callers must parse them before comparing or adding.
 */
package com.lanvavio.app.mode;

public class FenjieNoticeEntity extends BaseDataEitity{
    public String NoticeNum;
    public String TodoNum;
    public String FpNum;
}
