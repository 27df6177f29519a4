/*
 * A ScrollView that never intercepts touch events, so its children get every gesture first and it
 * scrolls only from events that reach its own onTouchEvent.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义 ScrollView
 */
public class BaseScrollView extends ScrollView {

	public BaseScrollView(Context context) {
		super(context);
	}

	public BaseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {	
		return false;
	}
	
	
}
