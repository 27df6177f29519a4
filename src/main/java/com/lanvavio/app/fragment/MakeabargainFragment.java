/*
 * Searchable, paged list of closed deals. XListBiz owns the list view and adapter. It calls back
 * getListData with a state code, and onGetDataEntity to pull the row list out of each reply. The
 * search button, clearing the search box, and setViews all request state 23, which restarts at
 * page 0 with the current search text, and tapping a row opens ChengjiaoFragment2 with that row's
 * PICOID and PICID.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ChengjiaoUserAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FollowListEntity;

import java.util.ArrayList;

/**
 *成交信息
 */

public class MakeabargainFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {

	private XListBiz xListBiz;
	private EditText searchContent;
	private ImageView searchBut;
	/**
	 * Page index shared by successive getListData calls; it starts at 0 and is changed only there.
	 */
	private int currentPage ;
	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		this.setTitle("成交信息");
		searchContent = (EditText) rootView.findViewById(R.id.searchcontent);
		searchBut = (ImageView) rootView.findViewById(R.id.searchBut);

		xListBiz = new XListBiz(new ChengjiaoUserAdapter(context, null), rootView, this, getClass().hashCode());
		xListBiz.setOnDataLoadedListener(this);
		
		searchBut.setOnClickListener(this);
		
		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long position) {
				// Uses the long id argument, named position, cast to int as the index into
				// XListBiz's list.
				FollowListEntity details=(FollowListEntity) xListBiz.getList().get((int)position);
				Bundle bundle = new Bundle();
				bundle.putString("PICOID", details.PICOID);
				bundle.putString("PICID", details.PICID);
				// shouye is always true in this class.
				bundle.putBoolean("shouye", shouye);
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ChengjiaoFragment2.class.getName(), bundle));	
			}
			
		});
		
		searchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an emptied box reloads, so typing alone never queries; searching needs the
				// button.
				if (TextUtils.isEmpty(searchContent.getText().toString())) {
					xListBiz.getList(23, getClass().hashCode());
				}
				
			}
		});
	}
	private boolean shouye=true;

	/**
	 *填充数据
	 */
	@Override
	public void setViews(ViewGroup rootView) {
		xListBiz.getList(23, getClass().hashCode());

	
	}

	@Override
	public void getListData(Handler handler, int state, int classHash) { // 20、22、23 从第一页加载，21 加载下一页
		Message msg = new Message();
		msg.arg1 = state;
		msg.setTarget(handler);
		// For example, state 23 sets page 0, two state-21 calls then give pages 1 and 2, and the
		// next search or refresh returns to 0; any other state keeps the current page.
		if (state == 20 || state == 22 || state == 23) {
			currentPage=0;
		} else if (state == 21) {
			currentPage+=1;
		}
		String key = searchContent.getText().toString();
		if (TextUtils.isEmpty(key)) {
			key="";
		}
		API.getOppContractList(msg, currentPage, key);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList onGetDataEntity(BaseEntity result) {
		// Assumes every reply is a BaseNetDataEntity whose Data holds the row list.
		BaseNetDataEntity data = (BaseNetDataEntity) result;
		return (ArrayList) data.Data;
	}

	@Override
	public int getLayoutId() {
		return R.layout.makeabargain_fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBut:
			xListBiz.getList(23, getClass().hashCode());
			break;
		default:
			break;
		}
	}

}
