/*
 * Shows a paged list of process records loaded from the server, with pull-to-refresh and
 * load-more. requestData sends the page index, a page size of 10, the stored user id, the approve
 * type, the company and project ids, and a filter string read from "key_filter_info_process". If
 * that filter is empty, a default is stored first. Replies arrive at mHandler and are selected by
 * msg.what. A successful page 0 replaces the rows, and later pages append to them. The filter bar
 * opens ProcessInfoFilterFragment, which edits the same preference.
 */
package com.lanvavio.app.fragment.process;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.maxwin.view.XListView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.ProcessInfoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.ProcessInfoDataBean;
import com.lanvavio.app.mode.entity.ProcessInfoData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessInfoFragment extends BaseFragment implements
		XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Stored in the request's arg1. On success the handler only treats the reply as list data when
	 * arg1 equals this value.
	 */
	private int QUERYDATA = 307;
	private me.maxwin.view.XListView lv_main;
	/**
	 * Zero-based page index. Refresh resets it to 0, load-more increments it, and a failed request
	 * steps it back.
	 */
	private int currentPage = 0;
	private ProcessInfoAdapter adapter;
	private List<ProcessInfoData> mList = new ArrayList<ProcessInfoData>();
	private String approveType;
	private RelativeLayout ll_filter;
	/**
	 * Either "1" or "0" picks the default filter in requestData, and it is passed on unchanged to
	 * the filter screen.
	 */
	private String filterString;
	private String company_id;
	private String project_id;

	@Override
	public void initViews(ViewGroup root_view) {
		initView();
		setTitle("流程监控");
		approveType = getPostString("key_approve_type");
		filterString = getPostString("key_filter");
		company_id = getPostString("key_company_id");
		project_id = getPostString("key_project_id");
		findView();
		initListener();
	}

	private void initListener() {
		lv_main.setXListViewListener(this);
		ll_filter.setOnClickListener(this);
	}

	private void requestData() {
		Message message = new Message();
		message.arg1 = QUERYDATA;
		message.setTarget(mHandler);

		String filter = (String) SPUtils.get(getActivity(),
				"key_filter_info_process", "");
		// With no stored filter, "1" selects ids 0, 1 and 2 plus all five states, and "0" selects
		// id 1 plus all five states. The default is also saved, so the filter screen opens with
		// the same ticks. Any other value sends an empty filter and stores nothing.
		if (TextUtils.isEmpty(filter)) {
			if (filterString.equals("1")) {
				filter = "0|1|2|*审批中|已执行|已终止|已审未执行|已驳回未处理|";
				SPUtils.put(getActivity(), "key_filter_info_process",
						"0|1|2|*审批中|已执行|已终止|已审未执行|已驳回未处理|");
			} else if (filterString.equals("0")) {
				filter = "1|*审批中|已执行|已终止|已审未执行|已驳回未处理|";
				SPUtils.put(getActivity(), "key_filter_info_process",
						"1|*审批中|已执行|已终止|已审未执行|已驳回未处理|");
			}
		}

		// The page size "10" goes with the more-than-9 check in the handler.
		API.getProcessInfoData(message,
				PreferencesUtils.getString("brarefenUserid"),
				approveType, filter, currentPage + "", "10", company_id,
				project_id);
	}

	private void findView() {
		lv_main = (me.maxwin.view.XListView) rootView.findViewById(R.id.xlistview);
		ll_filter = (RelativeLayout) rootView.findViewById(R.id.ll_filter);
		lv_main.setDivider(null);
	}

	private void notifyAdapter() {
		// The adapter is created once and then only given the updated list.
		if (adapter == null) {
			adapter = new ProcessInfoAdapter(getActivity());
			lv_main.setAdapter(adapter);
		}
		adapter.setList(mList);
		// Both indicators are stopped because this method runs after a refresh and after a
		// load-more alike.
		lv_main.stopLoadMore();
		lv_main.stopRefresh();
	}

	// 1: 成功, 2: 失败, 3: 开始, 4: 结束
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null && msg.arg1 == QUERYDATA) {
					@SuppressWarnings("rawtypes")
					ProcessInfoDataBean entity = (ProcessInfoDataBean) msg.obj;
					// A reply for page 0 replaces the old rows, while later pages are appended.
					if (currentPage == 0) {
						mList.clear();
					}

					if (!ListUtils.isEmpty(entity.data)) {
						mList.addAll(entity.data);
					} else {
						// An empty page leaves the rows already shown in place.
						toast("没有更多数据");
					}

					// The check counts all rows, not just the last page. For example, 10 rows
					// after the first page turn load-more on, and 3 rows turn it off.
					if (ListUtils.getListSize(mList) > 9) {
						lv_main.setPullLoadEnable(true);
					} else {
						lv_main.setPullLoadEnable(false);
					}
					notifyAdapter();
				}
				break;
			case 2:
				clearWaiting();
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					// The entity's error text is shown if present, otherwise its msg.
					CommonUtils.showToast(TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg
							: ((BaseEntity) msg.obj).error);
				} else {
					CommonUtils.showToast("网络请求失败，请重试");
				}
				// Undoing the increment from onLoadMore makes the next load-more ask for the same
				// page again. Page 0 is never decremented.
				if (currentPage > 0) {
					currentPage--;
				}
				lv_main.stopLoadMore();
				lv_main.stopRefresh();
				break;
			case 3:
				// The waiting dialog is shown only for a first-page load.
				if (currentPage == 0)
					showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		}
	};

	@Override
	public void setViews(ViewGroup root_view) {
		// Every display starts again from the first page.
		currentPage = 0;
		requestData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_process_info;
	}

	@Override
	public void onRefresh() {
		currentPage = 0;
		requestData();
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		requestData();
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.ll_filter:// 筛选
			bundle = new Bundle();
			// Passing filterString lets the filter screen decide whether to offer the id "0" row.
			bundle.putString("key_filter", filterString);
			FragmentManager.addStackFragment(
					context,
					getInstance(context,
							ProcessInfoFilterFragment.class.getName(), bundle));
			break;

		}
	}
}
