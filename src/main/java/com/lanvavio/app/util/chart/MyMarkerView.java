/*
 * A RelativeLayout that inflates the given layout into itself as its content. It keeps a reference
 * to a LineChart that setChartView sets.
 */
package com.lanvavio.app.util.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 图表点击点上显示的自定义内容，布局由 layoutResource 指定
 */
public class MyMarkerView extends RelativeLayout {
    private LineChart mChart;

    public MyMarkerView(Context context, int layoutResource) {
        super(context);
        // Passing this as the root attaches the inflated views as children of the marker.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        mChart = chart;
    }
}
