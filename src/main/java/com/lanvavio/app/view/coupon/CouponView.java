/*
 * Draws a white vertical container whose top and bottom edges carry a row of evenly spaced
 * half-circle notches, centered across the width.
 */
package com.lanvavio.app.view.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvavio.app.util.DensityUtils;

/**
 * 券样式的容器：白底，上下两边各一排半圆缺口
 */
public class CouponView extends LinearLayout {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mGap;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ViewGroups start with will-not-draw set, and clearing it makes sure onDraw runs so the
        // notches paint.
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        mPaint.setColor(Color.parseColor("#F2F2F2"));
        mRadius = DensityUtils.dp2px(context, 4);
        mGap = DensityUtils.dp2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = mRadius * 2 + mGap;
        // Fits as many circles as possible with a gap at each end. At 1x density, r=4 and gap=6
        // give step=14; a width of 100 then gives count 6 and start 15, so the centers run 15..85
        // with 11px left on each side.
        int count = (int) ((getWidth() - mGap) / step);
        // 让缺口在宽度上居中
        float start = (getWidth() - count * step + mGap) / 2f + mRadius;
        for (int i = 0; i < count; i++) {
            float x = start + i * step;
            // Centers sit on the edges, so only the inner half of each circle shows.
            canvas.drawCircle(x, 0, mRadius, mPaint);
            canvas.drawCircle(x, getHeight(), mRadius, mPaint);
        }
    }
}
