/*
 * Stores and reads string values in the private SharedPreferences file named by PREF_NAME. All
 * three setter/getter pairs open that same file, so they share one key namespace: a value saved by
 * any setter is returned by any getter given the same key.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MyPrefUtils {
	public static final String PREF_NAME = "config_address";
	
	
	public static void setX(Context mContext,String key,String value){
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// commit() writes to disk synchronously on the calling thread before returning.
		editor.putString(key, value).commit();
	}

	public static String getX(Context mContext,String key, String defaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		// getString returns defaultValue when the key has never been set.
		return sp.getString(key, defaultValue);
	}

	public static void setXLive(Context mContext,String key,String value){
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value).commit();
	}

	public static String getYLive(Context mContext,String key, String defaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}

	
	public static void setAddress(Context mContext,String key,String value){
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value).commit();
	}

	public static String getAddress(Context mContext,String key, String defaultValue) {
		SharedPreferences sp = mContext.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
	
	
	
}
