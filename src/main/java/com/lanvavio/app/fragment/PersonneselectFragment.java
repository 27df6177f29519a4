/*
 * Loads teams and their members into a grouped, expandable list so the user can tick people. The
 * list is then passed on to SponsorInformFragment. setViews sends the request with mHandler as
 * target. A reply with what 1 and the GETUSER_INFO tag builds the adapter and keeps the data in
 * groupListEntity. The confirm button walks that same data and bundles every employee whose
 * isChecked flag is set.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.PersonselectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.SelectuserEntity;
import com.lanvavio.app.mode.UserMessage;
import com.lanvavio.app.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员
 * 
 */
public class PersonneselectFragment extends BaseFragment implements
		View.OnClickListener {
	private ViewGroup searchResult;
	private EmployeeEntity selectedemployeeEntity;
	private ExpandableListView expandableListView;
	private PersonselectAdapter myExpandableListAdapter;
	private ViewGroup footView;
	private EmployeeEntity searchEmployeeItem;
	private static final int GETUSER_INFO = 291;
	private SelectuserEntity groupListEntity;
	/**
	 * Forwarded unchanged under the "fragment" key of the bundle built in onClick; it defaults to
	 * true.
	 */
	public boolean fragment = true;

	@Override
	public void initViews(ViewGroup v) {
		initView();
		setTitle("选择人员");
		expandableListView = (ExpandableListView) v
				.findViewById(R.id.expandlist);
		searchResult = (ViewGroup) v.findViewById(R.id.searchresult);
		v.findViewById(R.id.button).setOnClickListener(this);
		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					// Returning false leaves the child click unconsumed, so the list view's
					// default handling still applies.
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						return false;
					}
				});
	}

	@Override
	public void setViews(ViewGroup v) {
		getUserInfo();
	}

	/**
	 * The same GroupList goes to the adapter and stays in the field, so onClick reads isChecked on
	 * the very EmployeeEntity objects the list displays.
	 */
	private void setExpandListWithData(SelectuserEntity groupListEntity) {
		this.groupListEntity = groupListEntity;
		myExpandableListAdapter = new PersonselectAdapter(context,
				this.groupListEntity.GroupList);
		expandableListView.setAdapter(myExpandableListAdapter);
	}

	Handler mHandler = new Handler() {
		// Holds the most recent reply payload; it is replaced by each successful response.
		private SelectuserEntity baseNetDataEntity;

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				showWaiting();
				break;
			case 1:
				if (msg.obj != null) {
					switch (msg.arg1) {
					case GETUSER_INFO:
						baseNetDataEntity = (SelectuserEntity) msg.obj;
						expandableListView.removeFooterView(footView);
						if (baseNetDataEntity != null) {
							setExpandListWithData(baseNetDataEntity);
						}
						break;
					default:
						break;
					}
				}
				clearWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			// The toast text prefers the BaseEntity's error, falls back to its msg, and uses a
			// request-specific text only when the payload is not a BaseEntity.
			case 2:
				clearWaiting();
				String exMsg = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					exMsg = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
							: ((BaseEntity) msg.obj).msg;
				} else if (msg.arg1 == GETUSER_INFO) {
					exMsg = "获取通知失败";
				}
				CommonUtils.showToast(exMsg);
				break;
			}
		};
	};

	/**
	 * The request goes to API.getNoticeTeamsUsers. The GETUSER_INFO tag in arg1 is what the
	 * handler matches to build the list.
	 */
	private void getUserInfo() {
		Message requestMessage = new Message();
		requestMessage.arg1 = GETUSER_INFO;
		requestMessage.setTarget(mHandler);
		API.getNoticeTeamsUsers(requestMessage);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button) {
			// Before the reply arrives there is nothing to collect, so the tap is ignored.
			if (groupListEntity == null) {
				return;
			}
			List<EmployeeEntity> list = new ArrayList<EmployeeEntity>();
			// Checked people are collected group by group, in list order. For example, with groups
			// of 3 and 2 members where one person in each group is ticked, the list holds 2
			// entries, first group's entry first.
			for (UserMessage group : groupListEntity.GroupList) {
				for (EmployeeEntity employeeEntity : group.UserList) {
					if (employeeEntity.isChecked) {
						list.add(employeeEntity);
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("EmployeeName", (Serializable) list);
			bundle.putBoolean("fragment", fragment);
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context, SponsorInformFragment.class.getName(), bundle));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_personneselect;
	}
}
