/*
 * Adds to BaseEntity one GroupList of ReceptionData, which is null until setGroupList runs. The
 * getter returns that same list reference.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.ReceptionData;

import java.util.List;

/**
 * 展厅群接待对象
 */
public class ReceptionBean extends BaseEntity{
    private List<ReceptionData> GroupList;

    public List<ReceptionData> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<ReceptionData> groupList) {
        GroupList = groupList;
    }
}
