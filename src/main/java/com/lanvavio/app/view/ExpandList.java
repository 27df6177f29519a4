/*
 * An ExpandableListView that measures to its full content height, so every row is laid out instead
 * of scrolling inside a bounded height.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandList extends ExpandableListView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list take as much height as its rows need; the shift
        // keeps the size inside the 30 bits a MeasureSpec leaves beside its mode bits.
        int HeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST );
        super.onMeasure(widthMeasureSpec, HeightSpec);
    }


    public ExpandList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandList(Context context) {
        super(context);
    }
}
