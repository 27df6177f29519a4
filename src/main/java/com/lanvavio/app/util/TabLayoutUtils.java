package com.lanvavio.app.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 通过反射修改TabLayout参数
 */
public class TabLayoutUtils {

    /**
     * Reads TabLayout's private mTabStrip field by reflection and resizes every tab view in it.
     * getDeclaredField sees only fields declared by the exact runtime class, so a subclass or a
     * layout without that field throws. Any exception is printed and the tabs stay as they were.
     */
    public static void setIndicatorPadding(Context context, TabLayout tabLayout, float left, float right){
        try {
            Class<?> tabLayoutClass = tabLayout.getClass();
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);

            int leftD = DensityUtils.dp2px(context,left);
            int rightD = DensityUtils.dp2px(context, right);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 makes all tabs share the strip width equally. The
                // margins, converted by DensityUtils.dp2px, then inset each tab on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = leftD;
                params.rightMargin = rightD;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
