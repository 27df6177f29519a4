/*
 * Holds two lists, Data_ys and Data_ws, on top of BaseEntity. Both use DataXYsBean as their row
 * type, so both share its seven String fields.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

import java.util.List;

/**
 * 房源价格信息.
 */

public class HousePriceBean extends BaseEntity {

    private List<DataXYsBean> Data_ys;
    private List<DataXYsBean> Data_ws;

    public List<DataXYsBean> getData_ys() {
        return Data_ys;
    }

    public void setData_ys(List<DataXYsBean> data_ys) {
        Data_ys = data_ys;
    }

    public List<DataXYsBean> getData_ws() {
        return Data_ws;
    }

    public void setData_ws(List<DataXYsBean> data_ws) {
        Data_ws = data_ws;
    }
}
