/*
 * Reads single keys from Java properties files packaged as app resources, resolving each resource
 * id by name at run time.
 */
package com.lanvavio.app.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ReadJsonProperties {

	/**
	 * Looks up fName of type fileTy (e.g. "raw") in the app package. Any failure, including a name
	 * that resolves to id 0, returns null, and a missing key also yields null.
	 */
	public static String getPropertiesString(Context context,String fName,String fileTy,String valueName) {
		String val = "";
		try {
			Properties pt = new Properties();
			int xx = context.getResources().getIdentifier(fName, fileTy, context.getPackageName());
			try (InputStream in = context.getResources().openRawResource(xx)) {
				pt.load(in);
			}
			val = pt.getProperty(valueName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return val;
	}
    /**
     * Always reads the raw resource named "service". Unlike the method above, a failure returns ""
     * rather than null, though an absent key still gives null.
     */
    public static String getService(Context context,String ty) {
        Properties pt = new Properties();
		String url = "";
        try {
			int xx = context.getResources().getIdentifier("service", "raw", context.getPackageName());
			try (InputStream in = context.getResources().openRawResource(xx)) {
        		pt.load(in);
        	}
        	url = pt.getProperty(ty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

}
