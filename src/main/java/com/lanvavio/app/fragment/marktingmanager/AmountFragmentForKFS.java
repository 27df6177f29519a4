/*
 * Loads amount figures for one project and shows them in an animated expandable list with every
 * group open. requestAmountData stores the project id and sends a Message tagged with
 * INITAMOUNTDATA to API.getMarktingAmount, and mHandler picks up the reply. A successful reply
 * builds a new adapter; an unsuccessful one shows the server's message. projectId is shared
 * between the request and the handler: a repeat request for the same id is dropped, and a failed
 * request resets it so the same id can be asked for again.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.MarktingAmountAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AmountKfsBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AnimatedExpandableListView;

public class AmountFragmentForKFS extends BaseFragment {


	private AnimatedExpandableListView ex_main;
	private MarktingAmountAdapter mAdapter;
	/**
	 * Tag put in arg1 of the request Message; the success branch handles only replies that carry
	 * this tag.
	 */
	private int INITAMOUNTDATA = 307;

	@Override
	public void initViews(ViewGroup holder) {
		initView();
		findViews();
	}

	/**
	 * Id of the last project requested. requestAmountData compares against it to drop repeats, and
	 * the failure branch sets it back to null.
	 */
	private String projectId;
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 显示等待
				case 3: {
					showWaiting();
				}
				break;
				// 取消等待
				case 4: {
					clearWaiting();
				}
				break;
				// 请求成功
				case 1: {
					clearWaiting();
					if (msg.obj != null) {
						// A success whose arg1 is some other tag only clears the waiting state.
						if (msg.arg1 == INITAMOUNTDATA) {
							AmountKfsBean model = (AmountKfsBean) msg.obj;
							// When ret is not "1", or Data is null or empty, the server's msg is
							// toasted and the list keeps what it showed before.
							if (model.ret.equals("1") && !ListUtils.isEmpty(model.Data)) {
								initListData(model);
							} else {
								ToastUtil.makeShortText(context, model.msg);
							}
						}
					}
				}
				break;
				// 请求失败
				case 2: {
					clearWaiting();
					// Resetting to null lets a retry with the same pid get past the duplicate
					// check in requestAmountData.
					projectId = null;
					String info = "网络请求失败，请重试";
					// A BaseEntity reply replaces the default text with its error, or with its msg
					// when error is empty. Any other object keeps the default text.
					if (msg.obj != null && msg.obj instanceof BaseEntity) {
						BaseEntity result = (BaseEntity) msg.obj;
						if (!TextUtils.isEmpty(result.error)) {
							info = result.error;
						} else {
							info = result.msg;
						}
					}
					CommonUtils.showToast(info);
				}
				break;
			}
		};
	};

	private void initListData(AmountKfsBean model) {
		// A fresh adapter is built for each good reply, so the list never mixes old and new data.
		MarktingAmountAdapter adapter = new MarktingAmountAdapter(getActivity(), model);
		ex_main.setAdapter(adapter);
		// Opens one group per Data entry; for example, 3 entries expand groups 0, 1 and 2.
		for (int i = 0; i < model.Data.size(); i++) {
			ex_main.expandGroup(i);
		}
	}

	@Override
	public void setViews(ViewGroup holder) {
	}

	private void findViews() {
		ex_main = (AnimatedExpandableListView) rootView.findViewById(R.id.ex_main);
		ex_main.setGroupIndicator(null);
		ex_main.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition,
										long id) {
				// Toggles the tapped group with animation. Returning true marks the click as
				// handled, so the list's own non-animated expand or collapse does not also run.
				if (ex_main.isGroupExpanded(groupPosition)) {
					ex_main.collapseGroupWithAnimation(groupPosition);
				} else {
					ex_main.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}
		});
	}

	public void requestAmountData(String pid) {
		// 避免重复请求
		if (projectId != null && projectId.equals(pid)) {
			return;
		}
		this.projectId = pid;
		// arg1 carries INITAMOUNTDATA and the target is mHandler, which is what the handler's arg1
		// check expects.
		Message message = new Message();
		message.arg1 = INITAMOUNTDATA;
		message.setTarget(mHandler);
		// The user id comes from the brarefenUserid preference, and the project id is the value
		// just stored.
		API.getMarktingAmount(message, "1", PreferencesUtils.getString("brarefenUserid"), projectId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_amount_for_kfs;
	}


}
