/*
 * Draws a horizontal progress bar: a grey track, a blue fill in proportion to a stored percentage,
 * and the percentage text centered on top. drawPercent updates the value and redraws.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 下载进度条：灰底、蓝色进度，中间写百分比
 */
public class DownProgress extends View {
    private int mPercent;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownProgress(Context context) {
        this(context, null);
    }

    public DownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * percent：0 到 100
     */
    public void drawPercent(int percent) {
        // Clamps to 0..100, so 150 shows 100% and -5 shows 0%.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(Color.parseColor("#057DFF"));
        // At width 200 and 37%, the fill ends at 74px; the float division keeps fractional widths.
        canvas.drawRect(0, 0, w * mPercent / 100f, h, mPaint);
        mPaint.setColor(Color.parseColor("#333333"));
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
        // enough to center the glyphs vertically.
        canvas.drawText(mPercent + "%", w / 2f, h / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
    }
}
