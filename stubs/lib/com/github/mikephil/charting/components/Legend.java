// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.components;

/** 不画图例 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
