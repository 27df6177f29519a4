/*
 * Home grid cell holding a title, an icon resource id and an unread count. The count is kept as a
 * String and is the only field that can change.
 */
package com.lanvavio.app.mode.bean;

/**
 * 首页功能格子：标题、图标、未读数
 */
public class TimeLineBean {
    private String title;
    private int icon;
    private String unReadCount;

    public TimeLineBean(String title, int icon, String unReadCount) {
        this.title = title;
        this.icon = icon;
        this.unReadCount = unReadCount;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }
}
