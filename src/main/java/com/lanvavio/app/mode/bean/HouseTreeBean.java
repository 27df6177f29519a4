/*
 * Models one tree node as a group type, a display name, its own id and its parent's id, plus an
 * expanded flag, a deleted flag and an all_name string. The node holds no reference to other
 * nodes; a parent is named only by the parentId string, so any tree built from these nodes depends
 * on those ids matching. The constructor sets every field except isDelete, and toString prints all
 * seven fields.
 */
package com.lanvavio.app.mode.bean;

public class HouseTreeBean {
    private int groupType;
    private String itemName;
    private String itemId;
    private String parentId;

    private boolean isExpand;
    /**
     * The constructor does not set this, so a new node starts with false until setDelete is
     * called.
     */
    private boolean isDelete;

    public HouseTreeBean(int groupType, String itemName, String itemId, String parentId, boolean isExpand, String all_name) {
        this.groupType = groupType;
        this.itemName = itemName;
        this.itemId = itemId;
        this.parentId = parentId;
        this.isExpand = isExpand;
        this.all_name = all_name;
    }

    /**
     * Although it is declared after the constructor, this field has no initializer, so it keeps
     * the value the constructor assigns.
     */
    private String all_name;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getAll_name() {
        return all_name;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes; for example, a null itemName
        // gives itemName='null'.
        return "HouseTreeBean{" +
                "groupType=" + groupType +
                ", itemName='" + itemName + '\'' +
                ", itemId='" + itemId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", isExpand=" + isExpand +
                ", all_name='" + all_name + '\'' +
                ", isDelete=" + isDelete +
                '}';
    }
}
