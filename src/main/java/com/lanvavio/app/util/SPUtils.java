/*
 * Stores, reads and removes strings in the share_data preferences file, a different file from
 * PreferencesUtils' PREFERENCE_NAME.
 */
package com.lanvavio.app.util;

import android.content.Context;

/**
 * 保存筛选条件等字符串的 SharedPreferences 工具。
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static Object get(Context context, String key, String defaultValue) {
        // Declared to return Object, so callers must cast the stored String themselves.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
