/*
 * Adapter for ViewPager page-change callbacks: it ignores scroll and state events, so subclasses
 * implement only onPageSelected.
 */
package com.lanvavio.app.util;

import android.support.v4.view.ViewPager;

public abstract class PageChangeHelper implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
