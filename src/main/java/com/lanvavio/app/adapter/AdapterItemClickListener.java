package com.lanvavio.app.adapter;

import android.view.View;

/**
 * Item、子View 点击事件的统一接口
 */
public interface AdapterItemClickListener {
	/**
	 * 自定义 Item 视图中的布局点击事件
	 * 
	 * @param view
	 *            被点击的 View
	 * @param position
	 *            当前条目的 position
	 */
	void onLayoutClick(View view, int position);

	/**
	 * 自定义 Item 视图中的子 View 的点击事件, 进行统一的分发处理
	 * 
	 * @param view
	 *            被点击的 View
	 * @param position
	 *            当前条目的 position
	 */
	void onViewClick(View view, int position);
}
