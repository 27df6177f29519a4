/*
 * Builds a vertical grid of feature cells, three per row, from a caller-owned list of TimeLineBean
 * entries. initData stores the list and the listener, then calls notifyDataSetChange, which
 * removes all rows and rebuilds them through createCell. The list is kept by reference, so later
 * edits to it show only after another notifyDataSetChange call. Each cell shows an optional icon,
 * a title and, when an unread count is present, a red badge, and it reports clicks by position to
 * the stored listener.
 */
package com.lanvavio.app.view.girdlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvavio.app.mode.bean.TimeLineBean;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

/**
 * 首页功能格子：每行 3 格，每格图标 + 标题，右上角未读数角标
 */
public class TimeLineGridLayout extends LinearLayout {
    /**
     * Cells per row; both the row split and the filler count depend on it.
     */
    private static final int COLUMNS = 3;
    private List<TimeLineBean> mList;
    private AdapterView.OnItemClickListener mListener;

    public TimeLineGridLayout(Context context) {
        this(context, null);
    }

    public TimeLineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * list 保留引用，之后调用方改了列表内容再调 notifyDataSetChange 即可
     */
    public void initData(List<TimeLineBean> list, AdapterView.OnItemClickListener listener) {
        mList = list;
        mListener = listener;
        notifyDataSetChange();
    }

    public void notifyDataSetChange() {
        removeAllViews();
        if (mList == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < mList.size(); i++) {
            // A new row starts at indexes 0, 3, 6 and so on, so row is never null when a cell is
            // added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Width 0 with weight 1 gives every cell an equal share of the row.
            row.addView(createCell(i, mList.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // 最后一行不满时补空位，保持格子等宽
        if (row != null) {
            // Pads the last row up to three cells. With 4 items, 4 % 3 = 1, so fillers are added
            // at i = 1 and i = 2. With 3 items the start value is 0 and the loop stops at once.
            for (int i = mList.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            }
        }
    }

    private View createCell(final int position, TimeLineBean bean) {
        Context context = getContext();
        int pad = DensityUtils.dp2px(context, 12);
        FrameLayout cell = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(0, pad, 0, pad);
        // An icon id of 0 means no icon, and the title then sits at the top of the cell's content.
        if (bean.getIcon() != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(bean.getIcon());
            int size = DensityUtils.dp2px(context, 40);
            content.addView(icon, new LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad / 2, 0, 0);
        title.setText(bean.getTitle());
        content.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // 未读数：空或 0 不显示，超过 99 显示 99+
        String count = bean.getUnReadCount();
        // A null, empty or exactly "0" count shows no badge; any other string is formatted and
        // shown.
        if (!TextUtils.isEmpty(count) && !"0".equals(count)) {
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(pad / 3, 0, pad / 3, 0);
            badge.setMinWidth(DensityUtils.dp2px(context, 16));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(DensityUtils.dp2px(context, 8));
            badge.setBackgroundDrawable(bg);
            badge.setText(StringUtils.formatNum99(count));
            // Top-center gravity plus a 30dp left margin shifts the 16dp-high badge right of the
            // cell's center, toward the upper right of the centered icon.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(context, 16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = pad / 2;
            lp.leftMargin = DensityUtils.dp2px(context, 30);
            cell.addView(badge, lp);
        }

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The AdapterView argument is passed as null and the position doubles as the
                    // id, so listeners can use only the view and the position.
                    mListener.onItemClick(null, v, position, position);
                }
            }
        });
        return cell;
    }
}
