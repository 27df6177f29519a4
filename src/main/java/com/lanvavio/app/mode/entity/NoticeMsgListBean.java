/*
 * Groups a list of notices with an unread count held as text, an int resource id and a title. All
 * four are supplied together through the only constructor and can be changed later through
 * setters.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

public class NoticeMsgListBean {
    private List<NoticeData> mList;
    private String unReadNum;
    private int resId;
    private String title;

    /**
     * There is no no-argument constructor, so every instance must be built with all four values.
     * The list is stored by reference, so a caller that keeps and edits it changes this bean's
     * contents too.
     */
    public NoticeMsgListBean(List<NoticeData> mList, String unReadNum, int resId,String title) {
        this.mList = mList;
        this.unReadNum = unReadNum;
        this.resId = resId;
        this.title=title;
    }

    public List<NoticeData> getmList() {
        return mList;
    }

    public void setmList(List<NoticeData> mList) {
        this.mList = mList;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
