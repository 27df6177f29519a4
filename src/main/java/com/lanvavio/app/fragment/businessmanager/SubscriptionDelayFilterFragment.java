/*
 * Filter screen that reads a CommonFilterBean passed under "key_filter_bean" and hands it to the
 * CommonFilterLinearLayout, with this fragment as the confirm listener. On confirm it saves the
 * chosen tag under "key_filter_tag" and pops itself off the stack.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.view.CommonFilterLinearLayout;

/**
 * 认购延期 -- 筛选
 */
public class SubscriptionDelayFilterFragment extends BaseFragment implements CommonFilterLinearLayout.OnConfirmClickListener {
	private CommonFilterLinearLayout filter;

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("更多选项");
		CommonFilterBean filterBean = (CommonFilterBean) getPostBean("key_filter_bean");
		// Without a bean no views are bound and filter stays null; onConfirmClick can only fire
		// after setFilterData has registered this fragment.
		if (filterBean == null) return;
		findViews(filterBean);
	}

	private void findViews(CommonFilterBean filterBean) {
		filter = (CommonFilterLinearLayout) rootView.findViewById(R.id.filter);
		filter.setFilterData(filterBean, this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_subscription_delay_filter;
	}

	@Override
	public void setViews(ViewGroup rootView) {
	}

	@Override
	public void onConfirmClick(String tag) {
		// The tag is saved through SPUtils before popping, so it is stored before this fragment
		// leaves the stack.
		SPUtils.put(getActivity(), "key_filter_tag", tag);
		FragmentManager.popFragment(getActivity());
	}
}
