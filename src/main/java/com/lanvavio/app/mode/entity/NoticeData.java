/*
 * Holds one notice with an id and a title, both as text, stored and returned without checks.
 */
package com.lanvavio.app.mode.entity;

public class NoticeData {
    /**
     * "ID": "1",
     * "Title": "测试公告"
     */
    private String ID;
    private String Title;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
