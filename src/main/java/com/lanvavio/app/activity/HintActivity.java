/*
 * Shows a title and a body chosen by the "from" extra, and closes when mSlip is tapped. For most
 * sources, both texts come from a pair of string arrays indexed by the "type" extra. For
 * "chengjiao" and "sjjc", the texts are read directly from intent extras. A "from" value that
 * matches no branch leaves the layout's own text in place.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 提示页面
 */
public class HintActivity extends Activity {
	/**
	 * Despite its name, mContext is the TextView for the body text, not a Context.
	 */
	private TextView mTitle, mContext;
	private View mSlip;
	private int type_title, type_title2,type_context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hint);
		mSlip = this.findViewById(R.id.mSlip);
		mTitle = (TextView) this.findViewById(R.id.mTitle);
		mContext = (TextView) this.findViewById(R.id.mContext);

		// type defaults to 0 and indexes both arrays of the chosen pair, so titles and contents
		// must line up by position; a value at or beyond an array's length throws
		// ArrayIndexOutOfBoundsException.
		type_title = getIntent().getIntExtra("type", 0);
		String from = getIntent().getStringExtra("from");
		// Calling equals on the constant lets a missing "from" extra fall through every branch
		// without a NullPointerException.
		if ("shoufang".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi2);
			String[] mContexts = getResources().getStringArray(R.array.context_tishi2);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("baobei".equals(from)) {
			String[] mTitles = getResources().getStringArray(
					R.array.title_tishi);
			String[] mContexts = getResources().getStringArray(
					R.array.context_tishi);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("genjin".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi3);
			String[] mContexts = getResources().getStringArray(R.array.context_tishi3);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("rengou".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi4);
			String[] mContexts = getResources().getStringArray(R.array.context_tishi4);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("jibenxx".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi5);
			String[] mContexts = getResources().getStringArray(R.array.context_tishi5);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("sign".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.sign_title);
			String[] mContexts = getResources().getStringArray(R.array.sign_content);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		}else if ("updateinfo".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.updateinfo_title);
			String[] mContexts = getResources().getStringArray(R.array.updateinfo_content);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		}else if ("chengjiao".equals(from)) {
			// These sources pass ready-made text: chengjiao sends its body as "tip" and sjjc as
			// "content", and an absent extra yields null.
			String mTitles = getIntent().getStringExtra("title");
			String mContexts = getIntent().getStringExtra("tip");
			mTitle.setText(mTitles);
			mContext.setText(mContexts);
		}else if ("sjjc".equals(from)) {
			String mTitles = getIntent().getStringExtra("title");
			String mContexts = getIntent().getStringExtra("content");
			mTitle.setText(mTitles);
			mContext.setText(mContexts);
		}


		// Tapping mSlip finishes the activity and returns to the caller.
		mSlip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics session, which onPause closes.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
