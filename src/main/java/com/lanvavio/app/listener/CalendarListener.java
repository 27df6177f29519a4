/*
 * Callback through which a calendar reports the one day the user has selected.
 */
package com.lanvavio.app.listener;

import com.lanvavio.app.mode.bean.DateBean;

public interface CalendarListener {
    void onDaySelect(DateBean soleDay);
}
