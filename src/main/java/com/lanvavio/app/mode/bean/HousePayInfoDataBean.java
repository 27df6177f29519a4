/*
 * Holds three lists on top of BaseEntity, each with its own element type: DataPay under Data_pay,
 * DataYs under Data_ys and DataZk under Data_zk. Only getters and setters exist, so each list
 * stays null until it is set.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.DataPay;
import com.lanvavio.app.mode.entity.DataYs;
import com.lanvavio.app.mode.entity.DataZk;

import java.util.List;

/**
 * 收款查询结果.
 */

public class HousePayInfoDataBean extends BaseEntity {
    private List<DataPay> Data_pay;

    private List<DataYs> Data_ys;

    private List<DataZk> Data_zk;

    public List<DataPay> getData_pay() {
        return Data_pay;
    }

    public void setData_pay(List<DataPay> data_pay) {
        Data_pay = data_pay;
    }

    public List<DataYs> getData_ys() {
        return Data_ys;
    }

    public void setData_ys(List<DataYs> data_ys) {
        Data_ys = data_ys;
    }

    public List<DataZk> getData_zk() {
        return Data_zk;
    }

    public void setData_zk(List<DataZk> data_zk) {
        Data_zk = data_zk;
    }
}
