/*
 * One item of a side selection list: a drawable resource id, a label, a type code and a checked
 * flag. Only the checked flag can change after construction.
 */
package com.lanvavio.app.mode.bean;

/**
 * 侧边选择栏的一项
 */
public class SideSelectBean {
    private int drawable;
    private String contentText;
    private int type;
    private boolean checked;

    /**
     * Starts unchecked.
     */
    public SideSelectBean(int drawable, String contentText, int type) {
        this(drawable, contentText, type, false);
    }

    public SideSelectBean(int drawable, String contentText, int type, boolean checked) {
        this.drawable = drawable;
        this.contentText = contentText;
        this.type = type;
        this.checked = checked;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getContentText() {
        return contentText;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
