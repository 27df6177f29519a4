/*
 * Builds three equal-width text tabs in code, each inside a FrameLayout cell, with a hidden red
 * dot only in the middle cell. A tap recolours the tabs through setCurrentItem, then reports the
 * position to the listener. setLayoutType changes only the middle label. The constructor finishes
 * with the type 1 labels and the first tab selected.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvavio.app.util.DensityUtils;

/**
 * 首页底部的三个标签：首页 / 数据（或消息）/ 我的；第二个标签可显示小红点
 */
public class BottomTabLayout extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#057DFF");
    /**
     * Fixed at three entries; the constructor fills them in order, and setLayoutType reads indexes
     * 0 to 2 directly.
     */
    private TextView[] mTabs = new TextView[3];
    /**
     * Created only for the cell at index 1, so showNotifyPoint relies on the constructor having
     * run that branch.
     */
    private View mNotifyPoint;
    private OnBottomItemClickListener mListener;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // Each cell is 50dp tall; width 0 with weight 1 splits the row into equal thirds.
        int height = DensityUtils.dp2px(context, 50);
        for (int i = 0; i < mTabs.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (i == 1) {
                // 第二个标签右上方的红点
                mNotifyPoint = new View(context);
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.RED);
                mNotifyPoint.setBackgroundDrawable(dot);
                int size = DensityUtils.dp2px(context, 8);
                // Top-centre gravity with an 8dp top margin and a 24dp left margin places the 8dp
                // dot to the right of the cell's horizontal centre.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                lp.topMargin = DensityUtils.dp2px(context, 8);
                lp.leftMargin = DensityUtils.dp2px(context, 24);
                mNotifyPoint.setVisibility(GONE);
                cell.addView(mNotifyPoint, lp);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the callback, so the listener finds the tab
                    // already highlighted.
                    setCurrentItem(position);
                    if (mListener != null) {
                        mListener.OnBottomClick(position);
                    }
                }
            });
            mTabs[i] = tab;
            addView(cell, new LayoutParams(0, height, 1));
        }
        // Labels are set before selection so that every tab has text when it first draws.
        setLayoutType(1);
        setCurrentItem(0);
    }

    /**
     * 1：首页 / 数据 / 我的；2（营销经理）：首页 / 消息 / 我的
     */
    public void setLayoutType(int type) {
        mTabs[0].setText("首页");
        // Any type other than 2 shows "数据".
        mTabs[1].setText(type == 2 ? "消息" : "数据");
        mTabs[2].setText("我的");
    }

    /**
     * 只改变选中样式，不回调监听
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            // A position outside 0 to 2 leaves every tab in the normal colour.
            mTabs[i].setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void showNotifyPoint(boolean show) {
        mNotifyPoint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBottomClickListener(OnBottomItemClickListener listener) {
        mListener = listener;
    }

    public interface OnBottomItemClickListener {
        void OnBottomClick(int position);
    }
}
