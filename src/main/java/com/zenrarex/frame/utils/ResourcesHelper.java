/*
 * Looks up resource IDs by name at run time: each typed helper passes its resource type to getid,
 * which queries the app context's resources within the app's own package.
 */
package com.zenrarex.frame.utils;

import com.zenrarex.frame.App;

public class ResourcesHelper {

	/**
	 * fieldName is the bare name, so getLayoutId("main") asks for type "layout", name "main".
	 */
	public static int getLayoutId(String fieldName) {
		return getid("layout", fieldName);
	}

	public static int getDrawableId(String fieldName) {
		return getid("drawable", fieldName);
	}

	public static int getViewId(String fieldName) {
		return getid("id", fieldName);
	}

	/**
	 * Returns the string's resource ID, not its text; getColor likewise returns an ID rather than
	 * a color value.
	 */
	public static int getString(String fieldName) {
		return getid("string", fieldName);
	}

	public static int getDimenssion(String fieldName) {
		return getid("dimen", fieldName);
	}

	public static int getColor(String fieldName) {
		return getid("color", fieldName);
	}

	public static int getArray(String fieldName) {
		return getid("array", fieldName);
	}

	public static int getAnim(String fieldName) {
		return getid("anim", fieldName);
	}

	/**
	 * The package is always the app's own. A name with no match yields 0, not an exception.
	 */
	public static int getid(String defType, String fieldName) {
		return App.getContext().getResources()
				.getIdentifier(fieldName, defType, App.getContext().getPackageName());
	}
}
