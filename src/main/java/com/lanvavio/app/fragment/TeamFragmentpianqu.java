/*
 * Shows a single page, TeamWorkFragment, in a ViewPager through FragAdapter on the child fragment
 * manager, under the title "组织架构". It reuses the team layout but wires no tab strip and sets no
 * page titles, so the pager holds just that one page.
 */
package com.lanvavio.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.base.BaseFragment;

import java.util.ArrayList;

/**
 * 片区领导
 * 
 */
public class TeamFragmentpianqu extends BaseFragment {
	private ViewPager viewpager;
	private FragAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.performance_fragment;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("组织架构");
		viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		Fragment zuzhijiagouFragmentpq = new TeamWorkFragment();		
		list.add(zuzhijiagouFragmentpq);
		adapter = new FragAdapter(getChildFragmentManager(), list);
		viewpager.setAdapter(adapter);
	}

	@Override
	public void setViews(ViewGroup rootView) {
	}
}
