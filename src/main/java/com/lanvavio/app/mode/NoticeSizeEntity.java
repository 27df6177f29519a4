package com.lanvavio.app.mode;

/**
 * Both counts are ints, so a missing value reads 0.
 */
public class NoticeSizeEntity extends BaseEntity {

    public int todonum;
    public int noticenum;
}
