/*
 * Shows the static bitmap from SJJCFirstToImageFragment full-screen in a zoomable view. Closing by
 * tap or by the back key turns off the exit transition. The image is read once in onCreate and
 * cleared from the view in onDestroy.
 */
package com.lanvavio.app.activity;

import android.os.Bundle;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.fragment.marktingmanager.SJJCFirstToImageFragment;
import com.lanvavio.app.view.ZoomImageView;

public class BigImageForSCActivity extends BaseActivity {
	private ZoomImageView iv_see_big_pic;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_big_pic);
		initializeView();
		initializeData();
		
	}

	protected void initializeView() {	
		iv_see_big_pic = (ZoomImageView) findViewById(R.id.iv_see_big_pic);
		iv_see_big_pic.setTabGesture(new ZoomImageView.OnTabGesture() {
			
			@Override
			public void setTabGesture() {				
				finish();
				// Passing zeros turns off the exit animation. It must come right after finish() to
				// take effect.
				overridePendingTransition(0,0);
			}
		});
	}

	protected void initializeData() {
		// The fragment must assign its static bmp before this activity is launched.
		iv_see_big_pic.setImageBitmap(SJJCFirstToImageFragment.bmp);
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		iv_see_big_pic.setImageBitmap(null);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Keeps back-key exits free of animation, the same as tap exits.
		overridePendingTransition(0,0);
	}
}
