/*
 * Groups a list of AmountDslData rows under an organisation name.
 */
package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 * 军团数据
 */
public class AmountDls {
    private List<AmountDslData> DataList;
    private String orgName;

    /**
     * This is the only constructor and it takes both values, so no no-argument constructor exists;
     * the list is stored as passed, not copied.
     */
    public AmountDls(List<AmountDslData> dataList, String orgName) {
        DataList = dataList;
        this.orgName = orgName;
    }

    public List<AmountDslData> getDataList() {
        return DataList;
    }

    public void setDataList(List<AmountDslData> dataList) {
        DataList = dataList;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
