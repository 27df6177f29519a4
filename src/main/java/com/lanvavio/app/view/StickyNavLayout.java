/*
 * Scrolls itself vertically, between 0 and the top area's height, to hide or reveal the first
 * child. The last child is sized to fill the space left below the navigation children. onMeasure
 * fixes that height, and the touch methods turn vertical drags into scrollBy calls. scrollTo
 * clamps every scroll and reports stick state and progress. canScrollUp decides whether a downward
 * drag belongs to an inner list instead.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 吸顶布局：子 View 依次为 顶部区、导航（可多个）、内容（最后一个，通常是 ViewPager）。
 * 上滑先把顶部区滑出去，导航停在顶上；内容已到顶时下滑再把顶部区拉回来。
 */
public class StickyNavLayout extends LinearLayout {
    /**
     * The maximum scroll offset; measured from the first child unless setTopViewHeight has fixed
     * it.
     */
    private int mTopViewHeight;
    private boolean mTopHeightSet;
    private int mTouchSlop;
    /**
     * Y of the last handled event; each drag step scrolls by the distance moved since this point.
     */
    private float mLastY;
    private boolean mDragging;
    private onStickStateChangeListener mListener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * 顶部区可滑出的高度；不设时取第一个子 View 的高度
     */
    public void setTopViewHeight(int height) {
        mTopViewHeight = height;
        mTopHeightSet = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With fewer than two children there is no separate content area to resize.
        if (count < 2) {
            return;
        }
        if (!mTopHeightSet) {
            mTopViewHeight = getChildAt(0).getMeasuredHeight();
        }
        // 内容区高度 = 自身高度 - 导航高度，吸顶后正好占满
        int navHeight = 0;
        for (int i = 1; i < count - 1; i++) {
            navHeight += getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(count - 1);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // For example, a 1000px layout with one 100px navigation row gives the content 900px. Once
        // the top area has scrolled out, the navigation and content fill the view exactly.
        int contentHeight = Math.max(getMeasuredHeight() - navHeight, 0);
        if (lp.height != contentHeight) {
            lp.height = contentHeight;
            // A second pass is needed because the first one used the old content height; it is
            // skipped when the height already matches.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also ends up here, so every scroll is clamped. With a 300px top area, y = 450
        // becomes 300, which reports stuck with percent 1.0; y = -20 becomes 0.
        y = Math.max(0, Math.min(y, mTopViewHeight));
        super.scrollTo(x, y);
        if (mListener != null) {
            mListener.isStick(mTopViewHeight > 0 && y >= mTopViewHeight);
            mListener.scrollPercent(mTopViewHeight > 0 ? y * 1f / mTopViewHeight : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    // An upward swipe is taken over while part of the top area is still visible.
                    boolean hideTop = dy < 0 && getScrollY() < mTopViewHeight;
                    // A downward swipe is taken only once the visible inner list is at its top, so
                    // the list scrolls itself back first.
                    boolean showTop = dy > 0 && getScrollY() > 0 && !canScrollUp(getChildAt(getChildCount() - 1));
                    if (hideTop || showTop) {
                        mDragging = true;
                        // Resetting the start point means the first scroll step does not jump by
                        // the slop distance.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Consuming DOWN keeps MOVE events arriving when no child has taken the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving up gives a negative dy, so -dy scrolls the top area out;
                    // e.g. dy = -15 scrolls down by 15px.
                    scrollBy(0, (int) -dy);
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * 内容区当前显示的页面里，有没有还能往上滚的列表
     */
    private boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        // -1 asks whether the view can still scroll toward its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // ViewPager 的页面横向排开，只看正在显示的那一页
                if (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth()) {
                    continue;
                }
                // Recursion descends through nested groups until any visible child reports that it
                // can scroll up.
                if (canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface onStickStateChangeListener {
        void isStick(boolean isStick);

        void scrollPercent(float percent);
    }
}
