/*
 * Receives the new and old scroll offsets of an HScrollView.
 */
package com.lanvavio.app.widget;

/**
 * HScrollView 横向滚动时回调，用来让表头和表体一起滚
 */
public interface OnScrollChangedListener {
    void onScrollChanged(HScrollView scrollView, int x, int y, int oldx, int oldy);
}
