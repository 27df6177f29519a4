/*
 * Axis formatter that returns null for every value and keeps no state.
 */
package com.lanvavio.app.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YValueFormatter implements IAxisValueFormatter {

    public YValueFormatter() {

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return null;
    }
}
