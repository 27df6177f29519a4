/*
 * Holds a pull-to-refresh XListView whose refresh and load-more callbacks are empty. mHandler only
 * shows or hides the waiting indicator and stops the list's refresh and load-more animations when
 * a reply ends.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import me.maxwin.view.XListView;
import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.util.CommonUtils;

public class ToDoFragment2 extends BaseFragment implements XListView.IXListViewListener{
	private int currentPage = 0;
	private me.maxwin.view.XListView lv_main;


	@Override
	public void initViews(ViewGroup container) {
		// Looks the list up in rootView rather than in the container argument.
		lv_main = (me.maxwin.view.XListView)rootView.findViewById(R.id.xlistview);
		lv_main.setXListViewListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_to_do_fragment2;
	}
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void setViews(ViewGroup container) {


	}


	private void stopRefresh() {
		lv_main.stopLoadMore();
		lv_main.stopRefresh();
	}
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
					stopRefresh();
				clearWaiting();
				break;
			case 2:
					stopRefresh();
				clearWaiting();
				CommonUtils
						.showToast(msg.obj != null
										&& msg.obj instanceof BaseEntity ? (!TextUtils
										.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
										: ((BaseEntity) msg.obj).msg)
										: "");
				break;
			case 3:
				// The waiting indicator is shown only while currentPage is 0.
				if (0==currentPage) {
					showWaiting();
				}
				break;
			case 1:
					// Success, failure and what 4 all stop both list animations before hiding the
					// waiting indicator.
					stopRefresh();
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};
}
