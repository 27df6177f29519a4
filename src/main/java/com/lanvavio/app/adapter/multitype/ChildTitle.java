/*
 * A toggleable list item that carries only a title string, set once; its group state comes from
 * BaseToggle.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 子项标题
 */
public class ChildTitle extends BaseToggle {
    private String title;

    public ChildTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
