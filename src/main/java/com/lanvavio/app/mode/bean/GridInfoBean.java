/*
 * Holds one grid entry as an int resource id, a name and a checked flag. Its three constructors
 * set none, two or all three of these values.
 */
package com.lanvavio.app.mode.bean;

public class GridInfoBean {
    /**
     * 图片.
     */
    private int resId;
    private String resName;

    /**
     * Stays false when the no-argument or the two-argument constructor is used; only the
     * three-argument constructor or the setter changes it.
     */
    private boolean ischecked;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public GridInfoBean() {
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public GridInfoBean(int resId, String resName) {
        this.resId = resId;
        this.resName = resName;
    }

    public GridInfoBean(int resId, String resName, boolean ischecked) {
        this.resId = resId;
        this.resName = resName;
        this.ischecked = ischecked;
    }
}
