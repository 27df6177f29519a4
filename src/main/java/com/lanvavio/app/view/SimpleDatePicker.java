/*
 * A two-field date-range widget: tapping the start or end text view records which field is being
 * edited and opens one year-month-day TimePickerView, which is created on the first tap and reused
 * after. The picker's single callback checks the chosen date against the current time and the
 * other field. It shows a toast and keeps the old value when a check fails. Otherwise it stores
 * the Date, shows it in the matching text view and passes the same formatted string to the
 * listener. Setting a listener resets both fields to the default range.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class SimpleDatePicker extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView tv_start_time, tv_end_time;
    private TimePickerView pvTime;
    private Date startTime, endTime;
    /**
     * The shared picker callback reads this flag when a date is chosen, so onClick must set it
     * before opening the picker.
     */
    private int timeFlag = 0;//0,选择开始时间。1，选择结束时间
    private OnTimeSelectListener listener;

    public SimpleDatePicker(Context context) {
        this(context, null);
    }

    public SimpleDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView must run before setDateTime, since setDateTime writes to the text views that
        // initView looks up.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_time_pick, this);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_time) {
            timeFlag = 0;
            selectTime(startTime);
        } else if (id == R.id.tv_end_time) {
            timeFlag = 1;
            selectTime(endTime);
        }
    }


    /**
     * The callback is attached only once and reads timeFlag, startTime and endTime when it fires,
     * so it always uses the current values. The year range runs from 2016 to the current year.
     */
    private void selectTime(Date time_start) {
        if (null == pvTime) {
            pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(2016, calendar.get(Calendar.YEAR));
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
            //time select listener
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    // Any date later than the current time is refused, whichever field is being
                    // edited.
                    if (date.getTime() > System.currentTimeMillis()) {
                        ToastUtil.makeShortText(context, "日期不可选");
                        return;
                    }
                    // The end date needs a start date, and the comparison is strict, so equal
                    // start and end dates are accepted.
                    if (timeFlag == 1 && startTime == null) {
                        ToastUtil.makeShortText(context, "请先选择开始时间");
                        return;
                    } else if (timeFlag == 1 && startTime.getTime() > date.getTime()) {
                        ToastUtil.makeShortText(context, "开始时间不能大于结束时间");
                        return;
                    } else if (timeFlag == 0 && endTime != null && date.getTime() > endTime.getTime()) {
                        ToastUtil.makeShortText(context, "开始时间不能大于结束时间");
                        return;
                    } else {
                        if (timeFlag == 0) {
                            startTime = date;
                            tv_start_time.setText(DateUtils.FormatSimpleDate(date));
                            if (listener != null) {
                                listener.onStartTimeSelect(DateUtils.FormatSimpleDate(date));
                            }
                        } else if (timeFlag == 1) {
                            endTime = date;
                            tv_end_time.setText(DateUtils.FormatSimpleDate(date));
                            if (listener != null) {
                                listener.onEndTimeSelect(DateUtils.FormatSimpleDate(date));
                            }
                        }
                    }
                }
            });
        }
        // The wheel opens on the field's current date, or on today when that field is unset.
        if (time_start != null) {
            pvTime.setTime(time_start);
        } else {
            pvTime.setTime(new Date());
        }
        pvTime.show();

    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
        // Setting a listener seeds the range to January 1 of this year through today, for example
        // "Y-01-01" for current year Y. The listener is not called for these seeded values.
        setDateTime(getDateStartTime(), getDateEndTime());
    }

    public void dismiss() {
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
    }

    /**
     * Both strings are parsed with the pattern yyyy-MM-dd and shown as given. This method neither
     * checks their order nor notifies the listener.
     */
    public void setDateTime(String startTime, String endTime) {
        long stime = DateUtils.formatDateToMillis(startTime, "yyyy-MM-dd");
        this.startTime = new Date(stime);
        long etime = DateUtils.formatDateToMillis(endTime, "yyyy-MM-dd");
        this.endTime = new Date(etime);
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }

    public String getDateStartTime() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
    }

    public String getDateEndTime() {
        return DateUtils.FormatSimpleDate(new Date(System.currentTimeMillis()));
    }

    /**
     * Each callback gets the same DateUtils.FormatSimpleDate text that is shown in its field.
     */
    public interface OnTimeSelectListener {
        void onStartTimeSelect(String startTime);

        void onEndTimeSelect(String endTime);
    }

}
