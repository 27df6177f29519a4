/*
 * Holds one entry of a tree: a tree-local id and parent id, a business id, display texts, a type
 * flag, gender, online state, and checked and expanded state. TreeListViewAdapter fills in the
 * parent and children links through package-private setters. The depth is computed from the parent
 * chain rather than stored.
 */
package com.lanvavio.app.view.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：id/pId 为树内编号（pId 为 0 表示根），realId 为业务 id
 */
public class Node {
    private int id;
    private int pId;
    private String realId;
    private String leftText;
    private String rightText;
    private String flag;//-1 人员，其余为组织层级
    private String gender;
    private String isOnLine;
    private boolean checked;
    private boolean expand;
    private Node parent;
    /**
     * Mutable and returned directly, so the adapter clears and appends to it in place.
     */
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String realId, String leftText, String rightText, String flag,
                String gender, String isOnLine) {
        this.id = id;
        this.pId = pId;
        this.realId = realId;
        this.leftText = leftText;
        this.rightText = rightText;
        this.flag = flag;
        this.gender = gender;
        this.isOnLine = isOnLine;
    }

    public String getRealId() {
        return realId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public String getFlag() {
        return flag;
    }

    public String getGender() {
        return gender;
    }

    public String getIsOnLine() {
        return isOnLine;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 0 收起，1 展开
     */
    public int getIcon() {
        return expand ? 1 : 0;
    }

    int getId() {
        return id;
    }

    int getpId() {
        return pId;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    List<Node> getChildren() {
        return children;
    }

    int getLevel() {
        // Counts ancestors recursively: a root is 0, its child 1 and a grandchild 2. It walks the
        // whole chain on each call.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
