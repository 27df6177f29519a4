/*
 * Vertical picker wheel built on ScrollView: setItems pads the list with mOffset blank rows at
 * each end and adds one fixed-height TextView per entry. The view is exactly 2 * mOffset + 1 rows
 * tall, and draw adds two lines around the middle row. After a touch ends, mScrollerTask polls
 * until scrolling stops, snaps to the nearest row, recolors the rows and reports the index in the
 * padded list with its text. setSeletion scrolls in code without reporting.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvavio.app.mode.SelectList;
import com.lanvavio.app.mode.TeamSelectDataEntity;
import com.lanvavio.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮：选中项停在中间两条线之间。上下各留 offset 个空行，
 * 所以回调的下标从 offset 开始（offset 为 1 时第一项是 1）。
 */
public class WheelView extends ScrollView {
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");
    private static final int COLOR_SELECTED = Color.parseColor("#0288CE");
    private LinearLayout mContainer;
    /** 含上下空行 */
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mItemHeight;
    /**
     * Index into the padded mItems, not into the caller's list; position p maps to p + mOffset.
     */
    private int mSelectedIndex = 1;
    private Paint mPaint = new Paint();
    private OnWheelViewListener mListener;
    /**
     * Scroll offset seen on the previous poll; two equal readings mean scrolling has stopped.
     */
    private int mLastScrollY;

    /** 手指抬起后等滚动停下，再对齐到最近一项 */
    private Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (mLastScrollY != getScrollY()) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // With 120px rows and scrollY 190, round(1.58) = 2, so it snaps to 240 and, with
            // mOffset 1, selects padded index 3, the caller's third item.
            int position = Math.round(getScrollY() * 1f / mItemHeight);
            scrollTo(0, position * mItemHeight);
            mSelectedIndex = position + mOffset;
            refreshItemColors();
            if (mListener != null) {
                mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        mItemHeight = DensityUtils.dp2px(context, 40);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
        mPaint.setColor(COLOR_SELECTED);
        mPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
    }

    /**
     * 选中项上下各显示几行，在 setItems 之前调用
     */
    public void setOffset(int offset) {
        // The blank padding count is fixed when setItems runs, while the height and the index math
        // read mOffset each time.
        mOffset = offset;
    }

    public void setItems(List<String> list) {
        mItems.clear();
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        // The caller's items therefore sit at padded indexes mOffset through mOffset + size - 1.
        mItems.addAll(list);
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mContainer.removeAllViews();
        for (String item : mItems) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            mContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        requestLayout();
        // Each new list starts on its first real item.
        setSeletion(0);
    }

    public void setSelectListItems(List<SelectList> list) {
        List<String> names = new ArrayList<>();
        for (SelectList item : list) {
            names.add(item.getName());
        }
        setItems(names);
    }

    public void setItemss(List<TeamSelectDataEntity> list) {
        List<String> names = new ArrayList<>();
        for (TeamSelectDataEntity item : list) {
            names.add(item.ComName);
        }
        setItems(names);
    }

    /**
     * 滚到第 position 项（从 0 数，不含空行），不回调监听
     */
    public void setSeletion(final int position) {
        // The scroll offset uses the unpadded position, because at scrollY 0 the mOffset top blank
        // rows already fill the space above the middle row.
        mSelectedIndex = position + mOffset;
        refreshItemColors();
        // 布局完成前 ScrollView 会把位置截成 0，所以放到布局之后
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * mItemHeight);
                // Keeps the poll baseline in step with the new offset.
                mLastScrollY = getScrollY();
            }
        });
    }

    public String getSelectedItem() {
        // Reads the padded list at mSelectedIndex, the item last reported to the listener or set
        // by setSeletion.
        return mItems.get(mSelectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void refreshItemColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * With mOffset 1 and 40dp rows, the wheel is 120dp tall whatever size the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 offset * 2 + 1 行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // -1 makes the first poll always see movement and wait one more round, which gives a
            // fling time to start.
            mLastScrollY = -1;
            // Removing first keeps at most one poll pending across repeated up or cancel events.
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 选中区上下两条线，跟着滚动偏移画在可见区域
        float top = getScrollY() + mItemHeight * mOffset;
        // With mOffset 1 and 120px rows, the lines sit 120px and 240px below the visible top.
        canvas.drawLine(0, top, getWidth(), top, mPaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mPaint);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
