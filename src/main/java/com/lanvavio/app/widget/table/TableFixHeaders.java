/*
 * A table that scrolls both ways with a frozen header row and header column, filled from a
 * BaseTableAdapter whose rows and columns start at -1. setAdapter registers an observer, so each
 * notifyDataSetChanged rebinds. bindCells creates or reuses one child view per cell, keeps them in
 * mCells with indices shifted by one, and caches each column's width and each row's height.
 * onMeasure gives each cell exactly its adapter size. onLayout places cells shifted by
 * mScrollX/mScrollY, except in the pinned header row and column. dispatchDraw clips and orders
 * drawing so frozen cells cover scrolled ones. Touch moves change the offsets, and clampScroll
 * bounds them.
 */
package com.lanvavio.app.widget.table;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

/**
 * 表头固定的表格：第 -1 行（表头）只随横向滚动，第 -1 列（行头）只随竖向滚动，
 * 左上角格子不动，其余格子两个方向都能拖动。所有格子一次建好。
 */
public class TableFixHeaders extends ViewGroup {
    private BaseTableAdapter mAdapter;
    private int mRowCount;
    private int mColumnCount;
    /** [row + 1][column + 1] */
    private View[][] mCells = new View[0][0];
    /**
     * The adapter view type each cell was created with, indexed like mCells. A cell is offered
     * back as convertView only when its new type equals this.
     */
    private int[][] mCellTypes = new int[0][0];
    /**
     * Pixel width per column, where index 0 is the header column (column -1). mHeights works the
     * same way for rows.
     */
    private int[] mWidths = new int[0];
    private int[] mHeights = new int[0];
    /**
     * Scroll offset of the movable part in pixels. clampScroll keeps it between 0 and the content
     * size minus the view size.
     */
    private int mScrollX;
    private int mScrollY;
    /**
     * Last touch position. Each move scrolls by the difference from it and then overwrites it.
     */
    private float mLastX;
    private float mLastY;
    private int mTouchSlop;

    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change runs the same rebind as setAdapter but keeps the scroll position,
            // which bindCells only clamps.
            bindCells();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering stops the old adapter's later changes from rebinding this table.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A new adapter always starts at the top-left corner.
        mScrollX = 0;
        mScrollY = 0;
        bindCells();
    }

    /**
     * 行列数不变时复用已有格子（同类型才作为 convertView 传回），否则全部重建
     */
    private void bindCells() {
        // Without an adapter both counts are -1, which yields empty 0x0 grids. With 3 rows and 2
        // columns the grids are 4x3, including the header row and column.
        int rows = mAdapter == null ? -1 : mAdapter.getRowCount();
        int columns = mAdapter == null ? -1 : mAdapter.getColumnCount();
        // A change in either count drops every child and reallocates the grids, so no view is
        // reused. With equal counts, the existing views are offered back cell by cell.
        if (rows != mRowCount || columns != mColumnCount || mCells.length == 0) {
            removeAllViewsInLayout();
            // Math.max with -1 stops a negative count from the adapter from giving an array size
            // below zero.
            mRowCount = Math.max(rows, -1);
            mColumnCount = Math.max(columns, -1);
            mCells = new View[mRowCount + 1][mColumnCount + 1];
            mCellTypes = new int[mRowCount + 1][mColumnCount + 1];
        }
        if (mAdapter == null) {
            requestLayout();
            return;
        }
        // Sizes are fetched again on every bind, even when the grid is kept, so the adapter can
        // change widths and heights without changing counts.
        mWidths = new int[mColumnCount + 1];
        mHeights = new int[mRowCount + 1];
        for (int c = -1; c < mColumnCount; c++) {
            mWidths[c + 1] = mAdapter.getWidth(c);
        }
        for (int r = -1; r < mRowCount; r++) {
            mHeights[r + 1] = mAdapter.getHeight(r);
        }
        for (int r = -1; r < mRowCount; r++) {
            for (int c = -1; c < mColumnCount; c++) {
                int type = mAdapter.getItemViewType(r, c);
                View old = mCells[r + 1][c + 1];
                View convert = old != null && mCellTypes[r + 1][c + 1] == type ? old : null;
                View view = mAdapter.getView(r, c, convert, this);
                // A view the adapter returned unchanged stays attached. Otherwise the old view is
                // detached and the new one attached with its row and column, which dispatchDraw
                // reads. A single requestLayout at the end covers all of them.
                if (view != old) {
                    if (old != null) {
                        removeViewInLayout(old);
                    }
                    addViewInLayout(view, -1, new CellParams(r, c), true);
                }
                mCells[r + 1][c + 1] = view;
                mCellTypes[r + 1][c + 1] = type;
            }
        }
        // Clamping after the sizes change keeps the offsets valid when the content has shrunk.
        clampScroll();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each cell is measured at exactly its column width and row height, whatever the cell
        // itself wants.
        for (int r = 0; r < mCells.length; r++) {
            for (int c = 0; c < mCells[r].length; c++) {
                View cell = mCells[r][c];
                if (cell != null) {
                    cell.measure(MeasureSpec.makeMeasureSpec(mWidths[c], MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mHeights[r], MeasureSpec.EXACTLY));
                }
            }
        }
        // UNSPECIFIED takes the full content size, EXACTLY takes the given size, and AT_MOST takes
        // the smaller of the two. For example, columns 100+80+80=260 under AT_MOST 200 give a
        // width of 200.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? sum(mWidths) : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? sum(mHeights) : MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = Math.min(width, sum(mWidths));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, sum(mHeights));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view size bounds the maximum scroll, so a resize must clamp again.
        clampScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are running sums of the sizes. With heights 40, 50, 50 and mScrollY 30, the
        // header row sits at 0, the first data row at 40-30=10 and the next at 90-30=60.
        int top = 0;
        for (int row = 0; row < mCells.length; row++) {
            // 表头行不随竖向滚动
            int y = row == 0 ? 0 : top - mScrollY;
            int left = 0;
            for (int col = 0; col < mCells[row].length; col++) {
                // Grid column 0 (column -1) stays at x 0, so horizontal scrolling never moves the
                // row heads.
                int x = col == 0 ? 0 : left - mScrollX;
                View cell = mCells[row][col];
                if (cell != null) {
                    cell.layout(x, y, x + mWidths[col], y + mHeights[row]);
                }
                left += mWidths[col];
            }
            top += mHeights[row];
        }
    }

    /**
     * 分四遍画：数据格、表头行、行头列、左上角，让固定部分盖在滚动部分上面
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int headerWidth = mWidths.length > 0 ? mWidths[0] : 0;
        int headerHeight = mHeights.length > 0 ? mHeights[0] : 0;
        long drawingTime = getDrawingTime();
        for (int pass = 0; pass < 4; pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellParams lp = (CellParams) child.getLayoutParams();
                // Kind 0 is a data cell, 1 a header-row cell, 2 a row head and 3 the corner. The
                // passes draw them in that order, so each later kind paints over the earlier ones.
                // The cast needs every child to carry CellParams, as bindCells gives them.
                int kind = (lp.row == -1 ? 1 : 0) + (lp.column == -1 ? 2 : 0);
                if (kind != pass) {
                    continue;
                }
                canvas.save();
                if (kind == 0) {
                    // Data cells are clipped below and to the right of the headers. With
                    // headerWidth 100, nothing of them draws left of x 100. The corner (kind 3) is
                    // not clipped at all.
                    canvas.clipRect(headerWidth, headerHeight, getWidth(), getHeight());
                } else if (kind == 1) {
                    canvas.clipRect(headerWidth, 0, getWidth(), getHeight());
                } else if (kind == 2) {
                    canvas.clipRect(0, headerHeight, getWidth(), getHeight());
                }
                drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the touch slop in either direction, the gesture is taken
                // from the child cell. The position is reset so scrolling starts here and not at
                // the down point.
                if (Math.abs(ev.getX() - mLastX) > mTouchSlop || Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises the offset. For example, last x 300 and now 280
                // gives mScrollX += 20, which shifts the content left.
                mScrollX += (int) (mLastX - event.getX());
                mScrollY += (int) (mLastY - event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                clampScroll();
                // Scrolling works by laying the cells out again at new positions, so a new layout
                // pass is needed and not just a redraw.
                requestLayout();
                invalidate();
                return true;
        }
        // Consuming every event keeps the rest of the gesture, including UP and CANCEL, coming to
        // this view.
        return true;
    }

    private void clampScroll() {
        // With columns summing to 260 and a width of 200, maxX is 60. Content that fits gives a
        // maximum of 0, so it cannot scroll.
        int maxX = Math.max(0, sum(mWidths) - getWidth());
        int maxY = Math.max(0, sum(mHeights) - getHeight());
        mScrollX = Math.max(0, Math.min(mScrollX, maxX));
        mScrollY = Math.max(0, Math.min(mScrollY, maxY));
    }

    /**
     * 记下格子所在的行列（从 -1 算）
     */
    private static class CellParams extends LayoutParams {
        final int row;
        final int column;

        CellParams(int row, int column) {
            // The size values here have no effect, because onMeasure gives every cell an exact
            // size.
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.row = row;
            this.column = column;
        }
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }
}
