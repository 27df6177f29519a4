package com.lanvavio.app.util;

import android.util.Log;

import java.util.Arrays;

import com.lanvavio.app.constant.Constant;

/**
 * Logging wrapper; every method does nothing when Constant.mode_for_release is true.
 */
public class L {
	
	public static void v(Object targat,Object method,Object text){
		if(!Constant.mode_for_release){
			// Null arguments print as empty text; targat's toString is also the tag, e.g.
			// "[Foo][load]done".
			String textOutPut=String.format("[%s][%s]%s",targat!=null?targat.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.v(targat!=null?targat.toString():"", textOutPut);
		}
	}
	
	public static void w(Object targat,Object method,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s][%s]%s",targat!=null?targat.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.w(targat!=null?targat.toString():"", textOutPut);
		}
	}

	/**
	 * Same as the others but with no method slot, e.g. "[Foo]text".
	 */
	public static void i(Object targat,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s]%s",targat!=null?targat.toString():"", text!=null?text.toString():"");
			Log.i(targat!=null?targat.toString():"", textOutPut);
		}
	}
	
	public static void e(Object targat,Object method,Object text){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s][%s]%s",targat!=null?targat.toString():"",  method!=null?method.toString():"", text!=null?text.toString():"");
			Log.e(targat!=null?targat.toString():"", textOutPut);
		}
	}

	/**
	 * Tag and any number of values, e.g. "[Foo][a, 1]".
	 */
	public static void v(Object targat,Object... texts){
		if(!Constant.mode_for_release){
			String textOutPut=String.format("[%s]%s",targat!=null?targat.toString():"", Arrays.toString(texts));
			Log.v(targat!=null?targat.toString():"", textOutPut);
		}
	}

}
