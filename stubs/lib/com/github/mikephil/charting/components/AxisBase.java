// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * 坐标轴：范围、标签数、颜色；由图表调用 draw 画网格线与标签。
 */
public class AxisBase {

    private float mMin = 0f, mMax = 10f;
    private int mLabelCount = 6, mTextColor = 0xff000000, mGridColor = 0xffcccccc;
    private boolean mEnabled = true;
    private IAxisValueFormatter mFormatter;

    public void setAxisMinimum(float min) {
        mMin = min;
    }

    public void setAxisMaximum(float max) {
        mMax = max;
    }

    public float getAxisMinimum() {
        return mMin;
    }

    public float getAxisMaximum() {
        return mMax;
    }

    public void setLabelCount(int count) {
        // Unlike MPAndroidChart, which keeps the count between 2 and 25, this stub stores any
        // count, and a count below 2 makes draw show nothing.
        mLabelCount = count;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** vertical 为 true 时标签画在 area 左侧（Y 轴），否则画在下方（X 轴） */
    public void draw(Canvas canvas, RectF area, Paint paint, boolean vertical) {
        if (!mEnabled || mLabelCount < 2) {
            return;
        }
        for (int i = 0; i < mLabelCount; i++) {
            float value = mMin + i * (mMax - mMin) / (mLabelCount - 1);
            String label = mFormatter != null ? mFormatter.getFormattedValue(value, this)
                    : value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
            float f = (float) i / (mLabelCount - 1);
            paint.setColor(mGridColor);
            paint.setTextAlign(vertical ? Paint.Align.RIGHT : Paint.Align.CENTER);
            if (vertical) {
                float y = area.bottom - f * area.height();
                canvas.drawLine(area.left, y, area.right, y, paint);
                paint.setColor(mTextColor);
                if (label != null) {
                    canvas.drawText(label, area.left - 4, y + paint.getTextSize() / 3, paint);
                }
            } else {
                float x = area.left + f * area.width();
                canvas.drawLine(x, area.top, x, area.bottom, paint);
                paint.setColor(mTextColor);
                if (label != null) {
                    canvas.drawText(label, x, area.bottom + paint.getTextSize() * 1.3f, paint);
                }
            }
        }
    }
}
