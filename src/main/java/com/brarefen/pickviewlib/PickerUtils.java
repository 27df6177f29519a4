/*
 * Holds the wheel and button factories shared by both picker dialogs, plus the routine that swaps
 * a NumberPicker's value set. setValues keeps the minimum at 0 and the maximum at array length −
 * 1, so a wheel's value is always the index into its array.
 */
package com.brarefen.pickviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 两个选择器共用的滚轮与按钮构建
 */
class PickerUtils {

    static NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // 只能滚动选择，不弹出输入法
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    static TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        // Horizontal padding is twice the vertical: 12dp top and bottom, 24dp left and right,
        // converted to pixels for the screen density.
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#057DFF"));
        button.setText(text);
        return button;
    }

    /**
     * 换一组显示值；先清掉旧值，否则新范围比旧数组长时会抛异常
     */
    static void setValues(NumberPicker picker, String[] values, int select, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The values array needs at least one element, or the maximum would fall below the
        // minimum.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamps select into range; for example, select 30 with 28 values gives 27, and −5 gives
        // 0.
        picker.setValue(Math.min(Math.max(select, 0), values.length - 1));
        picker.setWrapSelectorWheel(cyclic);
    }
}
