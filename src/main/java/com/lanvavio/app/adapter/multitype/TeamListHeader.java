/*
 * Toggleable list item holding a title and a string id, both set once; its group state comes from
 * BaseToggle.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 代理公司团队标题
 */
public class TeamListHeader extends BaseToggle {
    private String title;
    private String id;

    public TeamListHeader(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
