/*
 * Shows the fragment_showproject layout and does no view setup or data loading of its own.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class ShowProjectFragment extends BaseFragment{

	@Override
	public int getLayoutId() {
		
		return R.layout.fragment_showproject;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		
		
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		
		
	}

}
