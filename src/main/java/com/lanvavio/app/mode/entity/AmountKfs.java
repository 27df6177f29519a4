/*
 * Group of AmountKslData rows under an organisation name, with getters only.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 客服数据
 */
public class AmountKfs {
    private List<AmountKslData> DataList;
    private String orgName;

    public List<AmountKslData> getDataList() {
        return DataList;
    }

    public String getOrgName() {
        return orgName;
    }
}
