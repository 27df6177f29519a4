/*
 * Shows paged results of a keyword search over house sources and opens a room detail screen for
 * the tapped result. The keyword arrives in the arguments under key_text, fills the search box and
 * triggers the first request. searchDatas sends the keyword with currentIndex as the page and a
 * page size of 10, and the reply comes back through onRequestSuccess or onRequestFail. onRefresh
 * and a new keyboard search reset currentIndex to 0, while initDatas advances it only after a
 * non-empty page, so load-more asks for the next page not yet shown.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvavio.app.fragment.FragmentManager;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SearchDetailAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.HouseSearchBean;
import com.lanvavio.app.mode.entity.HouseSearch;
import com.lanvavio.app.util.InputMethodUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

public class HouseSourceSearchDetailFragment extends HxBaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener, TextView.OnEditorActionListener {

	private SearchDetailAdapter adapter;
	/**
	 * 列表
	 */
	private SuperXlistView lv_main;

	/**
	 * Tag put in msg.arg1 so onRequestSuccess can tell this search reply apart from other replies
	 * on the same handler.
	 */
	private final int SEARCHDATAS = 102;

	private EditText et_search;
	/**
	 * 当前页
	 */
	private int currentIndex = 0;

	/**
	 * Keyword sent with every page request; only a non-empty keyboard search replaces it, so
	 * refresh and load-more reuse it.
	 */
	private String searchText;

	@Override
	public void onRequestSuccess(Message msg) {
		int tag = msg.arg1;

		if (tag == SEARCHDATAS) {
			HouseSearchBean senceData = (HouseSearchBean) msg.obj;
			// A failed or empty page shows the server message; for page 0 it also empties the list
			// and disables load-more. Otherwise currentIndex and data stay as they were, so the
			// next load-more asks for the same page again.
			if (!senceData.ret.equals("1") || ListUtils.isEmpty(senceData.Data)) {
				toast(senceData.msg);
				if (currentIndex == 0) {
					data.clear();
					adapter.setList(data);
					lv_main.setPullLoadEnable(false);
				}
				return;
			}
			List<HouseSearch> houseSearch = senceData.Data;
			initDatas(houseSearch);
		}
	}

	@Override
	public boolean onRequestFail() {
		// A failed first page leaves an empty list with load-more off; a failed later page keeps
		// the rows already shown.
		if (currentIndex == 0) {
			data.clear();
			adapter.setList(data);
			lv_main.setPullLoadEnable(false);
		}
		return false;
	}

	/**
	 * Rows gathered across pages; the adapter is handed this same list after each change.
	 */
	private List<HouseSearch> data = new ArrayList<HouseSearch>();

	private void initDatas(List<HouseSearch> houseSearch) {
		// Page 0 replaces the rows and later pages append them.
		if (adapter != null && currentIndex == 0) {
			data.clear();
		}
		currentIndex++;
		data.addAll(houseSearch);
		// Load-more turns on once more than 9 rows are held, e.g. a full first page of 10. Only an
		// empty or failed page 0 turns it off again.
		if (ListUtils.getListSize(data) > 9) {
			lv_main.setPullLoadEnable(true);
		}
		adapter.setList(data);
	}

	@Override
	public void initViews(ViewGroup rootview) {
		initView();
		findViews();
		InputMethodUtils.hideSoftInput(et_search);
		// The key_text argument also serves as the initial keyword sent with the first request.
		searchText = getPostString("key_text");
		et_search.setText(searchText);
		adapter = new SearchDetailAdapter(getActivity());
		lv_main.setAdapter(adapter);
		// The adapter is set before the request because both reply handlers call adapter.setList.
		searchDatas();
	}

	private void findViews() {
		lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
		lv_main.setOnRefreshListener("HouseSourceSearchDetailFragment", this);// 设置下拉刷新监听者
		lv_main.setPullLoadEnable(false); // 设置加载更多
		lv_main.setOnItemClickListener(this);
		et_search = (EditText) rootView.findViewById(R.id.et_search);
		et_search.setOnEditorActionListener(this);
		TextView t_cancel = (TextView) rootView.findViewById(R.id.t_cancel);
		t_cancel.setVisibility(View.VISIBLE);
		t_cancel.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup rootview) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.t_cancel:
			FragmentManager.popFragment(getActivity());
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of data, so position 1 maps to data.get(0).
		HouseSearch hourseSearch = data.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("key_id", hourseSearch.getID());
		// The detail title joins title and name with a hyphen, e.g. title A and name 101 give
		// A-101.
		String text = hourseSearch.getTitle() + "-" + hourseSearch.getName();
		bundle.putString("key_text", text);
		FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
				HouseSourceRoomDetailFragment.class.getName(), bundle));
	}

	private void searchDatas() {
		Message msg = new Message();
		msg.arg1 = SEARCHDATAS;
		msg.setTarget(mHandler);
		API.getRoomListBySear(msg,
				PreferencesUtils.getString("brarefenUserid"), searchText,
				currentIndex + "", "10");
	}

	@Override
	public void onRefresh() {
		// Restarting at page 0 makes the reply replace the list instead of appending to it.
		currentIndex = 0;
		searchDatas();
	}

	@Override
	public void onLoadMore() {
		searchDatas();
	}

	@Override
	public void clearWaiting() {
		super.clearWaiting();
		// Also ends the list's pull-refresh or load-more indicator after each request.
		lv_main.completeLoad();
	}

	@Override
	public void showWaiting() {
		// Only the first page shows the waiting indicator; later pages rely on the list's own
		// load-more footer.
		if (currentIndex == 0) {
			super.showWaiting();
		}
	}

	/**
	 * 软键盘搜索执行动作
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String text = et_search.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			toast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
			return false;
		}
		InputMethodUtils.hideSoftInput(et_search);
		// The keyboard hides for any action on non-empty text, but only the search action replaces
		// the keyword and reloads from page 0.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchText = text;
			onRefresh();
		}
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_house_source_search_detail;
	}

}
