/*
 * Reuses one shared Toast and gives it new text on each call, then cancels it after the given
 * delay in milliseconds. Each call removes the pending cancel, so the timer starts again.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class CustomToast {
	
	private static Toast mToast;
	private static Handler mHandler = new Handler();

	private static Runnable cancelToastTask = new Runnable() {
		public void run() {
			mToast.cancel();
		}
	};

	public static void showToast(Context mContext, String text,int duration) {
			mHandler.removeCallbacks(cancelToastTask);
			if(mToast != null){
				mToast.setText(text);
			}else{
				// Built once with the first caller's context; each later call only replaces its
				// text.
				mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
				
			}
			mHandler.postDelayed(cancelToastTask, duration);
			mToast.show();
	}
	
	public static void showToast(Context mContext, int resId,int duration){
		showToast(mContext, mContext.getResources().getString(resId), duration);
	}

}
