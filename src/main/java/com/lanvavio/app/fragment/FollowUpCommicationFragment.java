/*
 * Shows the follow-up communication records for one PICOID and lets the user add a new one.
 * initViews sets up an XListBiz with pull paging off and turns the right button into an add icon.
 * setViews reads the optional FollowEntity argument, picks the title from the from argument and
 * loads the list. getListData works out which PICOID to query and calls API.getCusFollowUpList;
 * picoid, filled during loading, is reused by onClick, which chooses the add screen by the stored
 * job type.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CommunicateAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CommunicateEntity;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;

/**
 * 跟进记录里面的沟通记录Fragment
 */
public class FollowUpCommicationFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {
	// 页标
	private int currentPage = 0;

	private XListBiz xListBiz = null;

	private FollowListEntity followListEntity;
	private String picoid = "";
	private int arg;

	// -------------------------------------------init------------------------------------------------------->
	@Override
	public void initViews(ViewGroup container) {
		initView();
		getIncomeTitle();
		setTitle("跟进记录");

		// 加载列表
		xListBiz = new XListBiz(new CommunicateAdapter(context, null), container, this, this.getClass().hashCode());
		// 设置上拉加载不可用
		xListBiz.getListView().setPullLoadEnable(false);
		// 设置下拉刷新不可用
		xListBiz.getListView().setPullRefreshEnable(false);
		// The shared title-bar button is reused as the add control, and its clicks go to onClick.
		container.findViewById(R.id.rightButtom).setVisibility(View.VISIBLE);
		((TextView) container.findViewById(R.id.rightButtom)).setBackgroundResource(R.drawable.icon_add);
		container.findViewById(R.id.rightButtom).setOnClickListener(this);
	}

	// -------------------------------------------init------------------------------------------------------->

	@Override
	public void setViews(ViewGroup contentView) {
		// getArguments() must be non-null here. FollowEntity may be absent, leaving
		// followListEntity null; both getListData and onClick handle that case.
		followListEntity = (FollowListEntity) getArguments().getSerializable("FollowEntity");
		// 获取列表数据
		xListBiz.setOnDataLoadedListener(this);
		setTitle();
		xListBiz.getList(23, getClass().hashCode());

		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Bundle bundle = new Bundle();
				// The row id, cast to int, indexes XListBiz's data list, and the chosen record's
				// PICFUID is put under all three keys for GenJinJLFragmentIM.
				String sourceid = ((CommunicateEntity) xListBiz.getList().get((int) id)).PICFUID;
				bundle.putString("PICFUID", sourceid);
				bundle.putString("PICOID", sourceid);
				bundle.putString("PICID", sourceid);
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context, GenJinJLFragmentIM.class.getName(), bundle));
			}
		});
	}

	// 区别是谁进入此界面
	private void setTitle() {
		int fromTag = getArguments().getInt("from");
		// Bundle.getInt returns 0 for a missing from, so the first followTitles entry is used. A
		// from at or beyond the array length throws ArrayIndexOutOfBoundsException.
		setTitle(context.getResources().getStringArray(R.array.followTitles)[fromTag]);
	}

	// -------------------------------------------handler------------------------------------------------------->
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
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

	// -------------------------------------------handler------------------------------------------------------->

	@Override
	public int getLayoutId() {
		return R.layout.fragment_followup;
	}

	@Override
	public void getListData(Handler handler, int entityId, int page) {
		Message msg = new Message();
		msg.arg1 = entityId;
		msg.setTarget(handler);
		// When isFragment is true, the sourceid argument is the PICOID and arg keeps its previous
		// value, which is 0 unless an earlier call set it. Otherwise arg comes from from, and
		// picoid comes from the FollowEntity if present, else from the PICOID string argument.
		if (getArguments().getBoolean("isFragment")) {
			picoid = getArguments().getString("sourceid");
		} else {
			arg = getArguments().getInt("from"); // 进行那种操作
			if (followListEntity != null) {
				picoid = followListEntity.PICOID;
			} else {
				String PICOID = getArguments().getString("PICOID");
				picoid = PICOID;
			}
		}

		Log.e("Cheers", picoid + "====" + arg);

		// No page number is sent, which matches the disabled pull paging; the request depends only
		// on picoid and arg.
		API.getCusFollowUpList(msg, picoid, arg);
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity) {
		return (ArrayList) ((BaseNetDataEntity) entity).Data;
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rightButtom) {
			// 按职位类型进入不同的添加跟进页面
			String jobtype = PreferencesUtils.getString("brarefenJobType");
			// Without a FollowEntity argument, a minimal entity carrying only picoid is built so
			// the add screens still get a PICOID. Because getListData sets picoid, it stays empty
			// until the first load has run.
			if (followListEntity == null) {
				followListEntity = new FollowListEntity();
				followListEntity.PICOID = picoid;
			}

			// Job types 0 and 12 always open AddFollowRecordByGuwenFragment.
			if ("0".equals(jobtype) || "12".equals(jobtype)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("followListEntity", followListEntity);
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context, AddFollowRecordByGuwenFragment.class.getName(), bundle));
				return;
			}

			if ("2".equals(jobtype) || "4".equals(jobtype) || "18".equals(jobtype)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("followListEntity", followListEntity);
				// For job types 2, 4 and 18, AddFollowRecordByGuwenFragment opens only when the
				// silid argument equals the stored brarefenUserid. Otherwise, including when silid
				// is missing, AddCommunicateFragment opens. Any other job type falls through, and
				// the click does nothing because the view is neither button nor searchBut.
				if (getArguments().getString("silid") != null
						&& getArguments().getString("silid").equals(PreferencesUtils.getString("brarefenUserid"))) {
					FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
							AddFollowRecordByGuwenFragment.class.getName(), bundle));
					return;
				} else {
					FragmentManager.addStackFragment(context,
							BaseFragment.getInstance(context, AddCommunicateFragment.class.getName(), bundle));
					return;
				}
			}
		}

		if (v.getId() == R.id.button) {
			ArrayList<FirstIncomeEntity> xListDatas_ = xListBiz.getList();

			if (xListDatas_ == null || xListDatas_.size() <= 0) {
				return;
			}
			// 拼接选中项的ID
			StringBuilder ids = new StringBuilder();
			FirstIncomeEntity obj_;
			for (int i = 0; i < xListDatas_.size(); i++) {
				obj_ = xListDatas_.get(i);
				FirstIncomeEntity userListChildEntity = (FirstIncomeEntity) obj_;
				if (userListChildEntity.isSelected) {
					ids.append(userListChildEntity.ID).append("|");
				}
			}
			String truePostIds = "";
			if (ids.length() > 0) {
				// Removes the trailing separator: selected IDs 3 and 7 give "3|7|" and then "3|7".
				truePostIds = ids.substring(0, ids.length() - 1);
			}

			L.v(TAG, "onClick", truePostIds);

		} else if (v.getId() == R.id.searchBut) {
			xListBiz.getList(23, getClass().hashCode());
		}

	}

	private String getIncomeTitle() {
		int incomeType = 0;
		if (getArguments() != null) {
			incomeType = getArguments().getInt("incomeType");
		} else {
			return "";
		}
		return "";
	}

}
