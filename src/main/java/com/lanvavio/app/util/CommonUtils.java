/*
 * Static UI helpers: dp-to-pixel conversion, formatting of the current time or a millisecond
 * timestamp, reading the package version name and code, a single reused toast, a network check
 * that can show a toast, and red colouring of a text range.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

	private static Toast mToast;
	
	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 * （DisplayMetrics类中属性density）
	 */
    public static int dip2px(Context context, float dpValue) {  
    	final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5, whereas plain truncation gives 4.
        return (int) (dpValue * scale + 0.5f);  
    }  
	/**
	 * 将dp值转换为px值
	 */
	public static int getDementions(int size) {
		Resources r = App.getContext().getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				size, r.getDisplayMetrics());
		// Truncates instead of rounding, so 3dp at density 1.5 gives 4 here, not 5.
		int resultSize = (int) px;
		return resultSize;
	}
	public static String getFormatTime(String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 时间戳转换成字符窜
	 */
	public static String getFormatTime(String format, String time) {
		// Empty or null input returns "" without formatting.
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		String str = "";
		try {
			SimpleDateFormat f = new SimpleDateFormat(format);
			// time must be epoch milliseconds; a non-numeric value or a bad pattern falls into the
			// catch, and the input string is returned unchanged.
			str = f.format(Long.parseLong(time));
		} catch (Exception e) {
			e.printStackTrace();
			str = time;
		}
		return str;
	}
	
	public static String configureGetVersionCode(Context context) {
		// Returns "1" when the package lookup fails.
		String code = "1";
        PackageInfo mPackageInfo;
        try {
            mPackageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            code = mPackageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();

        }
		return code;
	}
	public static int configureGetVersionNum(Context context) {
		int code = 1;
        PackageInfo mPackageInfo;
        try {
            mPackageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            code = mPackageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();

        }
		return code;
	}
	public static void showToast(String text) {
		// One Toast is reused, so a rapid second call replaces the visible text instead of queuing
		// another toast.
		if (mToast == null) {
			mToast = Toast.makeText(App.getContext(), text,
					Toast.LENGTH_SHORT);
		} else {
			mToast.setDuration(Toast.LENGTH_SHORT);
			mToast.setText(text);
		}
		// Empty text still overwrites the stored toast's text but does not show it.
		if (!TextUtils.isEmpty(text)) {
			mToast.show();
		}
	}

	public static void showToast(int resId) {
		String text = App.getContext().getResources().getString(resId);
		showToast(text);
	}

	public static boolean checkNetState(boolean showToast) {
		if (!NetWorkUtils.isNetworkAvailable()) {
			if (showToast) {
				showToast(R.string.network_error);
			}
			return false;
		}
		return true;
	}


	/**
	 * 将文本添加红色显示
	 * 
	 * @param str
	 * @param start
	 * @param end
	 */
	public static SpannableStringBuilder getStrWithRedPoint(String str, int start, int end) {
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// start and end are character indices into str and must lie within it; characters from
		// start up to, but not including, end turn red.
		style.setSpan(new ForegroundColorSpan(Color.RED), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
	
}
