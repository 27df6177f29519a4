/*
 * Lets the user drill through a building tree one level at a time or start a keyword search.
 * Tapping the title bar loads the top level. Each row tap then either opens the row, dropping open
 * branches at its child level and deeper before requesting its children, or closes it by removing
 * its descendants. The tree is kept as the flat list houseList, with children inserted right after
 * their parent row. parentId, parentName, selectId and groupType carry the tapped row from
 * onTitleClick to the reply handled in initMyWheel. A keyboard search opens the results screen,
 * and a jump from a row opens the building screen.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseTreeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.HouseTreeBean;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HouseSourceSearchFragment extends HxBaseFragment implements
		View.OnClickListener, TextView.OnEditorActionListener,
		HouseTreeAdapter.OnTreeTitleClikListener {

	/**
	 * Tag in msg.arg1 marking a tree-level reply.
	 */
	private final int REQUESTTITLE = 101;

	private HouseTreeAdapter treeAdapter;

	/**
	 * 分组类型
	 */
	private int groupType;

	/**
	 * 父ID
	 */
	private String parentId;

	/**
	 * 选择ID
	 */
	private String selectId = "";

	/**
	 * 父名称
	 */
	private String parentName;

	/**
	 * 树列表
	 */
	private ListView lv_tree;

	private EditText et_search;

	@Override
	public void onRequestSuccess(Message msg) {
		int tag = msg.arg1;
		if (tag == REQUESTTITLE) {
			FilterBean processFilter = (FilterBean) msg.obj;
			// Non-empty data is a new level. Empty data means the tapped row has no children, so
			// only a redraw is needed to show the open state set in onTitleClick.
			if (processFilter.ret.equals("1")) {
				if (!ListUtils.isEmpty(processFilter.Data)) {
					initMyWheel(processFilter.Data);
				} else {
					// 最后一级
					if (treeAdapter != null) {
						treeAdapter.notifyDataSetChanged();
					}
				}
			} else {
				if (treeAdapter != null) {
					treeAdapter.notifyDataSetChanged();
				}
				ToastUtil.makeShortText(context, processFilter.msg);
			}
		}
	}

	/**
	 * Visible tree rows in display order. Each row keeps its level, its own id and its parent id,
	 * which the toggle methods use to find descendants.
	 */
	private List<HouseTreeBean> houseList = new ArrayList<HouseTreeBean>();

	/**
	 * 填充数据
	 */
	private void initMyWheel(List<ProcessFilterBean> datas) {
		lv_tree.setVisibility(View.VISIBLE);

		// The adapter is created on the first reply and keeps the same houseList, so later inserts
		// only need notifyDataSetChanged.
		if (treeAdapter == null) {
			treeAdapter = new HouseTreeAdapter(getActivity(), this);
			lv_tree.setAdapter(treeAdapter);
			treeAdapter.setList(houseList);
		}

		List<HouseTreeBean> mList = new ArrayList<HouseTreeBean>();
		for (ProcessFilterBean process : datas) {
			// Top-level rows keep their plain name as the path label; deeper rows get
			// parentName-name, e.g. parent A and child 3 give A-3.
			if (parentName == null) {
				mList.add(new HouseTreeBean(groupType, process.getName(),
						process.getID(), parentId, false, process.getName()));
			} else {
				mList.add(new HouseTreeBean(groupType, process.getName(),
						process.getID(), parentId, false, parentName + "-"
								+ process.getName()));
			}
		}
		// Children go right after the last row whose id equals parentId; if none matches, index
		// stays 0 and they follow the first row. Without a parent, as for the top level, they are
		// appended.
		if (!TextUtils.isEmpty(parentId)) {
			int index = 0;
			for (int i = 0; i < houseList.size(); i++) {
				if (parentId.equals(houseList.get(i).getItemId())) {
					index = i;
				}
			}
			houseList.addAll(index + 1, mList);
		} else {
			houseList.addAll(mList);
		}
		treeAdapter.notifyDataSetChanged();
		// Scrolls to the parent row so its new children come into view; the top level scrolls to
		// the first row.
		if (!TextUtils.isEmpty(parentId)) {
			for (int i = 0; i < houseList.size(); i++) {
				if (parentId.equals(houseList.get(i).getItemId())) {
					lv_tree.setSelection(i);
				}
			}
		} else {
			lv_tree.setSelection(0);
		}
	}

	@Override
	public void initViews(ViewGroup rootview) {
		initView();
		setSearchTitle();
		findViews();
		// The starting level comes from the stored group type, default "0".
		groupType = StringUtils.getValue(PreferencesUtils.getString(
				getActivity(), "brarefen_group_type", "0"));
	}

	private void findViews() {
		et_search = (EditText) (rootView.findViewById(R.id.et_search));
		lv_tree = (ListView) rootView.findViewById(R.id.lv_tree);
		et_search.setOnEditorActionListener(this);
	}

	/**
	 * 设置标题
	 */
	private void setSearchTitle() {
		TextView mtitle_title = (TextView) rootView
				.findViewById(R.id.tv_title);
		mtitle_title.setText("\u8bf7\u9009\u62e9\u697c\u680b");
		View ll_title = rootView.findViewById(R.id.ll_title);
		ll_title.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup rootview) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:
			// Resets the drill-down to the top level: an empty selectId asks for root rows, and a
			// null parentName keeps their labels plain.
			selectId = "";
			parentName = null;
			parentId = null;
			groupType = StringUtils.getValue(PreferencesUtils.getString(
					getActivity(), "brarefen_group_type", "0"));
			// Toggles the tree: a visible tree is only hidden and keeps its rows, while a hidden
			// one is cleared and loaded again.
			if (lv_tree.getVisibility() == View.VISIBLE) {
				lv_tree.setVisibility(View.GONE);
			} else {
				houseList.clear();
				requestTitleData();
			}
			break;
		}
	}

	/**
	 * 请求楼栋树数据
	 */
	private void requestTitleData() {

		Message msg = new Message();
		msg.arg1 = REQUESTTITLE;
		msg.setTarget(mHandler);
		// Requests the children of selectId at level groupType, with groupType sent as a string.
		API.getBldInfoTreeListByUID(msg,
				PreferencesUtils.getString("brarefenUserid"), selectId, ""
						+ groupType);
	}

	/**
	 * 软键盘搜索执行动作
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
		}
		return false;
	}

	/**
	 * 搜索
	 */
	private void search() {
		String searchText = et_search.getText().toString().trim();
		if (TextUtils.isEmpty(searchText)) {
			toast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
			return;
		}
		// Clears the box and hides the tree before opening the results, so returning here shows a
		// blank search.
		resetSearchText();

		Bundle bundle = new Bundle();
		bundle.putString("key_text", searchText);
		FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
				HouseSourceSearchDetailFragment.class.getName(), bundle));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 重置搜索列表
	 */
	private void resetSearchText() {
		et_search.setText("");
		lv_tree.setVisibility(View.GONE);
	}

	@Override
	public void onTitleClick(int groupType, String itemId, int position,
			boolean isExpand, String itemName) {
		// isExpand is the row's state before this tap.
		if (!isExpand) {
			parentId = itemId;
			selectId = itemId;
			// Marks only this row open among the rows of its level.
			closeCurrentLevel(position, groupType);
			this.groupType = groupType + 1;
			this.parentName = itemName;
			// Rows at the child level and deeper are marked and then removed, which drops any
			// other open branch before the new children arrive.
			toggleList2(this.groupType);
			removeDeleteList();
			// The reply relies on parentId, parentName and groupType as set just above.
			requestTitleData();
		} else {
			houseList.get(position).setExpand(false);
			// Closing removes every descendant found through parent ids and redraws without a
			// request.
			toggleList(itemId);
			removeDeleteList();
			treeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTitleClickTojump(String titleText, String itemId) {
		resetSearchText();

		Bundle bundle = new Bundle();
		bundle.putString("key_id", itemId);
		bundle.putString("key_text", titleText);
		FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
				HouseSourceBuildingFragment.class.getName(), bundle));
	}

	/**
	 * 关闭当前其他层次的项
	 */
	private void closeCurrentLevel(int position, int groupType) {
		for (int i = 0; i < houseList.size(); i++) {
			if (houseList.get(i).getGroupType() == groupType) {
				if (position != i) {
					houseList.get(i).setExpand(false);
				} else {
					houseList.get(i).setExpand(true);
				}
			}
		}
	}

	/**
	 * 处理同级下多有下一级数据
	 */
	private void toggleList(String parentId) {
		// Recurses into each child before marking it, so grandchildren are marked too. Rows are
		// only marked here; removeDeleteList removes them.
		for (HouseTreeBean tree : houseList) {
			if (!TextUtils.isEmpty(parentId)
					&& parentId.equals(tree.getParentId())) {
				toggleList(tree.getItemId());
				tree.setDelete(true);
			}
		}
	}

	/**
	 * 将当前层级及以下的数据标记为待删除
	 */
	private void toggleList2(int currentGroupType) {
		// Levels run from currentGroupType up to 4; rows at level 5 or deeper are never marked
		// here.
		for (int i = currentGroupType; i < 5; i++) {
			for (int j = 0; j < houseList.size(); j++) {
				if (houseList.get(j).getGroupType() == i) {
					houseList.get(j).setDelete(true);
				}
			}
		}
	}

	/**
	 * 移除要删除的数据
	 */
	private void removeDeleteList() {
		// Removing through the iterator lets rows drop during the walk without skipping the row
		// after each removal.
		Iterator<HouseTreeBean> iter = houseList.iterator();
		while (iter.hasNext()) {
			if (iter.next().isDelete()) {
				iter.remove();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_house_source_search;
	}
}
