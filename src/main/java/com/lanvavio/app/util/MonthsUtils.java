/*
 * Month-difference helpers for date strings. One counts whole months between two full dates; the
 * other counts the calendar months spanned by two year-month strings, counting both ends.
 */
package com.lanvavio.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthsUtils {


	/**
	 * Parses both strings with the default locale's date format. Any parse failure returns 0, and
	 * swapping the arguments gives the same result.
	 */
	public static int dispersionMonths(String from,String to) {
		int ret = 0;
		try {
			Calendar f = Calendar.getInstance();
			f.setTime(DateFormat.getDateInstance().parse(from));
			Calendar t = Calendar.getInstance();
			t.setTime(DateFormat.getDateInstance().parse(to));

			if (t.equals(f)) {
				return 0;
			}

			// Swap so that f holds the later date and t the earlier one.
			if(!f.after(t))
			{
				Calendar c=f;
				f=t;
				t=c;
			}

			// Subtract one month when the later date has not yet reached the earlier date's day of
			// month, e.g. Jan 15 to Mar 10 gives 2 - 0 - 1 = 1.
			int fd = (f.get(Calendar.DAY_OF_MONTH) < t.get(Calendar.DAY_OF_MONTH)) ? 1 : 0;

			ret =(f.get(Calendar.YEAR) > t.get(Calendar.YEAR))?
					(f.get(Calendar.MONTH) - fd + (12*(f.get(Calendar.YEAR) - t.get(Calendar.YEAR)))
					- t.get(Calendar.MONTH)):(f.get(Calendar.MONTH) - t.get(Calendar.MONTH) - fd);

			return ret;

		} catch(Exception e) {
			return ret;
		}
	}

	/**
	 * Expects "yyyy-MM": 2020-01 to 2020-03 gives |2| + 1 = 3. A ParseException leaves both parts
	 * at zero, so the result is 1.
	 */
	public static int dispersionMonths2(String from,String to) {
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM");
		Calendar g = null;
		Calendar fromC = null;
		int months = 0;
		int month = 0;
		try {
			fromC = Calendar.getInstance();
			g = Calendar.getInstance();
			fromC.setTime(sdf.parse(from));
			g.setTime(sdf.parse(to));
			month = (g.get(Calendar.MONTH) - fromC.get(Calendar.MONTH));
			months = (g.get(Calendar.YEAR) - fromC.get(Calendar.YEAR))*12;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Math.abs(months+month)+1;

	}

}
