/*
 * Purchase-information screen made of three tabbed child pages in a ViewPager. initViews creates
 * the basic-info, sales and overdue-info fragments. It hands them to a FragAdapter together with
 * tab titles from R.array.goufanginfo, binds the PagerSlidingTabStrip to the pager, and then
 * styles the tabs through setTabsValue. setViews does nothing.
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
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GoufangInfoFragment extends BaseFragment {

	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private ViewPager viewpager;
	private FragAdapter adapter;


	@Override
	public void initViews(ViewGroup view) {

		initView();
		setTitle("购房信息");
		pagerSlidingTabStrip = (PagerSlidingTabStrip) view
				.findViewById(R.id.trip);
		viewpager = (ViewPager) view.findViewById(R.id.viewpager);

		ArrayList<Fragment> list = new ArrayList<Fragment>();
		BasicinforFragment basicinforFragment = new BasicinforFragment();
		XiaoshoujcFragment salesinforfragment = new XiaoshoujcFragment();
		
		YuqiinfoFragment task = new YuqiinfoFragment();	
		list.add(basicinforFragment);
		list.add(salesinforfragment);
		list.add(task);
		// getChildFragmentManager nests the pages inside this fragment, so they are managed with
		// it rather than in the activity's container.
		adapter = new FragAdapter(getChildFragmentManager(), list);
		adapter.setListTitlle(getResources().getStringArray(
				R.array.goufanginfo));
		viewpager.setAdapter(adapter);
		// A limit of 2 with three pages means every page stays alive, whichever tab is selected,
		// once the pager has created it.
		viewpager.setOffscreenPageLimit(2);
		pagerSlidingTabStrip.setViewPager(viewpager);
		setTabsValue(pagerSlidingTabStrip);

	}

	@Override
	public void setViews(ViewGroup view) {

	}


	protected void setTabsValue(PagerSlidingTabStrip paToolbar) {
		// 设置Tab是自动填充满屏幕的
		paToolbar.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		DisplayMetrics dm = getResources().getDisplayMetrics();
		paToolbar.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		paToolbar.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));// 横线
		// 设置Tab Indicator的高度
		paToolbar.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的颜色和大小
		paToolbar.setTextColor(Color.parseColor("#0f0f0f"));// 标题未选中时颜色
		paToolbar.setTextSize(CommonUtils.getDementions(18));
		// 设置选中Tab文字的颜色
		paToolbar.setIndicatorColor(getResources().getColor(
				R.color.list_item_title));// 短线颜色
		paToolbar.setSelectedTextColor(getResources().getColor(
				R.color.list_item_title));// 标题选中时颜色
		paToolbar.setTabBackground(Color.TRANSPARENT);
	}

	@Override
	public int getLayoutId() {

		return R.layout.goufanginfo_fragment;
	}

}
