/*
 * Shows TeamWorkFragment's static bitmap full-screen in a zoomable view, and a tap gesture closes
 * the screen. The image is read once during onCreate and cleared from the view in onDestroy.
 */
package com.lanvavio.app.activity;

import android.os.Bundle;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.fragment.TeamWorkFragment;
import com.lanvavio.app.view.ZoomImageView;

public class BigImageActivity extends BaseActivity {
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
			}
		});
	}

	protected void initializeData() {
		// The fragment must assign its static bmp before this activity is started.
		iv_see_big_pic.setImageBitmap(TeamWorkFragment.bmp);
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// Drops the view's reference to the shared bitmap.
		iv_see_big_pic.setImageBitmap(null);
	}
	
}
