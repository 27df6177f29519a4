/*
 * Holds two lists of CustomerInfo, Data_Opp and Data_Room, on top of BaseEntity. Both lists share
 * one element type, and each stays null until set.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.CustomerInfo;

import java.util.List;

public class DelayDetailBean extends BaseEntity {
    /**
     * 延期机会.
     */
    private List<CustomerInfo> Data_Opp;
    /**
     * 延期房源.
     */
    private List<CustomerInfo> Data_Room;

    public List<CustomerInfo> getData_Opp() {
        return Data_Opp;
    }

    public void setData_Opp(List<CustomerInfo> data_Opp) {
        Data_Opp = data_Opp;
    }

    public List<CustomerInfo> getData_Room() {
        return Data_Room;
    }

    public void setData_Room(List<CustomerInfo> data_Room) {
        Data_Room = data_Room;
    }
}
