/*
 * Lets the image be pinch-zoomed between 1x and 4x and dragged while enlarged, by changing the
 * view's own scale and translation. Each touch goes first to a ScaleGestureDetector, then to a
 * GestureDetector. A confirmed single tap is passed to the OnTabGesture listener.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 看大图：双指缩放、放大后拖动，单击回调（用来关闭页面）
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    /**
     * The current zoom, shared by onScale and onScroll; dragging is allowed only above 1.
     */
    private float mScale = 1f;
    private OnTabGesture mTabGesture;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector follow the rest of the gesture to
                // detect taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no double tap follows, so the first tap of a double tap does not
                // trigger the callback.
                if (mTabGesture != null) {
                    mTabGesture.setTabGesture();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // 放大后可拖动，最多拖到图片边缘
                    float maxX = getWidth() * (mScale - 1f) / 2f;
                    float maxY = getHeight() * (mScale - 1f) / 2f;
                    // distanceX is positive when the finger moves left, so it is subtracted to
                    // move the image with the finger.
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by this step's factor, then clamps; e.g. 3x with a factor of 1.5
                // gives 4.5, which is limited to 4.
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                // Back at 1x, any leftover drag offset is cleared so the image returns to the
                // centre.
                if (mScale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    public void setTabGesture(OnTabGesture tabGesture) {
        mTabGesture = tabGesture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the whole gesture stream, including for
        // pinches.
        return true;
    }

    public interface OnTabGesture {
        void setTabGesture();
    }
}
