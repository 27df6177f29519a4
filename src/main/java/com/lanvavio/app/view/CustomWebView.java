/*
 * A WebView that answers horizontal scroll queries from its own scroll offset and range, and
 * reports no scroll at either edge.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {


    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context paramContext)
    {
        super(paramContext);
    }

    public CustomWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // range is how far the content can move: content 1000 wide in a view 400 wide gives 600.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // The last pixel counts as the edge, so with range 600 an offset of 599 already
            // returns false.
            return offset < range - 1;
        }
    }
}
