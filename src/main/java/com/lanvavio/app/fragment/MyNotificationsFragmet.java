/*
 * Lists system notices with paging and pull-to-refresh. sendData requests a page of 20 through
 * API.GetSysNoticeList, tagged GETDATA. A what 1 reply with notices replaces the adapter, and an
 * empty one toasts that there is no more data. Tapping a notice sends a read mark tagged HAVEREAD
 * and then pushes a detail fragment chosen by the notice's Type. Refresh and load-more change
 * curpage and resend. The add button pushes SponsorInformFragment with the fragment flag.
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

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.PersonCernterNoticeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CenterNotice;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CustomToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.XListView;

//我的通知
public class MyNotificationsFragmet extends BaseFragment implements
		View.OnClickListener, XListView.IXListViewListener {
	private static final int GETDATA = 0X12;// 获取数据
	/**
	 * Read-mark replies pass through case 1 only to clear the waiting indicator, since no branch
	 * checks this tag there.
	 */
	private static final int HAVEREAD = 0X14;// 已经读过了
	private PersonCernterNoticeAdapter noticeAdapter;
	private XListView listView;
	private int curpage = 0;
	/**
	 * Passed to SponsorInformFragment under the "fragment" key when the add button is pressed. It
	 * stays false unless set from outside.
	 */
	public boolean fragment = false;

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				clearWaiting();
				if (null == msg.obj ) {
					return;
				}
				if (msg.arg1 == GETDATA) {
					CenterNotice cn = (CenterNotice) msg.obj;
					ArrayList<CenterNotice> mHotList = new ArrayList<CenterNotice>();
					// Each successful non-empty page gets a new adapter over cn.NoticeList, so
					// rows from earlier pages are not kept.
					if (cn != null && cn.NoticeList != null&&cn.NoticeList.size()>0) {
						noticeAdapter = new PersonCernterNoticeAdapter(context,
								cn.NoticeList);
						listView.setAdapter(noticeAdapter);
						noticeAdapter.notifyDataSetChanged();
					}else{
						CustomToast.showToast(getActivity(),"没有更多数据了",1000);
					}
				}
				break;
			case 4:
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				String error = "网络请求失败，请重试";
				// A BaseEntity payload supplies its error or msg. Without one, a GETDATA failure
				// shows the notice-specific text, and any other tag keeps the generic retry text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (!TextUtils.isEmpty(baseEntity.error)) {
						error = baseEntity.error;
					} else {
						error = baseEntity.msg;
					}
				} else if (msg.arg1 == GETDATA) {
					error = "获取通知失败";
				}
				CommonUtils.showToast(error);
				break;
			case 3:
				showWaiting();
				break;
			}
		};
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mynotifications;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		setTitle("通知");
		listView = (XListView) viewGroup.findViewById(R.id.noticelist);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		((TextView) viewGroup.findViewById(R.id.rightButtom))
				.setBackgroundResource(R.drawable.icon_add);
		viewGroup.findViewById(R.id.rightButtom).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter is indexed with position - 1 to skip the header row XListView adds
				// at the top.
				CenterNotice.NoticeList item = (CenterNotice.NoticeList) noticeAdapter
						.getItem(position - 1);
				if (item.equals("")) {
					return;
				}

				// Type is dereferenced directly, so every notice needs a non-null Type. Only "1",
				// "2" and "3" open a detail fragment, and other values do nothing.
				if (item.Type.equals("1")) {// 公共通知
					// The read mark is sent without waiting for its reply, and the detail fragment
					// is pushed immediately after.
					sethaveread(item.ID, item.NoticeTitle);
					Bundle bundle = new Bundle();
					bundle.putString("ID", item.ID);
					FragmentManager.addStackFragment(
							context,
							BaseFragment.getInstance(context,
									PublicNoticeFragment.class.getName(),
									bundle));
				}

				if (item.Type.equals("2")) {// 通知
					sethaveread(item.ID, item.NoticeTitle);
					Bundle bundle = new Bundle();
					bundle.putString("ID", item.ID);
					FragmentManager.addStackFragment(
							context,
							BaseFragment.getInstance(context,
									InformFragment.class.getName(), bundle));
				}

				if (item.Type.equals("3")) {// 公告
					sethaveread(item.ID, item.NoticeTitle);
					Bundle bundle = new Bundle();
					bundle.putString("ID", item.ID);
					FragmentManager.addStackFragment(
							context,
							BaseFragment
									.getInstance(context,
											NoticethedetailFragment.class
													.getName(), bundle));
				}
			}

		});
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		sendData(curpage);
	}

	public void sendData(int page) {
		Message msg = new Message();
		msg.arg1 = GETDATA;
		msg.setTarget(mHandler);
		API.GetSysNoticeList(msg, page + "", "20");
	}

	/**
	 * The second argument receives the notice title from the click handler. The reply is tagged
	 * HAVEREAD so it cannot be taken for list data.
	 */
	public void sethaveread(String iddetail, String youshi) {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = HAVEREAD;
		API.setPublicNoticeReaded(msg, iddetail, youshi);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rightButtom) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("fragment", fragment);
			FragmentManager.addStackFragment(
					context,
					BaseFragment.getInstance(context,
							SponsorInformFragment.class.getName(), bundle));
		}
	}

	private void addRefresh() {
		curpage = 0;
		// Passes 0 directly, which matches the curpage just reset.
		sendData(0);
	}

	public void onRefresh() {
		addRefresh();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		curpage++;
		// The incremented index is sent as the page number. As with refresh, onLoad stops the
		// indicators right after sending rather than when the reply arrives.
		sendData(curpage);
		onLoad();
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(new Date());
		listView.setRefreshTime(date);
	}
}
