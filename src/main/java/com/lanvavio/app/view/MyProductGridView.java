/*
 * A GridView that measures to the full height of all its items instead of scrolling inside a fixed
 * height.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyProductGridView extends GridView {
    public MyProductGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProductGridView(Context context) {
        super(context);
    }

    public MyProductGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets every row be measured; shifting by two keeps the value
        // inside the size bits of a MeasureSpec.
        int HeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, HeightSpec);
    }

}
