/*
 * Shows the fragment_request layout with its title set to text_request and binds no other views.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class RequestFragment extends BaseFragment
{
	@Override
	public void initViews(ViewGroup rootView)
	{
		initView();
		setTitle(R.string.text_request);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_request;
	}

	@Override
	public void setViews(ViewGroup rootView)
	{
	}
}
