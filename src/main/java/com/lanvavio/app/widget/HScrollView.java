/*
 * A HorizontalScrollView that can leave the decision to intercept touches to a supplied
 * GestureDetector. It reports each scroll change to one listener, so that several of these views
 * can scroll in step.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动区：只在横向拖动时拦截触摸（由 GestureDetector 判断），滚动时通知监听方同步
 */
public class HScrollView extends HorizontalScrollView {
    private GestureDetector mGestureDetector;
    private OnScrollChangedListener mListener;

    /**
     * Built from XML this way, it has no detector and intercepts exactly as its base class does.
     */
    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollView(Context context, GestureDetector gestureDetector) {
        super(context);
        mGestureDetector = gestureDetector;
        setHorizontalScrollBarEnabled(false);
    }

    public void setListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        // Intercepts only when both the base class and the detector agree; the detector sees every
        // event passed here, so it can track the whole gesture.
        if (mGestureDetector != null) {
            // 竖向拖动交给外层竖向 ScrollView
            return mGestureDetector.onTouchEvent(ev) && intercept;
        }
        return intercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
