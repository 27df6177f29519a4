/*
 * Serializable holder for one day cell of a calendar. It keeps the day's place among the months,
 * its date parts, display texts, selection and holiday flags, and a stored Calendar. getFomartTag
 * is its only computed value; it builds the key used to look up texts for the day.
 */
package com.lanvavio.app.mode.bean;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历中的一天
 */
public class DateBean implements Serializable {
    private int groupIndex;//所在月的位置
    private int childIndex;//在月中的位置
    private int year;
    private int month;
    private int day;
    private int dayOfWeek;
    private String shownDay;//显示的日
    private String nongliDay;//农历
    private String specialDayTag;//节日
    private boolean canSelect;//是否可选
    private boolean check;//是否选中
    private boolean beforeCheckde;//是否为之前选中的日期
    private boolean govHoliday;//休
    private boolean govHolidayWork;//班
    /**
     * Calendar is Serializable, so storing one here keeps the whole bean serializable.
     */
    private Calendar saverCalendar;

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getShownDay() {
        return shownDay;
    }

    public void setShownDay(String shownDay) {
        this.shownDay = shownDay;
    }

    public String getNongliDay() {
        return nongliDay;
    }

    public void setNongliDay(String nongliDay) {
        this.nongliDay = nongliDay;
    }

    public String getSpecialDayTag() {
        return specialDayTag;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isBeforeCheckde() {
        return beforeCheckde;
    }

    public void setBeforeCheckde(boolean beforeCheckde) {
        this.beforeCheckde = beforeCheckde;
    }

    public boolean isGovHoliday() {
        return govHoliday;
    }

    public boolean isGovHolidayWork() {
        return govHolidayWork;
    }

    public Calendar getSaverCalendar() {
        return saverCalendar;
    }

    public void setSaverCalendar(Calendar saverCalendar) {
        this.saverCalendar = saverCalendar;
    }

    /**
     * yyyy-MM-dd，与日期文字对照表的键相同
     */
    public String getFomartTag() {
        // Pads each part with zeros, for example year 15, month 3, day 7 gives 0015-03-07. The
        // month is printed as stored, so it must use the same numbering as the lookup keys. A year
        // with more than four digits is printed in full.
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
