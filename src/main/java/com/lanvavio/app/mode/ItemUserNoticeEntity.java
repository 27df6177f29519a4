/*
 * A notice type and its count, both held as strings.
 */
package com.lanvavio.app.mode;

public class ItemUserNoticeEntity extends BaseEntity{
    public String noticetype;
    public String  cnt;
}
