/*
 * Serializable pair of a filter title and its list of options, both fixed at construction, so it
 * can be put in an Intent or Bundle.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用筛选：标题与可选条件
 */
public class CommonFilterBean implements Serializable {
    private List<CommonFilterEntity> dataList;
    private String title;

    public CommonFilterBean(List<CommonFilterEntity> dataList, String title) {
        this.dataList = dataList;
        this.title = title;
    }

    public List<CommonFilterEntity> getDataList() {
        return dataList;
    }

    public String getTitle() {
        return title;
    }
}
