/*
 * Debug logging wrappers around android.util.Log that emit nothing when Constant.mode_for_release
 * is true. Each formats its arguments as bracketed segments and uses the tag's toString both as
 * the log tag and as the first segment. Null arguments become empty text, so no call throws on
 * null input.
 */
package com.lanvavio.app.util;

import android.util.Log;

import java.util.Arrays;

import com.lanvavio.app.constant.Constant;

public class L {
	
	public static void v(Object tag,Object method,Object text){
		if(!Constant.mode_for_release){
			// Null arguments print as empty text; tag's toString is also the log tag, e.g.
			// "[Foo][load]done".
			String textOutPut=String.format("[%s][%s]%s",tag!=null?tag.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.v(tag!=null?tag.toString():"", textOutPut);
		}
	}
	
	public static void w(Object tag,Object method,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s][%s]%s",tag!=null?tag.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.w(tag!=null?tag.toString():"", textOutPut);
		}
	}

	/**
	 * Two-segment form with no method part, e.g. i("Foo", "ready") logs "[Foo]ready".
	 */
	public static void i(Object tag,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s]%s",tag!=null?tag.toString():"", text!=null?text.toString():"");
			Log.i(tag!=null?tag.toString():"", textOutPut);
		}
	}
	
	public static void e(Object tag,Object method,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s][%s]%s",tag!=null?tag.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.e(tag!=null?tag.toString():"", textOutPut);
		}
	}

	/**
	 * Tag and any number of values, e.g. "[Foo][a, 1]".
	 */
	public static void v(Object tag,Object... texts){
		// A call with exactly three arguments resolves to the fixed three-parameter v above, not
		// to this varargs form. So only other argument counts reach Arrays.toString here, and a
		// null array prints as "null".
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s]%s",tag!=null?tag.toString():"", Arrays.toString(texts));
			Log.v(tag!=null?tag.toString():"", textOutPut);
		}
	}

}
