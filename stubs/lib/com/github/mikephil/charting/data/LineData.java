// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> mDataSets;
    private DefaultValueFormatter mFormatter;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** 范围由坐标轴给出，数据变动无需重算 */
    public void notifyDataChanged() {
    }

    /**
     * Unlike MPAndroidChart, which hands the formatter to every data set, this stub only stores it
     * here.
     */
    public void setValueFormatter(DefaultValueFormatter formatter) {
        mFormatter = formatter;
    }

    public DefaultValueFormatter getValueFormatter() {
        return mFormatter;
    }

    /** 清空所有数据集 */
    public void clearValues() {
        mDataSets.clear();
    }
}
