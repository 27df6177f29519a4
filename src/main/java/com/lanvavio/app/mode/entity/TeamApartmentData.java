/*
 * Pairs one ApartmentData held in Manager with a list of further ApartmentData entries in
 * ItemArray, and both are null until set. getItemArray returns the stored list itself, so changes
 * made through it show up in this object.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 部门列表
 */
public class TeamApartmentData {

    private ApartmentData Manager;// 高管职位
    private List<ApartmentData> ItemArray;// 部门内部的人员信息

    public ApartmentData getManager() {
        return Manager;
    }

    public void setManager(ApartmentData manager) {
        Manager = manager;
    }

    public List<ApartmentData> getItemArray() {
        return ItemArray;
    }

    public void setItemArray(List<ApartmentData> itemArray) {
        ItemArray = itemArray;
    }
}
