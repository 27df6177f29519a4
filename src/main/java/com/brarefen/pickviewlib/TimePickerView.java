/*
 * Shows year, month and day wheels in a dialog along the bottom of the screen. Each wheel's value
 * is an index: the year as an offset from mStartYear, the month 0–11 as Calendar.MONTH uses, and
 * the day counted from 0. A year or month change rebuilds the day wheel for the real month length
 * and keeps the chosen day when it still fits. setRange and setTime rebuild the years before the
 * days, because the day count depends on the selected year. On confirm the listener gets a Date at
 * midnight of the chosen day in the default time zone.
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

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：底部弹出，年 / 月 / 日三个滚轮，点“确定”回调所选日期（当天 0 点）
 */
public class TimePickerView extends Dialog {
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    /**
     * The year range includes both ends and defaults to 1900–2100. Year wheel value 0 is always
     * mStartYear.
     */
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    /**
     * Reapplied on every year or day rebuild, because setValues resets the wrap flag.
     */
    private boolean mCyclic;
    private OnTimeSelectListener mListener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView cancel = PickerUtils.newButton(context, "取消");
        TextView submit = PickerUtils.newButton(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        mYear = PickerUtils.newPicker(context);
        mMonth = PickerUtils.newPicker(context);
        mDay = PickerUtils.newPicker(context);
        wheels.addView(mYear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mDay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        // The month wheel is filled once with 12 entries and no wrap; only setCyclic changes its
        // wrap afterwards.
        PickerUtils.setValues(mMonth, months, 0, false);
        // Selects index 0, that is mStartYear. This must happen before setDays below, because
        // setDays reads the year wheel.
        setYears(mStartYear);

        // 年或月改变时，日的个数跟着变（闰年二月等）
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the current day index and lets setValues clamp it. For example, index 30
                // (the 31st) moved into a 28-day February becomes index 27, the 28th.
                setDays(mDay.getValue());
            }
        };
        mYear.setOnValueChangedListener(dayUpdater);
        mMonth.setOnValueChangedListener(dayUpdater);
        setDays(0);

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
                if (mListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear() wipes the time-of-day fields, so the result is exactly 00:00:00.000.
                    // The month value is already 0-based, and the day index needs +1.
                    calendar.clear();
                    calendar.set(mStartYear + mYear.getValue(), mMonth.getValue(), mDay.getValue() + 1);
                    mListener.onTimeSelect(calendar.getTime());
                }
            }
        });

        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 可选年份范围（含两端）
     */
    public void setRange(int startYear, int endYear) {
        // Captures the shown year before the range changes. It stays selected if it falls inside
        // the new range; otherwise it clamps to the nearest end. With the default 1900 shown and a
        // new range starting 100 years later, select is −100, which becomes index 0, the new
        // start.
        int year = mStartYear + mYear.getValue();
        mStartYear = startYear;
        mEndYear = endYear;
        setYears(year);
        // The day wheel is rebuilt because the selected year may have moved, which changes
        // February's length.
        setDays(mDay.getValue());
    }

    /**
     * 滚轮停在该日期；年份超出范围时停在最近的一端
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current date.
        if (date != null) {
            calendar.setTime(date);
        }
        // Years are rebuilt first. The month can then be set directly, since its range is always
        // 0–11, and the days are rebuilt last for that year and month.
        setYears(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH));
        setDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    private void setYears(int selectYear) {
        // Always has at least one entry; if endYear < startYear, only startYear is listed.
        String[] years = new String[Math.max(mEndYear - mStartYear + 1, 1)];
        for (int i = 0; i < years.length; i++) {
            years[i] = (mStartYear + i) + "年";
        }
        PickerUtils.setValues(mYear, years, selectYear - mStartYear, mCyclic);
    }

    private void setDays(int selectDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Setting the day to 1 keeps the date valid before getActualMaximum asks for the month
        // length. For example, a leap-year February gives 29 and other Februaries give 28.
        calendar.set(mStartYear + mYear.getValue(), mMonth.getValue(), 1);
        String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        PickerUtils.setValues(mDay, days, selectDay, mCyclic);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
