/*
 * Wraps android.util.Log at verbose, warning, info and error levels behind one static switch:
 * while mode_for_release is true, each logging method returns before building any text. Otherwise
 * null arguments become empty strings, the key's text becomes the log tag, and the fields are
 * joined in brackets.
 */
package com.zenrarex.frame.utils;

import android.util.Log;

/**
 * debug 信息。
 * 
 */
public class L {
	/**
	 * A static boolean starts false, so logging stays on until this is set.
	 */
	public static boolean mode_for_release; // 设为true时不输出Log，打正式包应设为true
	
	public L() {}

	public static void v(Object key, Object subkey, Object message) {
		if (mode_for_release){
			return;
		}

		String key_str = key == null ? "" : key.toString();
		String subkey_str = subkey == null ? "" : subkey.toString();
		String message_str = message == null ? "" : message.toString();
		// Key "Net", subkey "get" and a null message give "[Net][get]", logged under tag "Net".
		String text = String.format("[%s][%s]%s",  key_str, subkey_str, message_str);

		Log.v(key_str, text);

	}

	public static void w(Object key, Object subkey, Object message) {
		if (mode_for_release){
			return;
		}

		String key_str = key == null ? "" : key.toString();
		String subkey_str = subkey == null ? "" : subkey.toString();
		String message_str = message == null ? "" : message.toString();
		String text = String.format("[%s][%s]%s",  key_str, subkey_str, message_str);

		Log.w(key_str, text);
	}

	public static void i(Object key, Object message) {
		if (mode_for_release){
			return;
		}

		String key_str = key == null ? "" : key.toString();
		String message_str = message == null ? "" : message.toString();
		// With no subkey the message itself is bracketed: key "A" and message "ok" give "[A][ok]".
		String text = String.format("[%s][%s]",  key_str, message_str);

		Log.i(key_str, text);
	}

	public static void e(Object key, Object subkey, Object message) {
		if (mode_for_release){
			return;
		}
		
		String key_str = key == null ? "" : key.toString();
		String subkey_str = subkey == null ? "" : subkey.toString();
		String message_str = message == null ? "" : message.toString();
		String text = String.format("[%s][%s]%s",  key_str, subkey_str, message_str);

		Log.e(key_str, text);
	}
}
