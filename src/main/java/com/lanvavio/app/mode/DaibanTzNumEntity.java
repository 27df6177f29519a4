/*
 * Holds two int counts that start at 0, not null, when unset.
 */
package com.lanvavio.app.mode;

/**
 * 带办和通知
 */
public class DaibanTzNumEntity extends BaseDataEitity{
    public int todonum;//带办数量
    public int noticenum;//通知数量
}
