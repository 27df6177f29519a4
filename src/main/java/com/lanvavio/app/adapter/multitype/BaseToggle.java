/*
 * Abstract base for list items that expand or collapse with a group. It holds a hidden flag, the
 * owning group's index and a close flag, each with a plain getter and setter and defaulting to
 * false or 0.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 可随分组展开、收起的列表项：index 为所属分组，hidden 为是否隐藏
 */
public abstract class BaseToggle {
    private boolean hidden;
    private int index;
    private boolean close;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
