/*
 * Date conversion helpers between strings, Dates and epoch milliseconds. Most parse helpers catch
 * every exception and return 0. friendly_time turns a timestamp into a relative Chinese label,
 * comparing local calendar days.
 */
package com.lanvavio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * ThreadLocal gives each thread its own SimpleDateFormat, since one instance must not be
	 * shared across threads.
	 */
	private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};

	private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	public static long formatDateToMillis(String dt, String format) {
		// Any parse failure leaves 0, which is the epoch itself, so callers cannot tell failure
		// from a real epoch value.
		long millis = 0l;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date date = sdf.parse(dt);
			millis = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millis;
	}

	public static Long stringTimeToDate(String s, String format) {
		Long time=0l;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			time = sdf.parse(s).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	public static String FormatSimpleDate(java.util.Date date) {
			// Any formatting exception is caught, and "" is returned.
			String date1 = "";
			try {
				SimpleDateFormat dateformat1 = new SimpleDateFormat(
						"yyyy-MM-dd");
				date1 = dateformat1.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return date1;
	}
	
	public static long fMSimpleDate(String time) {
		long millis = 0l;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date date = sdf.parse(time);
			millis = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * Unlike FormatSimpleDate, exceptions from format propagate to the caller.
	 */
	public static String FormatDate(java.util.Date date) {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
		String date1 = dateformat1.format(date);
		return date1;
	}

	/**
	 * 友好的显示时间
	 */
	public static String friendly_time(long dateace) {
		// Formatting to seconds and parsing back through toDate drops the millisecond part of the
		// timestamp.
		java.sql.Date date = new java.sql.Date(dateace);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String sDate = sdf.format(date);
		Date time = toDate(sDate);
		if (time == null) {
			return "Unknown";
		}
		String ftime = "";
		Calendar cal = Calendar.getInstance();

		// 判断是否是同一天
		String curDate = dateFormater2.get().format(
				cal.getTimeInMillis());
		String paramDate = dateFormater2.get().format(time);
		if (curDate.equals(paramDate)) {
			// Whole hours elapsed. Under an hour the label shows minutes, at least 1: 30 seconds
			// ago gives 0 minutes, raised to "1分钟前"; 90 minutes ago gives "1小时前".
			int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
			if (hour == 0)
				ftime = Math.max(
						(cal.getTimeInMillis() - time.getTime()) / 60000, 1)
						+ "分钟前";
			else
				ftime = hour + "小时前";
			return ftime;
		}

		// Shifting epoch millis by the zone offset places day boundaries at local midnight,
		// matching the local calendar dates compared above.
		long lt = (time.getTime() + cal.getTimeZone().getOffset(time.getTime())) / 86400000;
		long ct = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis())) / 86400000;
		// Difference in local day numbers: a time at 23:00 yesterday with the clock now at 01:00
		// gives 1, so "昨天".
		int days = (int) (ct - lt);
		if (days == 0) {
			int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
			if (hour == 0)
				ftime = Math.max(
						(cal.getTimeInMillis() - time.getTime()) / 60000, 1)
						+ "分钟前";
			else
				ftime = hour + "小时前";
		} else if (days == 1) {
			ftime = "昨天";
		} else if (days == 2) {
			ftime = "前天";
		} else if (days > 2 && days <= 3) {
			ftime = days + "天前";
		} else if (days > 3) {
			ftime = dateFormater2.get().format(time);
		}
		return ftime;
	}

	/**
	 * Returns null instead of throwing when sdate does not match the "yyyy-MM-dd HH:mm:ss"
	 * pattern.
	 */
	public static Date toDate(String sdate) {
		try {
			return dateFormater.get().parse(sdate);
		} catch (ParseException e) {
			return null;
		}
	}

}
