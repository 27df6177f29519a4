/*
 * Wraps a list of DlsChart in BaseBeanRequest and adds one String field, MaxNum.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.DlsChart;

import java.util.List;

public class DlsChartBean extends BaseBeanRequest<List<DlsChart>> {

    /**
     * Kept as text, so it must be parsed before it can serve as a numeric bound.
     */
    private String MaxNum;

    public String getMaxNum() {
        return MaxNum;
    }

    public void setMaxNum(String maxNum) {
        MaxNum = maxNum;
    }
}
