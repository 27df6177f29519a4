/*
 * Shows a searchable, paged history list. initViews wires an XListBiz to a FenpeilsAdapter and the
 * search controls, and setViews registers this fragment as the data listener and asks for the
 * first load with code 23. As the LoadedDataListener, getListData turns each request code into a
 * page number and sends it, with the search text, to API.getFjfpHistory; the reply goes to the
 * handler XListBiz supplies. onGetDataEntity then pulls the row list out of the parsed response.
 */
package com.lanvavio.app.fragment;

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
import com.lanvavio.app.adapter.FenpeilsAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;

import java.util.ArrayList;

public class FenpeiLsFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {
	private XListBiz xListBiz = null;
	private EditText searchContent;
	private ViewGroup buttonlayout;

	// -------------------------------------------init------------------------------------------------------->
	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("分配历史");
		searchContent = (EditText) container.findViewById(R.id.searchContent);

		ImageView searchButton = (ImageView) container.findViewById(R.id.searchButton);

		// The adapter starts with null data, and rows only arrive after a load. The class hash
		// code given here is the same value passed to every later getList call.
		xListBiz = new XListBiz(new FenpeilsAdapter(context, null), container, this, getClass().hashCode());

		searchButton.setOnClickListener(this);

		searchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A reload happens only when the box becomes empty, so clearing the search
				// restores the unfiltered list. Typing itself sends no request; a filtered search
				// needs the button.
				if (TextUtils.isEmpty(searchContent.getText().toString())) {
					xListBiz.getList(23, getClass().hashCode());
				}
			}
		});
	}

	@Override
	public void setViews(ViewGroup container) {
		// The listener is registered before the first getList so that the load's callbacks reach
		// this fragment.
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getList(23, getClass().hashCode());

		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
		return R.layout.fenpeils_fragment;
	}
	// -------------------------------------------handler------------------------------------------------------->

	// 页标
	private int currentPage = 0;

	@Override
	public void getListData(Handler handler, int entityId, int page) {
		Message msg = new Message();
		msg.arg1 = entityId;
		msg.setTarget(handler);
		// The page argument is ignored and currentPage is tracked here instead. Codes 23, 22 and
		// 20 restart at page 0, code 21 advances one page, and any other code resends the current
		// page. For example, the codes 23, 21, 21 request pages 0, 1 and 2.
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

		API.getFjfpHistory(msg, currentPage + "", searchCid);
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity) {

		// Assumes the reply is a BaseNetDataEntity whose Data is a list; any other entity type
		// throws ClassCastException.
		return (ArrayList) ((BaseNetDataEntity) entity).Data;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			xListBiz.getList(23, getClass().hashCode());
			break;
		default:
			break;
		}

	}

	// 获取标题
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
