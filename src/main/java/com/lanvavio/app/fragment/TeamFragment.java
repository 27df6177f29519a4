/*
 * Shows the team screen as two swipeable pages, organization structure and work monitoring, hosted
 * by a FragAdapter on the child fragment manager with a PagerSlidingTabStrip above them. initViews
 * builds the pages, attaches titles from R.array.tuandui, links the strip to the pager, and then
 * setTabsValue styles the strip.
 */
package com.lanvavio.app.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 团队
 * 
 */
public class TeamFragment extends BaseFragment {
	private static final int GETTUANDUI = 291;

	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private ViewPager viewpager;
	private FragAdapter adapter;
	private ArrayList<ProjectEntity> projectList;

	@Override
	public int getLayoutId() {
		return R.layout.performance_fragment;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("团队");
		pagerSlidingTabStrip = (PagerSlidingTabStrip) rootView
				.findViewById(R.id.trip);
		viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
		// List order is page order: ZuzhijiagouFragment becomes the first page and
		// GongzuojiankongFragment the second.
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		Fragment zuzhijiagouFragment = new ZuzhijiagouFragment();
		Fragment gongzuojiankongFragment = new GongzuojiankongFragment();
		
		list.add(zuzhijiagouFragment);
		list.add(gongzuojiankongFragment);
		// The child fragment manager ties the page fragments to this fragment's lifecycle rather
		// than the activity's.
		adapter = new FragAdapter(getChildFragmentManager(), list);
		adapter.setListTitlle(getResources().getStringArray(R.array.tuandui));
		viewpager.setAdapter(adapter);
		pagerSlidingTabStrip.setViewPager(viewpager);
		setTabsValue(pagerSlidingTabStrip);
	}

	@Override
	public void setViews(ViewGroup rootView) {
	}

	/**
	 * Sizes are given in dp, converted with the screen density and truncated to int: at density
	 * 2.0, 1dp gives a 2px underline and 2dp a 4px indicator.
	 */
	protected void setTabsValue(PagerSlidingTabStrip pager) {
		// 设置Tab是自动填充满屏幕的
		pager.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		DisplayMetrics dm = getResources().getDisplayMetrics();
		pager.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		pager.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab Indicator的高度
		pager.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的颜色
		pager.setTextColor(Color.parseColor("#0f0f0f"));
		// 设置Tab标题文字的大小
		pager.setTextSize(CommonUtils.getDementions(18));
		// 设置Tab Indicator的颜色
		pager.setIndicatorColor(getResources().getColor(
				R.color.list_item_title));
		// Selected title and indicator share one color, setting them apart from the #0f0f0f of
		// unselected titles.
		pager.setSelectedTextColor(getResources().getColor(
				R.color.list_item_title));
		// 取消点击Tab时的背景色
		pager.setTabBackground(0);
	}
}
