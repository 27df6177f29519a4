/*
 * A title with a checked flag. The title is fixed at construction, while setCheck can change the
 * flag at any time.
 */
package com.lanvavio.app.mode.bean;

/**
 * 可选中的标题
 */
public class SimpleTitleWord {
    private String title;
    private boolean check;

    public SimpleTitleWord(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
