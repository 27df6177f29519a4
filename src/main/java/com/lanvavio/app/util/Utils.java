/*
 * Reports whether a click follows the last accepted click within half a second.
 */
package com.lanvavio.app.util;

/**
 * 通用方法
 *
 */
public class Utils {
  

    private static long lastClickTime;
    /**
     * 快速双击检测
     *
     * @return false 不是快速点击 ; true 快速点击
     */
    public static boolean isFastDoubleClick() {
        boolean flag;
        final long time = System.currentTimeMillis();
        final long timeD = time - lastClickTime;
        // lastClickTime moves only on accepted clicks, and a click in the same millisecond (timeD
        // 0) counts as not fast.
        if ( 0 < timeD && timeD < 500) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = time;
        }
        return flag;
    }
}
