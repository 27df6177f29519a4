/*
 * Lists first-visit sales clues for entering first-visit details, with paging and search handled
 * as in the other XListBiz lists. getListData maps request codes to a page counter and calls
 * API.getSfSaleClue with the search text, and onGetDataEntity extracts the row list. Tapping a row
 * opens CustomFirstIncomeFragment for that FirstIncomeEntity. The right button marks every loaded
 * row selected, and the button branch joins the selected IDs into one string.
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
import com.lanvavio.app.adapter.FirstIncomeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

/**
 * 首次到访
 *
 */
public class FirstIncomeUserListFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {
	private XListBiz xListBiz = null;
	private EditText searchContent;

	// -------------------------------------------init------------------------------------------------------->
	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("填写首访信息");
		searchContent = (EditText) container.findViewById(R.id.searchContent);
		
		ImageView searchBut=(ImageView) container.findViewById(R.id.searchBut);

		xListBiz = new XListBiz(new FirstIncomeAdapter(context, null), container, this, getClass().hashCode());

		container.findViewById(R.id.button).setVisibility(View.GONE);
		container.findViewById(R.id.rightButtom).setOnClickListener(this);
		searchBut.setOnClickListener(this);

		searchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an emptied search box triggers a reload with code 23, which brings back the
				// unfiltered list; a filtered search waits for searchBut.
				if (TextUtils.isEmpty(searchContent.getText().toString())) {
					xListBiz.getList(23, getClass().hashCode());
				}
			}
		});
	}

	@Override
	public void setViews(ViewGroup container) {
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getList(23, getClass().hashCode());

		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Bundle bundle = new Bundle();
					// The row id, cast to int, is used as the index into XListBiz's data list, so
					// the adapter's ids must match data positions. Every row must be a
					// FirstIncomeEntity or the cast fails.
					bundle.putSerializable("key_customer_entrty", (FirstIncomeEntity) xListBiz.getList().get((int) id));
					FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomFirstIncomeFragment.class.getName(), bundle));

			}
		});
	}

	// -------------------------------------------init------------------------------------------------------->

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
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_firtincome_list_sf;
	}
	// -------------------------------------------handler------------------------------------------------------->

	// 页标
	private int currentPage = 0;

	@Override
	public void getListData(Handler handler, int entityId, int page) {
		Message msg = new Message();
		msg.arg1 = entityId;
		msg.setTarget(handler);
		// Codes 23, 22 and 20 reset currentPage to 0, and code 21 adds one. Every getList(23, ...)
		// call in this fragment, searches included, therefore starts from page 0, while each 21
		// moves one page further. Any other code repeats the current page.
		switch (entityId) {
		case 23:
		case 22:
			currentPage = 0;
			break;
		case 20:
			currentPage = 0;
			break;
		case 21:
			currentPage += 1;
			break;
		default:
			break;
		}

		String cid = searchContent.getText().toString();
		String searchCid = "";

		if (!TextUtils.isEmpty(cid)) {
			searchCid = cid;
		}

		API.getSfSaleClue(msg, currentPage + "", searchCid);
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity) {

		return (ArrayList) ((BaseNetDataEntity) entity).Data;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightButtom:
			// 全选
			ArrayList xListDatas = xListBiz.getList();

			// An empty or missing list returns at once, before the refresh below.
			if (xListDatas == null || xListDatas.size() <= 0) {
				return;
			}
			Object obj = null;
			for (int i = 0; i < xListDatas.size(); i++) {
				obj = xListDatas.get(i);
				FirstIncomeEntity userListChildEntity = (FirstIncomeEntity) obj;
				// Every entry must be a FirstIncomeEntity. The flag is set on the entity in place,
				// so the notify below redraws the rows from the changed flags.
				userListChildEntity.isSelected = true;
			}
			// 刷新数据
			xListBiz.notifyDataSetChange();
			 break;
		case R.id.button:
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
				// Drops the trailing separator: selected IDs 5 and 9 build "5|9|" and become
				// "5|9". With nothing selected, the result stays empty.
				truePostIds = ids.substring(0, ids.length() - 1);
			}
			
			L.v(TAG, "onClick",truePostIds);
			
			break;
		case R.id.searchBut:
			xListBiz.getList(23, getClass().hashCode());
			break;
		default:
			break;
		}

	}

}
