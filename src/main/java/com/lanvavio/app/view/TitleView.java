/*
 * Builds a row of centred title TextViews in code, one per title, each 40dp tall with width set by
 * layout weight. Both setters rebuild the whole row.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvavio.app.util.DensityUtils;

/**
 * 表格上方的一行列标题
 */
public class TitleView extends LinearLayout {

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 各列等宽
     */
    public void setNormalTitle(String[] titles) {
        float[] weights = new float[titles.length];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = 1f;
        }
        // Weight 1 for every column gives equal widths; e.g. four titles get a quarter of the row
        // each.
        setTitleWithWeight(titles, weights);
    }

    /**
     * 各列按 weights 分宽，weights 与 titles 一一对应
     */
    public void setTitleWithWeight(String[] titles, float[] weights) {
        // Old views are removed first, so calling this again replaces the row instead of appending
        // to it.
        removeAllViews();
        int height = DensityUtils.dp2px(getContext(), 40);
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setText(titles[i]);
            // weights needs at least as many entries as titles, or weights[i] goes out of bounds.
            addView(tv, new LayoutParams(0, height, weights[i]));
        }
    }
}
