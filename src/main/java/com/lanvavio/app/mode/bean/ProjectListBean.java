/*
 * Extends BaseEntity with a ProjectName and two CardListEntity lists, Data1 and Data2. Each is
 * null until set and is returned by reference.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.CardListEntity;

import java.util.List;

public class ProjectListBean extends BaseEntity {
    private String ProjectName;
    /**
     * Data1 and Data2 share one element type, so only the field used separates the two groups.
     */
    private List<CardListEntity> Data1;
    private List<CardListEntity> Data2;

    public List<CardListEntity> getData1() {
        return Data1;
    }

    public void setData1(List<CardListEntity> data1) {
        Data1 = data1;
    }

    public List<CardListEntity> getData2() {
        return Data2;
    }

    public void setData2(List<CardListEntity> data2) {
        Data2 = data2;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }
}
