/*
 * Builds a three-page tabbed screen for customer allocation. initViews creates three child
 * fragments and hands them to a FragAdapter on a NoScrollViewPager, taking the tab titles from the
 * allocation string array. It then links a PagerSlidingTabStrip to that pager and styles the strip
 * in setTabsValue. mHandler maps message codes to showing or clearing the waiting indicator, and
 * setViews is empty because all wiring happens in initViews.
 */
package com.lanvavio.app.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.view.NoScrollViewPager;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class FenjieUserListFragment extends BaseFragment {
	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private NoScrollViewPager viewpager;
	private FragAdapter adapter;

	// -------------------------------------------init------------------------------------------------------->
	@Override
	public void initViews(ViewGroup container) {
		initView();
		
		setTitle("客户分配");
		
		pagerSlidingTabStrip = (PagerSlidingTabStrip) container
				.findViewById(R.id.trip);

		viewpager = (NoScrollViewPager) container
				.findViewById(R.id.viewpager);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		Fragment fenpei = new NoallocationFragment();
		Fragment queren=new StayquerenFragment();
		Fragment yiguo=new YiguoqiFragment();
		fragments.add(fenpei);
		fragments.add(queren);
		fragments.add(yiguo);

		// The child fragment manager is used because the pages live inside this fragment. The list
		// order fenpei, queren, yiguo decides which title from the allocation array each tab
		// shows, so the list and the array must change together.
		adapter = new FragAdapter(getChildFragmentManager(),
				fragments);
		adapter.setListTitlle(getResources().getStringArray(R.array.allocation));
		viewpager.setAdapter(adapter);
		// A limit of 2 keeps up to two pages on each side of the current one. With three pages,
		// all of them stay created after they are first shown, and switching tabs does not rebuild
		// them.
		viewpager.setOffscreenPageLimit(2);
		pagerSlidingTabStrip.setViewPager(viewpager);
		setTabsValue(pagerSlidingTabStrip);
	}

	/**
	 * 对PagerSlidingTabStrip的各项属性进行赋值。
	 */
	protected void setTabsValue(PagerSlidingTabStrip stip) {
		// 设置Tab是自动填充满屏幕的
		stip.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		DisplayMetrics dm = getResources().getDisplayMetrics();
		stip.setDividerColor(0);
		// 设置Tab底部线的高度默认1dp
		stip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab Indicator的高度默认2dp
		stip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置文字颜色
		stip.setTextColor(Color.parseColor("#0f0f0f"));
		stip.setTextSize(CommonUtils.getDementions(18));
		// The indicator and the selected tab text share one color resource, so the highlighted
		// title matches the line beneath it.
		stip.setIndicatorColor(getResources().getColor(R.color.list_item_title));
		stip.setSelectedTextColor(getResources().getColor(R.color.list_item_title) );
		stip.setTabBackground(0);
	}

	// -------------------------------------------init------------------------------------------------------->

	// -------------------------------------------handler------------------------------------------------------->
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes 1, 2 and 4 clear the waiting indicator and code 3 shows it; any other code
			// does nothing.
			switch (msg.what) {
			case 1:
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				break;

			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
			default:
				break;
			}
		}
	};
	
	@Override
	public int getLayoutId() {

		return R.layout.fragment_fenjie_user_list;
	}
	
	@Override
	public void setViews(ViewGroup contentView) {

	}

	//-------------------------------------------handler------------------------------------------------------->
}
