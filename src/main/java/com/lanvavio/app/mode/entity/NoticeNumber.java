/*
 * Holds three counts, for notices, to-do items and warnings, each as text. A caller needing
 * numbers must parse them, and each starts as null until set.
 */
package com.lanvavio.app.mode.entity;

public class NoticeNumber {

    /**
     * noticenum : 0
     * todonum : 0
     * warnnum : 0
     */

    private String noticenum;
    private String todonum;
    private String warnnum;

    public String getNoticenum() {
        return noticenum;
    }

    public void setNoticenum(String noticenum) {
        this.noticenum = noticenum;
    }

    public String getTodonum() {
        return todonum;
    }

    public void setTodonum(String todonum) {
        this.todonum = todonum;
    }

    public String getWarnnum() {
        return warnnum;
    }

    public void setWarnnum(String warnnum) {
        this.warnnum = warnnum;
    }
}
