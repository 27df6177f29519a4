// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mMinWidth;

    /** 只画网格线与标签，零线、轴线都不单独画 */
    public void setDrawZeroLine(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }

    /** 标签总按 count 个均分 */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public float getMinWidth() {
        return mMinWidth;
    }
}
