/*
 * String helpers for display and transport: capping counts, masking phone numbers, lenient parsing
 * with fallbacks, and a double URL-encode/decode pair meant to be used together.
 */
package com.lanvavio.app.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {

	/**
	 * Numbers above 99 become "99+"; non-numeric or null input is returned unchanged.
	 */
	public static String formatNum99(String num) {
		try {
			if (Integer.parseInt(num) > 99) {
				return "99+";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * 手机号加密 156****1234
	 */
	public static String formatPhoneNum(String phone) {
		// Only 11-character strings are masked; others come back as given.
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
		}
		return phone;
	}

    public static String getTvText(TextView textView){
		String text = textView.getText().toString().trim();
		return text;
	}

	/**
	 * Empty, null or non-integer text gives 0.
	 */
	public static int getValue(String text){
		if (TextUtils.isEmpty(text)){
			return 0;
		}
		try{
			return Integer.parseInt(text);
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String getString(String text){
		if (TextUtils.isEmpty(text)){
			return "";
		}
		return text;
	}


    /**
     * Reverses encodeWords: "a%2Bb" decodes to "a+b" and then to "a b". Empty input or a decoding
     * error gives "".
     */
    public static String decodeText(String encodeString) {
	        if (TextUtils.isEmpty(encodeString)) {
	            return "";
	        } else {
	            try {
		                encodeString = URLDecoder.decode(URLDecoder.decode(encodeString, "UTF-8"), "UTF-8");
		                return encodeString;
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		            return "";
	        }
	    }

	/**
	 * 对字符串在进行两次编码
     */
	public static String encodeWords(String encodeString) {
		if (TextUtils.isEmpty(encodeString)) {
			return "";
		} else {
			// The one-argument URLEncoder.encode uses the platform default charset; "a b" becomes
			// "a+b" and then "a%2Bb".
			encodeString = URLEncoder.encode(URLEncoder.encode(encodeString));
			return encodeString;
		}
	}
}
