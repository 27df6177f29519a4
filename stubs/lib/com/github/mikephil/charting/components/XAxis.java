// Stand-in for MPAndroidChart 3.0.x: only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /** 标签总是画在底部 */
    public void setPosition(XAxisPosition position) {
    }
}
