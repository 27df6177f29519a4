/*
 * Configures MPAndroidChart line charts in a white-on-dark style and fills them with DlsChart
 * records. Callers set up the chart with initCommonSetting, setMarker and the axis methods, then
 * call setChartData. That method builds the single data set on its first call and afterward only
 * swaps its points, keeping the first styling. Points are numbered from 1 so that XValueFormatter
 * can map each x value back to its list item.
 */
package com.lanvavio.app.util.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DlsChart;

import java.util.ArrayList;
import java.util.List;

public class MPChartUtil {

    /**
     * 初始化设置
     *
     */
    public static void initCommonSetting(LineChart lineChart) {

        //是否可以缩放图表
        lineChart.setScaleEnabled(false);
        // 背景色
        lineChart.setDrawGridBackground(false);
        //是否可以缩放图表
        lineChart.setScaleEnabled(false);
        // 不显示描述
        lineChart.setDescription(null);
        //关闭图例
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 自定义显示的内容的view
     *
     * @param context
     * @param lineChart
     */
    public static void setMarker(Context context, LineChart lineChart) {
        // Inflated from custom_marker_view and given the chart before it is installed, so it can
        // draw relative to that chart.
        MyMarkerView myMarkerLayout = new MyMarkerView(context, R.layout.custom_marker_view);
        myMarkerLayout.setChartView(lineChart);
        lineChart.setMarker(myMarkerLayout);
    }

    /**
     * 设置y轴数据
     *
     */
    public static void setYAxis(YAxis leftAxis, YAxis rightAxis) {
        // 不画零线
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMaximum(10);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawAxisLine(false);
        // With the count forced to 11 over the fixed range 0 to 10, every whole number gets a
        // label: 0, 1, ..., 10.
        leftAxis.setLabelCount(11, true);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setMinWidth(40);
        leftAxis.setGridColor(Color.WHITE);
        //显示y轴左侧竖轴
        leftAxis.setEnabled(true);
        //不画y轴右侧竖轴
        rightAxis.setEnabled(false);
    }

    /**
     * 设置x轴
     *
     */
    public static void setXAxis(final XAxis xAxis, float min, float max) {

        // The caller supplies the visible range; setChartData places points from x 1 up to the
        // list size, so min 1 and max size cover every point.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Not forced, so the library may place fewer or rounder labels than 11.
        xAxis.setLabelCount(11);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setEnabled(true);
    }

    /**
     * 设置数据
     */
    public static void setChartData(Context context, LineChart lineChart, List<DlsChart> dlsCharts) {
        XAxis xAxis = lineChart.getXAxis();
        // A new formatter holding this list is installed on every call, even when the data set
        // below is reused.
        xAxis.setValueFormatter(new XValueFormatter(dlsCharts));
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dlsCharts.size(); i++) {
            DlsChart dlsChart = dlsCharts.get(i);
            float val = Float.valueOf(dlsChart.getUsersum());
            // x is i + 1, so the first record sits at x 1; XValueFormatter subtracts 1 to find it
            // again.
            values.add(new Entry(i + 1, val));
        }

        LineDataSet set1;

        // Reuse branch: only the points of the first data set change, and the colors, widths and
        // fill from the first call stay as they were.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed so the data recomputes its bounds and the chart
            // re-reads them before redrawing.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setColor(Color.WHITE);
            set1.setLineWidth(3f);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(2f);
            set1.setCircleColor(Color.WHITE);
            set1.setValueTextColor(context.getResources().getColor(R.color.t_table_floattext));
            set1.setCircleColorHole(context.getResources().getColor(R.color.t_table_back));
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15.f);
            // The gradient fill needs API 18 or higher; older devices get solid black.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.table_fade_color);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            //点的值不显示小数
            data.setValueFormatter(new DefaultValueFormatter(0));
            // set data
            lineChart.setData(data);
        }
        // Runs on both branches, so each call redraws and replays a one-second vertical animation.
        lineChart.invalidate();
        lineChart.animateY(1000);
    }
}
