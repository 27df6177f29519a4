/*
 * Holds two lists of AchieveDataNewStyle and a type string on top of BaseEntity. The accessors
 * store and return references unchanged.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.AchieveDataNewStyle;

import java.util.List;

public class AchieveDataBeanNewStyle extends BaseEntity {
    private List<AchieveDataNewStyle> Data;

    private List<AchieveDataNewStyle> Data2;

    /**
     * Package-private, so classes in this package can read or write it directly, bypassing the
     * accessors.
     */
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AchieveDataNewStyle> getData() {
        return Data;
    }

    public void setData(List<AchieveDataNewStyle> data) {
        Data = data;
    }

    public List<AchieveDataNewStyle> getData2() {
        return Data2;
    }

    public void setData2(List<AchieveDataNewStyle> data2) {
        Data2 = data2;
    }
}
