/*
 * Shows the daofang_fragment layout without any view setup or data loading.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class YEjidaofangFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.daofang_fragment;
	}

	@Override
	public void initViews(ViewGroup mainView) {
		
	}

	@Override
	public void setViews(ViewGroup mainView) {
		
	}

}
