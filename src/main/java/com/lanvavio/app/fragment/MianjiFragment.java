/*
 * Shows a fixed layout under the area title, and loads no data and sets up no views.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class MianjiFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.mianji_fragment;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		setTitle("面积");
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		
	}

}
