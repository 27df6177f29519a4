/*
 * Inherits a Data list of CardListEntity from BaseBeanRequest and adds two strings, each with a
 * plain get/set pair. Both strings are null until set.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.CardListEntity;

import java.util.List;

public class CardListBean  extends BaseBeanRequest<List<CardListEntity>> {

    private String ProjectName;
    private String TitleName;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }
}
