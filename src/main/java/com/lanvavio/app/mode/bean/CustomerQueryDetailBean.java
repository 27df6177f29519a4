/*
 * Pairs a list of HouseSourceHeader titles with one CustomerDetailMainBean. Both are passed to the
 * constructor and can be replaced later through setters.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.adapter.multitype.HouseSourceHeader;

import java.util.List;

/**
 * The only constructor takes both parts and checks neither for null, so either getter can return
 * null.
 */
public class CustomerQueryDetailBean {
    private List<HouseSourceHeader> titleList;
    private CustomerDetailMainBean infoBean;

    public CustomerQueryDetailBean(List<HouseSourceHeader> titleList, CustomerDetailMainBean infoBean) {
        this.titleList = titleList;
        this.infoBean = infoBean;
    }

    public List<HouseSourceHeader> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<HouseSourceHeader> titleList) {
        this.titleList = titleList;
    }

    public CustomerDetailMainBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(CustomerDetailMainBean infoBean) {
        this.infoBean = infoBean;
    }
}
