/*
 * Applies one of two fixed style presets to a PagerSlidingTabStrip. The first expands the tabs,
 * hides the dividers, sizes the lines in dp and uses dark text with a themed indicator. The second
 * only sets colors, text size and tab background.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brarefen.websocket.R;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

/**
 * 此类为对ViewPager和PagerSlidingTabStrip的封装
 *
 */
public class ViewPagerUtils {
    /**
     * 初始化对ViewPager的指示滑块的设置
     *
     * @param pagerSlidingTabStrip
     */
    public static void initTabIndicatorSetting(Context context, PagerSlidingTabStrip pagerSlidingTabStrip) {
        pagerSlidingTabStrip.setShouldExpand(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        // applyDimension converts dp to pixels for the screen density; at density 3.0 the
        // underline is 3 px and the indicator 6 px, and the int cast drops any fraction.
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        pagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        pagerSlidingTabStrip.setTextColor(Color.parseColor("#0f0f0f"));
        pagerSlidingTabStrip.setTextSize(CommonUtils.getDementions(18));
        pagerSlidingTabStrip.setIndicatorColor(context.getResources().getColor(R.color.list_item_title));
        pagerSlidingTabStrip.setSelectedTextColor(context.getResources().getColor(R.color.list_item_title));
        pagerSlidingTabStrip.setTabBackground(0);
    }

    /**
     * 初始化对ViewPager的指示滑块的设置
     */
    public static void initTeamTabIndicatorSetting(Context context, PagerSlidingTabStrip pagerSlidingTabStrip) {
        pagerSlidingTabStrip.setTextColor(context.getResources().getColor(R.color.t_indicator_text_dark));
        // Passed raw, unlike the first preset, which runs its size through
        // CommonUtils.getDementions.
        pagerSlidingTabStrip.setTextSize(32);
        pagerSlidingTabStrip.setIndicatorColor(context.getResources().getColor(R.color.white));
        pagerSlidingTabStrip.setSelectedTextColor(context.getResources().getColor(R.color.white));
        pagerSlidingTabStrip.setTabBackground(0);
    }
}
