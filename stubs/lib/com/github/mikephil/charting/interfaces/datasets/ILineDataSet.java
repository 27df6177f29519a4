// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

/** 折线数据集：在 area 里按给定的 x、y 范围画出自己 */
public interface ILineDataSet {

    void draw(Canvas canvas, RectF area, float xMin, float xMax, float yMin, float yMax,
              float density, DefaultValueFormatter formatter);
}
