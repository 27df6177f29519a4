/*
 * Reads and writes strings and booleans in one private SharedPreferences file named by
 * PREFERENCE_NAME. Every method goes through getPreferences, so they all share that file. The
 * overloads without a Context depend on App's context being ready.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvavio.app.App;

/**
 * SharedPreferences 读写工具，不带 Context 的方法使用 App 的全局 Context。
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "brarefen";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key comes back as an empty string rather than null.
        return getString(App.getContext(), key, "");
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is saved.
        getPreferences(App.getContext()).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
