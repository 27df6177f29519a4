/*
 * Options screen with three rows, each pushing a sub-screen onto the fragment stack through
 * FragmentManager.addStackFragment. Each fragment is built by class name with
 * BaseFragment.getInstance.
 */
package com.lanvavio.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class XiaokongbuttonFragment extends BaseFragment implements
		View.OnClickListener {

	private Button cleanbut;
	private View huxinglayout;

	private View proportionlayout;
	private View pricelayout;

	@Override
	public int getLayoutId() {
		return R.layout.xiaokongbutton_fragment;
	}

	@Override
	public void initViews(ViewGroup mainView) {
		initView();
		setTitle("选项");

		// Rows are looked up on mainView, not rootView.
		huxinglayout = mainView.findViewById(R.id.huxinglayout);
		proportionlayout = mainView.findViewById(R.id.proportionlayout);
		pricelayout = mainView.findViewById(R.id.pricelayout);

		cleanbut = (Button) mainView.findViewById(R.id.cleanbut);

		huxinglayout.setOnClickListener(this);
		proportionlayout.setOnClickListener(this);
		pricelayout.setOnClickListener(this);
		cleanbut.setOnClickListener(this);

	}

	@Override
	public void setViews(ViewGroup mainView) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.huxinglayout:
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context, HuxingFragment.class.getName()));
			break;
		case R.id.pricelayout:

			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context, PriceFragment.class.getName()));
			break;
		// The proportionlayout row opens MianjiFragment.
		case R.id.proportionlayout:

			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context, MianjiFragment.class.getName()));
			break;
		}
	}

}
