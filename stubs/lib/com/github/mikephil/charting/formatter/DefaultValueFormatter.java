// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** 按固定小数位数显示点的值 */
public class DefaultValueFormatter {

    private final int mDigits;

    public DefaultValueFormatter(int digits) {
        mDigits = digits;
    }

    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%." + mDigits + "f", value);
    }
}
