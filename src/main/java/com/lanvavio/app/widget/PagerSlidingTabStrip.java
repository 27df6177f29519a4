/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row, with an underline,
 * dividers and a sliding indicator drawn in onDraw. setViewPager registers a page listener that
 * records the scroll position and offset, keeps the current tab centered and forwards every event
 * to the listener set through setOnPageChangeListener. notifyDataSetChanged rebuilds the tabs from
 * the adapter's titles, and updateTabStyles reapplies size, padding, colors and background to all
 * tabs. The setters call one or the other, or only invalidate for values that are just drawn.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：标题取自适配器的 getPageTitle，选中页下方画指示条，可横向滚动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Page and fraction the pager is scrolled to. These drive the indicator, while
     * mSelectedPosition drives the highlighted text color.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mSelectedPosition;

    private int mIndicatorColor = Color.parseColor("#057DFF");
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = Color.parseColor("#666666");
    private int mSelectedTextColor = Color.parseColor("#057DFF");
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mDividerWidth;
    private int mTextSize;
    private int mTabPadding;
    private int mTabBackground;
    /**
     * When true, tabs share the width equally with no padding; otherwise each wraps its title plus
     * mTabPadding on both sides.
     */
    private boolean mShouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, which expanded tabs need in order
        // to fill it.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mUnderlineHeight = (int) density;
        // At least 1px, so dividers stay visible on screens whose density is below 1.
        mDividerWidth = Math.max(1, (int) density);
        mTabPadding = (int) (16 * density);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The pager must have its adapter before this call; otherwise notifyDataSetChanged finds
        // none and leaves the strip empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                // positionOffset runs from 0 to 1 while the pager moves from position toward
                // position + 1.
                scrollToTab(position, positionOffset);
                invalidate();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
                // Only recolors the tabs; the indicator follows onPageScrolled.
                updateTabStyles();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /**
     * 适配器标题变了（如带上数量）后重建标签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager == null ? null : mPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the page; the indicator and colors then update through the listener
                    // registered in setViewPager.
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        // Resets drawing and selection to the pager's current page, so a rebuild does not leave a
        // stale highlight.
        mCurrentPosition = mPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        mCurrentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Creates new layout params each time, so toggling mShouldExpand takes effect on
            // existing tabs.
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(mShouldExpand ? 0 : mTabPadding, 0, mShouldExpand ? 0 : mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
            // Resource 0 removes any background.
            tab.setBackgroundResource(mTabBackground);
        }
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // x follows the swipe: a tab at left 300 with width 100 and offset 0.5 gives x = 350,
            // and in a 400px strip scrollTo(200) puts that tab at 150..250, centered.
            // HorizontalScrollView clamps the right end.
            int x = tab.getLeft() + (int) (offset * tab.getWidth());
            scrollTo(Math.max(0, x - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // 底线
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
        // 指示条，滑动中按偏移量插在两个标签之间
        View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // Blends toward the next tab: a current tab at 0..100, a next tab at 100..250 and offset
        // 0.4 give an indicator from 40 to 160.
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = left + mCurrentOffset * (next.getLeft() - left);
            right = right + mCurrentOffset * (next.getRight() - right);
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
        // 标签之间的竖线
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Dividers sit at the right edge of each tab except the last and span the middle half
            // of the height.
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + mDividerWidth, height * 3 / 4f, mPaint);
        }
    }

    public void setIndicatorColor(int color) {
        // Values that are only drawn just invalidate; text and layout values go through
        // updateTabStyles.
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * 字号，单位 px
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        updateTabStyles();
    }

    /**
     * 标签背景资源，0 表示无背景
     */
    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }
}
