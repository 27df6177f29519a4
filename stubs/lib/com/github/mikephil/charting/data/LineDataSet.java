// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * 一条折线：点、线色线宽、圆点、填充、点上的数值。尺寸单位为 dp。
 */
public class LineDataSet implements ILineDataSet {

    private List<Entry> mValues;
    private int mColor = 0xff8ceaff, mCircleColor = 0xff8ceaff, mHoleColor = 0xffffffff;
    private int mValueTextColor = 0xff000000, mFillColor = 0xff8ceaff;
    private float mLineWidth = 1f, mCircleRadius = 4f, mHoleRadius = 2f, mValueTextSize = 9f;
    private boolean mDrawHole = true, mDrawFilled;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * The width is stored as given, whereas MPAndroidChart clamps it to between 0.2 and 10 dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        mHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleColorHole(int color) {
        mHoleColor = color;
    }

    public void setDrawCircleHole(boolean draw) {
        mDrawHole = draw;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** 不画图例，图例的线宽与大小不用 */
    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }

    @Override
    public void draw(Canvas canvas, RectF area, float xMin, float xMax, float yMin, float yMax,
                     float density, DefaultValueFormatter formatter) {
        if (mValues.isEmpty()) {
            return;
        }
        float[] xs = new float[mValues.size()], ys = new float[mValues.size()];
        Path line = new Path();
        for (int i = 0; i < xs.length; i++) {
            Entry e = mValues.get(i);
            xs[i] = area.left + (e.getX() - xMin) / (xMax - xMin) * area.width();
            ys[i] = area.bottom - (e.getY() - yMin) / (yMax - yMin) * area.height();
            if (i == 0) {
                line.moveTo(xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mDrawFilled) {
            Path fill = new Path(line);
            // The fill always closes down to the plot's bottom edge here, whereas MPAndroidChart's
            // default fill formatter ends it at zero when the data spans both signs.
            fill.lineTo(xs[xs.length - 1], area.bottom);
            fill.lineTo(xs[0], area.bottom);
            fill.close();
            if (mFillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                mFillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                mFillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setColor(mFillColor);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mLineWidth * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mValueTextSize * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xs.length; i++) {
            paint.setColor(mCircleColor);
            canvas.drawCircle(xs[i], ys[i], mCircleRadius * density, paint);
            if (mDrawHole) {
                paint.setColor(mHoleColor);
                canvas.drawCircle(xs[i], ys[i], mHoleRadius * density, paint);
            }
            float v = mValues.get(i).getY();
            paint.setColor(mValueTextColor);
            canvas.drawText(formatter != null ? formatter.getFormattedValue(v) : String.valueOf(v),
                    xs[i], ys[i] - (mCircleRadius + 3) * density, paint);
        }
    }
}
