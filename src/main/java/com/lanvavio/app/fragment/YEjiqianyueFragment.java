/*
 * Shows the yejiqianyue_fragment layout without any view setup or data loading.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

/**
 * 签约
 */

public class YEjiqianyueFragment extends BaseFragment {

	
	@Override
	public int getLayoutId() {
		return R.layout.yejiqianyue_fragment;
	}

	@Override
	public void initViews(ViewGroup mainView) {

	}

	@Override
	public void setViews(ViewGroup mainView) {

	}

}
