/*
 * Extends BaseEntity with two lists, one of DataWarnBean and one of DataOverBean. Both stay null
 * until their setters run, and each getter returns the same list reference that was stored.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.DataOverBean;
import com.lanvavio.app.mode.entity.DataWarnBean;

import java.util.List;

public class HouseWarnDataBean extends BaseEntity {
    private List<DataWarnBean> Data_warn;
    private List<DataOverBean> Data_over;

    public List<DataWarnBean> getData_warn() {
        return Data_warn;
    }

    public void setData_warn(List<DataWarnBean> data_warn) {
        Data_warn = data_warn;
    }

    public List<DataOverBean> getData_over() {
        return Data_over;
    }

    public void setData_over(List<DataOverBean> data_over) {
        Data_over = data_over;
    }
}
