/*
 * Team group header holding a name and a count, both as strings. The first constructor sets the
 * index and leaves isHiddeItem false. The second sets isHiddeItem and leaves the index 0.
 * isHiddeItem is a public field that callers write directly.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 团队分组头部：名称、人数；isHiddeItem 为 true 时分组收起
 */
public class CompanyTeamHeader {
    private String name;
    private String num;
    private int index;
    public boolean isHiddeItem;

    public CompanyTeamHeader(String name, String num, int index) {
        this.name = name;
        this.num = num;
        this.index = index;
    }

    public CompanyTeamHeader(String name, String num, boolean isHiddeItem) {
        this.name = name;
        this.num = num;
        this.isHiddeItem = isHiddeItem;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
