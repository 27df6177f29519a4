/*
 * Plain holder for one calendar month: its year and month numbers, the title shown for it, and the
 * DateBean cells that fill it.
 */
package com.lanvavio.app.mode.bean;

import java.util.List;

/**
 * 日历中的一个月
 */
public class CalendarBean {
    private int year;
    private int month;
    private String shownTitle;
    /**
     * Stays null until setDateBeans is called.
     */
    private List<DateBean> dateBeans;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getShownTitle() {
        return shownTitle;
    }

    public void setShownTitle(String shownTitle) {
        this.shownTitle = shownTitle;
    }

    public List<DateBean> getDateBeans() {
        return dateBeans;
    }

    public void setDateBeans(List<DateBean> dateBeans) {
        this.dateBeans = dateBeans;
    }
}
