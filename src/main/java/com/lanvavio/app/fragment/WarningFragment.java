/*
 * Loads the notice list and shows it grouped by date. sendData posts a request whose reply returns
 * to mHandler. The handler flattens the groups into one list, puts a header item before each
 * group's notices, and installs a new adapter. Other message codes toggle the waiting indicator or
 * toast an error.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.NoticeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.NoticeItem;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class WarningFragment extends BaseFragment {

	private ListView listView;

	private NoticeAdapter noticeAdapter;
	private final static int GETDATA = 0x12;

	/**
	 * what 1 carries the reply, 2 an error, and 3 and 4 show and clear the waiting indicator.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					BaseNetDataEntity<ArrayList<NoticeItem>> tempList = (BaseNetDataEntity<ArrayList<NoticeItem>>) msg.obj;

					ArrayList<Object> noticeList = new ArrayList<Object>();
					if (tempList != null && tempList.Data != null) {

						for (int i = 0; i < tempList.Data.size(); i++) {
							// A group with a null noticelist is skipped, header included; groups A
							// (2 notices) and B (null) give [header A, a1, a2].
							if (tempList.Data.get(i).noticelist != null) {
								// 每组前插入一个只带日期和数量的标题项
								NoticeItem item = new NoticeItem();
								item.Num = tempList.Data.get(i).Num;
								item.senddt = tempList.Data.get(i).senddt;
								noticeList.add(item);
								
								noticeList.addAll(tempList.Data.get(i).noticelist);
							}

						}
						noticeAdapter = new NoticeAdapter(context, noticeList);
						listView.setAdapter(noticeAdapter);
					}

				}
				clearWaiting();

				break;
			case 2:
				clearWaiting();
				// The toast prefers entity.error over entity.msg; a non-BaseEntity object gives an
				// empty toast.
				BaseEntity entity = msg.obj instanceof BaseEntity ? (BaseEntity) msg.obj : null;
				String warning = null;
				if (entity != null) {
					if (!TextUtils.isEmpty(entity.error)) {
						warning = entity.error;
					} else {
						warning = entity.msg;
					}
				} else {
					warning = "";
				}
				CommonUtils.showToast(warning);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		}

	};

	@Override
	public void initViews(ViewGroup mainView) {
		sendData(0);

	}

	@Override
	public void setViews(ViewGroup mainView) {

		listView = (ListView) mainView.findViewById(R.id.noticelist);

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_with_list;
	}

	public void sendData(int pageIndex) {
		Message msg = new Message();
		msg.arg1 = GETDATA;
		msg.setTarget(mHandler);
		// pageIndex is joined to "0" as a string, so page 0 sends "00" and page 1 sends "10"; the
		// page size is "20".
		API.getWarnList(msg, pageIndex + "0", "0", "20");
	}

	/**
	 * Empties the adapter's own list in place and refreshes, doing nothing before the first load.
	 */
	public void cleanData() {
		if (noticeAdapter != null && noticeAdapter.getList() != null) {
			this.noticeAdapter.getList().clear();
			noticeAdapter.notifyDataSetChanged();
		}
	}

}
