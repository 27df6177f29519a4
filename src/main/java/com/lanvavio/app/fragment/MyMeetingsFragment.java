/*
 * Shows the user's meetings as a paged pull-to-refresh list. getMeetingList asks
 * API.getMeetingList for a page of 20, tagged MEETINGLIST. On a non-empty reply the handler
 * rebuilds list from the entries with a non-null Title and sets a new MeetingInfoAdapter; an empty
 * reply toasts that there is no more data. Refresh resets curpage to 0 and load-more increments
 * it. Both call onLoad right after sending, so the pull indicators stop before the reply arrives.
 * Tapping a row opens one of two detail fragments depending on IsStartUser, and the add button
 * starts InitiateAmeetingActivity.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.InitiateAmeetingActivity;
import com.lanvavio.app.adapter.MeetingInfoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.Datauserinfo;
import com.lanvavio.app.mode.SelectuserinfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.widget.CustomToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.XListView;

//我的会议
public class MyMeetingsFragment extends BaseFragment implements
		View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Holds the Datauserinfo rows shown by the adapter. The click handler casts entries back from
	 * Object using the same positions.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();
	private XListView listView;
	/**
	 * A zero-based page index sent as a string with each request.
	 */
	private int curpage = 0;//默认加载页数
	private MeetingInfoAdapter adapter;
	protected static final int GETDATA = 0X124;// 获取数据
	private static final int MEETINGLIST = 0x123;// 会议列表
	private SelectuserinfoEntity userinfoEntity;
	private Datauserinfo item;
	public boolean isfragment = false;

	private Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 1:
				if (msg.obj == null) {
					clearWaiting();
					return;
				}

				if (msg.arg1 == MEETINGLIST) {
					userinfoEntity = (SelectuserinfoEntity) msg.obj;
					if (userinfoEntity != null && userinfoEntity.Data != null
							&& userinfoEntity.Data.size() > 0) {
						// The list is cleared on each non-empty reply, so a load-more page
						// replaces the rows shown instead of being appended.
						list.clear();
						for (int i = 0; i < userinfoEntity.Data.size(); i++) {
							if (userinfoEntity.Data.get(i).Title != null) {
								// Only the fields listed here are copied into a new row object.
								// Entries without a Title are skipped, so the row count can be
								// lower than Data.size().
								item = new Datauserinfo();
								item.ID = userinfoEntity.Data.get(i).ID;
								item.Title = userinfoEntity.Data.get(i).Title;
								item.BeginDatetime = userinfoEntity.Data.get(i).BeginDatetime;
								item.Content = userinfoEntity.Data.get(i).Content;
								item.State = userinfoEntity.Data.get(i).State;
								item.IsStartUser = userinfoEntity.Data.get(i).IsStartUser;
								item.State = userinfoEntity.Data.get(i).State;
								list.add(item);
							}
						}
						adapter = new MeetingInfoAdapter(context, list);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						CustomToast.showToast(getActivity(),"没有更多数据了",1000);
					}

				}
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				break;
			case 4:
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			case 3:
				showWaiting();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mymeetings;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		setTitle("会议信息");
		((TextView) viewGroup.findViewById(R.id.rightButtom))
				.setBackgroundResource(R.drawable.icon_add);
		viewGroup.findViewById(R.id.rightButtom).setOnClickListener(this);
		listView = (XListView) viewGroup.findViewById(R.id.noticelist);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Subtracts one because XListView puts its refresh header at position 0, which
				// shifts the data rows down by one.
				Datauserinfo item = (Datauserinfo) list.get(position - 1);
				if (item.equals("")) {
					return;
				}

				// Participants ("0") and initiators ("1") open different detail fragments with the
				// same ID and State bundle. Any other value opens nothing.
				if ("0".equals(item.IsStartUser)) {// 参与者
					Bundle bundle = new Bundle();
					bundle.putString("ID", item.ID);
					bundle.putString("State", item.State);
					FragmentManager.addStackFragment(
							context,
							BaseFragment.getInstance(context,
									TheMeetingdetailsFragment.class.getName(),
									bundle));
				}

				if ("1".equals(item.IsStartUser)) {// 发起者
					Bundle bundle = new Bundle();
					bundle.putString("ID", item.ID);
					bundle.putString("State", item.State);
					FragmentManager.addStackFragment(
							context,
							BaseFragment.getInstance(context,
									TheMeetingdetailsFragment2.class.getName(),
									bundle));
				}

			}

		});
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		getMeetingList(curpage);
	}

	public void getMeetingList(int page) {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = MEETINGLIST;
		// The page index is turned into a string, and the page size is fixed at "20".
		API.getMeetingList(msg, page + "", "20");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rightButtom) {
			startActivity(new Intent(context, InitiateAmeetingActivity.class));
		}
	}

	private void addRefresh() {
		curpage = 0;
		getMeetingList(curpage);
	}

	@Override
	public void onRefresh() {
		addRefresh();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// curpage is not rolled back when a page comes back empty, so each further load-more asks
		// for the next index.
		curpage++;
		getMeetingList(curpage);
		onLoad();
	}

	/**
	 * Stops both pull indicators and sets the header's last-refresh time to the current local time
	 * in yyyy-MM-dd HH:mm:ss.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(new Date());
		listView.setRefreshTime(date);
	}

}
