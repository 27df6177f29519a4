// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
// LineChart draws its axes and lines straight onto the Canvas; no touch, no animation, no marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** 无动画，直接重画 */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** 以下几项这里不起作用：不缩放、不画网格背景、不画描述、不显示标记 */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setDescription(String description) {
    }

    public void setDrawMarkers(boolean draw) {
    }

    public void setMarker(View marker) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        RectF area = new RectF(Math.max(40, mAxisLeft.getMinWidth()) * d, 16 * d,
                getWidth() - 16 * d, getHeight() - 24 * d);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        // Only the left axis is drawn; the right axis object only holds settings, whereas
        // MPAndroidChart also draws the right axis unless it is disabled.
        mAxisLeft.draw(canvas, area, mPaint, true);
        mXAxis.draw(canvas, area, mPaint, false);
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            // Entries are scaled only by the ranges set through setAxisMinimum/setAxisMaximum,
            // which default to 0 to 10 here, whereas MPAndroidChart computes an unset range from
            // the data.
            mData.getDataSetByIndex(i).draw(canvas, area, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                    mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum(), d, mData.getValueFormatter());
        }
    }
}
