/*
 * Pairs a title string with a boolean checked flag. Both are set at construction and can be
 * changed later through setters.
 */
package com.lanvavio.app.mode.bean;

public class CommonTitleBean {
    private String titleName;
    private boolean isChecked;

    public CommonTitleBean(String titleName, boolean isChecked) {
        this.titleName = titleName;
        this.isChecked = isChecked;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the isChecked field under the name setChecked, which matches the isChecked() getter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
