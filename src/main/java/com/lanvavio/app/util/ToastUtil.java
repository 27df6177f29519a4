/*
 * Shows Android toasts while keeping a single shared Toast, so at most one is on screen at a time.
 * Every public overload skips a null context and ends in the private String method. That method
 * replaces the toast when the duration changes and otherwise reuses it with the new text.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 *
 */
public class ToastUtil {

    /**
     * Shared by all callers; holds the last toast shown so it can be cancelled or reused.
     */
    private static Toast currentToast;
    private static int duration;

    private static void makeText(Context context, String text, int duration) {
        // duration starts at 0, which equals Toast.LENGTH_SHORT, so the first short call takes the
        // else branch and creates the toast there because currentToast is still null.
        if (ToastUtil.duration != duration) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(context, text, duration);
        } else {
            if (currentToast == null) {
                currentToast = Toast.makeText(context, text, duration);
            } else {
                // Same duration, so only the text changes; quick repeated calls update one visible
                // toast instead of queuing several.
                currentToast.setText(text);
            }
        }
        ToastUtil.duration = duration;
        currentToast.show();
    }

    /**
     * 显示toast
     *
     */
    public static void makeText(Context context, int resId, int duration) {
        if (context != null) {
            makeText(context, context.getResources().getString(resId), duration);
        }
    }

    /**
     * 显示短toast
     *
     */
    public static void makeShortText(Context context, String text) {
        if (context != null) {
            makeText(context, text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示短toast
     *
     * @param resId toast内容id
     */
    public static void makeShortText(Context context, int resId) {
        if (context != null) {
            makeText(context, resId, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示长toast
     *
     */
    public static void makeLongText(Context context, String text) {
        if (context != null) {
            makeText(context, text, Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示长toast
     *
     * @param resId toast内容id
     */
    public static void makeLongText(Context context, int resId) {
        if (context != null) {
            makeText(context, resId, Toast.LENGTH_LONG);
        }
    }
}
