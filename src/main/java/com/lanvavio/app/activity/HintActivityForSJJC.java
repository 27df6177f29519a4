/*
 * Shows a title and a body chosen by the "from" extra, with the same branches as HintActivity but
 * inflating the activity_hintforsjjc layout. Array-backed sources index a pair of string arrays
 * with the "type" extra; "chengjiao" and "sjjc" take their text straight from intent extras. A
 * "from" value that matches no branch leaves the layout's own text. Tapping mSlip closes the page.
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
public class HintActivityForSJJC extends Activity {

	/**
	 * mContext holds the body TextView, not a Context.
	 */
	private TextView mTitle, mContext;
	private View mSlip;
	private int type_title, type_title2, type_context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hintforsjjc);


		mSlip = this.findViewById(R.id.mSlip);
		mTitle = (TextView) this.findViewById(R.id.mTitle);
		mContext = (TextView) this.findViewById(R.id.mContext);

		// type defaults to 0 and picks the same index in the title and content arrays, so both
		// arrays must line up; an index at or past either length throws
		// ArrayIndexOutOfBoundsException.
		type_title = getIntent().getIntExtra("type", 0);
		String from = getIntent().getStringExtra("from");
		// Using equals on the constant means a null "from" just matches no branch instead of
		// throwing.
		if ("shoufang".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi2);
			String[] mContexts = getResources().getStringArray(R.array.context_tishi2);
			mTitle.setText(mTitles[type_title]);
			mContext.setText(mContexts[type_title]);
		} else if ("baobei".equals(from)) {
			String[] mTitles = getResources().getStringArray(R.array.title_tishi);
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
			// No array lookup here: the caller supplies the texts, with chengjiao using the "tip"
			// key and sjjc the "content" key for the body, and a missing extra gives null.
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

		// The slip view is the close control; finish returns to whichever screen started this one.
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
		// Analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}



}
