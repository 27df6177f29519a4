/*
 * Labels x-axis positions with month names when the list holds exactly twelve records, and
 * otherwise with the position number.
 */
package com.lanvavio.app.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lanvavio.app.mode.entity.DlsChart;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

/**
 * X轴，当数据正好有12个月时，显示月份
 *
 */
public class XValueFormatter implements IAxisValueFormatter {

    private List<DlsChart> mDataList;

    public XValueFormatter(List<DlsChart> dlsCharts) {
        this.mDataList = dlsCharts;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Truncates the axis value; with twelve records at x 1 to 12, a value of 3.0 gives index
        // 2, the third record's month.
        int i = (int) value;
        if (!ListUtils.isEmpty(mDataList) && mDataList.size() == 12) {
            return mDataList.get(i - 1).getMonth();
        } else {
            return i + " ";
        }
    }
}
