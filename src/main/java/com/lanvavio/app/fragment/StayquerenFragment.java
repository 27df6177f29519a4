/*
 * Lists customers awaiting assignment through XListBiz, which pages data via getListData and
 * unpacks each reply with onGetDataEntity, and lets the user mark them. Tapping a row makes it the
 * only selected one or clears it, the parent's right button selects all, and the bottom button
 * joins the selected IDs and opens NewReceptionFragment with them under "selectedIds". Selection
 * lives in each FenjieUserItemEntity's isSelected flag inside XListBiz's list.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.DaiquerenAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FenjieUserItemEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

/**
 * 将要分配的客户
 * 
 */
public class StayquerenFragment extends BaseFragment implements
		XListBiz.LoadedDataListener, View.OnClickListener {

	private XListBiz xListBiz = null;
	/**
	 * Zero-based page index sent with each request; getListData resets or advances it.
	 */
	private int currentPage = 0;

	@Override
	public int getLayoutId() {
		return R.layout.item_kehufenpei;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		xListBiz = new XListBiz(new DaiquerenAdapter(context, null), rootView,
				this, getClass().hashCode());
		rootView.findViewById(R.id.button).setOnClickListener(this);
		// The parent must be a FenjieUserListFragment whose rootView is already built, since its
		// right button is wired here; any other parent fails the cast.
		TextView rightText = (TextView) ((FenjieUserListFragment) getParentFragment()).rootView
				.findViewById(R.id.rightButtom);
		rightText.setOnClickListener(this);

	}

	@Override
	public void setViews(ViewGroup rootView) {
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getListView().setDividerHeight(
				CommonUtils.getDementions(0));
		// The first load uses mode 23, which starts at page 0.
		xListBiz.getList(23, getClass().hashCode());
		xListBiz.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ArrayList list = xListBiz.getList();
						// The row id, cast to int, is used as the list index; a selected row is
						// toggled off, while any other row first clears every flag, so taps leave
						// at most one row selected.
						if (((FenjieUserItemEntity) list.get((int) id)).isSelected) {
							((FenjieUserItemEntity) xListBiz.getList().get(
									(int) id)).isSelected = false;
							xListBiz.notifyDataSetChange();
						} else {
							ArrayList lists = xListBiz.getList();
							if (lists != null && lists.size() > 0) {
								for (int i = 0; i < lists.size(); i++) {
									((FenjieUserItemEntity) lists.get(i)).isSelected = false;
								}
							}
							((FenjieUserItemEntity) xListBiz.getList().get(
									(int) id)).isSelected = true;
							xListBiz.notifyDataSetChange();
						}
					}
				});

	}

	@Override
	public void getListData(Handler handler, int mode, int fromType) {
		Message msg = new Message();
		msg.arg1 = mode;
		msg.setTarget(handler);

		// Modes 20, 22 and 23 restart at page 0 and 21 moves to the next page, so 23 followed by
		// two 21 calls requests pages 0, 1 and 2; any other mode repeats the current page.
		if (mode == 23 || mode == 22) {
			currentPage = 0;
		} else if (mode == 20) {
			currentPage = 0;
		} else if (mode == 21) {
			currentPage += 1;
		}
		API.getDFPSaleClueList(msg, currentPage, 2);

	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity) {
		// Assumes the reply is a BaseNetDataEntity whose Data holds the page's rows.
		ArrayList list = (ArrayList) ((BaseNetDataEntity) entity).Data;
		return list;
	}

	Handler mHandler = new Handler() {
		// Only toggles the waiting indicator: what 3 shows it, and 1, 2 and 4 clear it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				break;
			case 2:// 请求返回失败。
				clearWaiting();
				break;
			case 3:// 进入等待状态
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Selecting all needs a non-empty list; the refresh makes the adapter redraw the marks.
		if (v.getId() == R.id.rightButtom) {
			ArrayList list = xListBiz.getList();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					((FenjieUserItemEntity) list.get(i)).isSelected = true;
				}
				xListBiz.notifyDataSetChange();
			}
		}
		if (v.getId() == R.id.button) {
			Bundle bundle = new Bundle();
			ArrayList list = xListBiz.getList();
			String ids = "";
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					FenjieUserItemEntity item = (FenjieUserItemEntity) list
							.get(i);
					if (item.isSelected) {
						// IDs are joined with "|", so "12" and "34" give "12|34".
						ids += (ids.isEmpty() ? "" : "|") + item.ID;
					}
				}
				L.v(TAG, "onClick", ids);
				// With no selected rows ids stays empty and a prompt is shown instead of
				// navigating; an empty list shows "没有客户" instead.
				if (!TextUtils.isEmpty(ids)) {
					bundle.putString("selectedIds", ids);
					FragmentManager.addStackFragment(context, getInstance(
							context, NewReceptionFragment.class.getName(),
							bundle));
				} else {
					CommonUtils.showToast("请选择客户");
				}
			} else {
				CommonUtils.showToast("没有客户");
			}
		}
	}

}
