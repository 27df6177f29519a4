/*
 * Shows one or two NumberPicker wheels in a dialog along the bottom of the screen. setPicker fills
 * the first wheel from a list. When a list of lists is also given, it shows the second wheel and
 * fills it from the inner list at the first wheel's index. Turning the first wheel refills the
 * second through updatePicker2 and moves it back to its first entry. On confirm the dialog closes
 * and the listener gets the selected indices; the second is 0 when only one wheel shows and the
 * third is always 0.
 */
package com.brarefen.pickviewlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarefen.pickviewlib.model.IPickerViewData;

import java.util.List;

/**
 * 条件选择器：底部弹出，一级或两级联动的滚轮，点“确定”回调所选下标
 */
public class OptionsPickerView<T> extends Dialog {
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private List<T> mOptions1;
    /**
     * The outer index matches mOptions1's index. A missing or null inner list shows as a single
     * blank entry.
     */
    private List<? extends List<T>> mOptions2;
    /**
     * Passed again on every refill, because PickerUtils.setValues resets the wrap flag each time
     * it runs.
     */
    private boolean mCyclic;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部按钮条：取消 / 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView cancel = PickerUtils.newButton(context, "取消");
        TextView submit = PickerUtils.newButton(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        // This zero-width spacer has weight 1, so it takes all the free width and pushes cancel to
        // the left edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        mPicker1 = PickerUtils.newPicker(context);
        mPicker2 = PickerUtils.newPicker(context);
        // Stays hidden until setPicker receives a second-level list.
        mPicker2.setVisibility(View.GONE);
        wheels.addView(mPicker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mPicker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 一级改变时，二级换成对应的列表
        mPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Every change of the first wheel sends the second wheel back to index 0, whatever
                // it showed before.
                updatePicker2(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes first. The callback is skipped when setPicker was never called
                // or got an empty list, so the placeholder index 0 never reaches the listener.
                if (mListener != null && mOptions1 != null && !mOptions1.isEmpty()) {
                    // When the second wheel is hidden, its stale value is ignored and 0 is
                    // reported instead.
                    int option2 = mPicker2.getVisibility() == View.VISIBLE ? mPicker2.getValue() : 0;
                    mListener.onOptionsSelect(mPicker1.getValue(), option2, 0);
                }
            }
        });

        setContentView(root);
        // Bottom gravity, full width and wrap-content height make the dialog a strip along the
        // bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    /**
     * linkage 为 true 时，二级列表随一级选中项变化（调用方都传 true）
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        // A new first-level list always starts at index 0.
        PickerUtils.setValues(mPicker1, toTexts(mOptions1), 0, mCyclic);
        // Visibility must be set before the refill, because the submit handler decides from it
        // whether to read the second wheel.
        mPicker2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        updatePicker2(0);
    }

    public void setSelectOptions(int option1) {
        // Indices outside the list, or any index before setPicker, are ignored. A valid index, for
        // example 2, also refills the second wheel from mOptions2.get(2) and selects its first
        // entry.
        if (mOptions1 != null && option1 >= 0 && option1 < mOptions1.size()) {
            mPicker1.setValue(option1);
            updatePicker2(0);
        }
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mPicker1.setWrapSelectorWheel(cyclic);
        mPicker2.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    /**
     * Reads the first wheel's current value, so callers set that wheel first. setValues clamps
     * select into range.
     */
    private void updatePicker2(int select) {
        if (mOptions2 == null) {
            return;
        }
        int index = mPicker1.getValue();
        // An index past the end of the outer list gives null, which toTexts turns into one blank
        // entry.
        List<T> list = index < mOptions2.size() ? mOptions2.get(index) : null;
        PickerUtils.setValues(mPicker2, toTexts(list), select, mCyclic);
    }

    private String[] toTexts(List<T> list) {
        if (list == null || list.isEmpty()) {
            // Never returns an empty array. setValues sets the maximum to length − 1, and one
            // blank entry keeps that at 0 rather than −1.
            return new String[]{""};
        }
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = list.get(i);
            // Items implementing IPickerViewData supply their own label; anything else goes
            // through String.valueOf, so a null item shows as "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    public interface OnOptionsSelectListener {
        /**
         * This class always passes 0 as the third argument.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
