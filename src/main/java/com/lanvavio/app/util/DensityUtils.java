/*
 * Converts dp to pixels, rounding to the nearest: 7 dp at density 1.5 is 10.5, plus 0.5, cast to
 * 11.
 */
package com.lanvavio.app.util;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
