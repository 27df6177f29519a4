/*
 * Extends BaseBeanRequest without a type argument and adds two separate lists, Data_bb and
 * Data_jd, that share the element type DataBbEntity.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.DataBbEntity;

import java.util.List;

/**
 * Because the supertype is raw, any generic member inherited from BaseBeanRequest is seen here
 * only as its erased type.
 */
public class CustomerActiveBean extends BaseBeanRequest {

    private List<DataBbEntity> Data_bb;
    private List<DataBbEntity> Data_jd;

    public List<DataBbEntity> getData_bb() {
        return Data_bb;
    }

    public void setData_bb(List<DataBbEntity> data_bb) {
        Data_bb = data_bb;
    }

    public List<DataBbEntity> getData_jd() {
        return Data_jd;
    }

    public void setData_jd(List<DataBbEntity> data_jd) {
        Data_jd = data_jd;
    }

}
