/*
 * Shows a searchable, paged list of follow-up entries fetched from the server, and opens a detail
 * screen when an item is tapped. XListBiz gets this fragment as its listener. It calls getListData
 * to send the request through API, and onGetDataEntity to pull the rows out of the reply.
 * currentPage is shared state that getListData resets or advances, and every request also carries
 * the search box text as it stands at that moment.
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
import com.lanvavio.app.adapter.CustomFollowAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

public class ToBuyListFragment extends BaseFragment implements
		XListBiz.LoadedDataListener, View.OnClickListener {
	private XListBiz xListBiz = null;
	private int currentPage = 0;
	private EditText searchContent;
	private ViewGroup buttonlayout;

	@Override
	public void initViews(ViewGroup container) {

		initView();

		getIncomeTitle();
		setTitle("我要排卡");
		searchContent = (EditText) container.findViewById(R.id.searchContent);
		ImageView searchBut = (ImageView) container.findViewById(R.id.searchBut);
		xListBiz = new XListBiz(new CustomFollowAdapter(context, null),
				container, this, this.getClass().hashCode());

		View button = container.findViewById(R.id.button);
		button.setVisibility(View.GONE);
		View rightButtom = container.findViewById(R.id.rightButtom);
		rightButtom.setOnClickListener(this);
		searchBut.setOnClickListener(this);
		searchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the search box reloads the unfiltered list right away. Typing text does
				// not start a search; only the search button does.
				if (TextUtils.isEmpty(searchContent.getText().toString())) {
					xListBiz.getList(23, getClass().hashCode());
				}

			}
		});

	}

	@Override
	public void setViews(ViewGroup container) {
		xListBiz.setOnDataLoadedListener(this);
		// The first load starts as soon as the views are set, while the search box is still empty.
		xListBiz.getList(23, getClass().hashCode());
		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View paramView,
									int position, long arg3) {
				// Only user types 0, 2, 4 and 12 can open an item; taps from any other type are
				// ignored.
				if(BrarefenUtil.getUserType() == 0 || BrarefenUtil.getUserType() == 2 || BrarefenUtil.getUserType() == 4 || BrarefenUtil.getUserType() == 12){
					ArrayList<FollowListEntity> list = xListBiz.getList();
					FollowListEntity entity = list.get((int) arg3);
					String status = entity.status ;
					String PICOID = entity.PICOID;
					String PICID = ((FollowListEntity) xListBiz.getList().get((int)arg3)).PICID;
					Bundle bundle = new Bundle();
					bundle.putSerializable("PICOID", PICOID);
					bundle.putSerializable("PICID", PICID);
					// Status "1" opens ToByItemFragment, and "8" opens CustomerSalesMX with an
					// empty tradeguid; both get PICOID and PICID. Any other status leaves the tap
					// without effect.
					if("1".equals(status)) {
						FragmentManager.addStackFragment(context, getInstance(context,ToByItemFragment.class.getName(), bundle));
					} else if("8".equals(status)) {
						bundle.putSerializable("tradeguid", "");
						FragmentManager.addStackFragment(context, getInstance(context,CustomerSalesMX.class.getName(), bundle));
					}
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_firtincome_list2;
	}

	@Override
	public void getListData(Handler handler, int what, int filter) {
		// The request code goes into arg1 of a message aimed at the caller's handler, and API
		// receives that message to reply through.
		Message message = new Message();
		message.arg1 = what;
		message.setTarget(handler);

		// Codes 20, 22 and 23 restart at page 0, code 21 moves to the next page, and any other
		// code keeps the page. Example: after a reset, two calls with 21 request pages 1 and then
		// 2.
		switch (what) {
			case 20:
			case 22:
			case 23:
				currentPage = 0;
				break;
			case 21:
				currentPage++;
				break;
		}
		// The text is read when each request is made, so paging with 21 uses whatever is in the
		// box at that time.
		String toString = searchContent.getText().toString();
		if(TextUtils.isEmpty(toString)){
			toString = "";
		}

		API.getNoOrderOppList(message,currentPage + "",toString);
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity baseEntity) {
		// Rows come from the Data field of a BaseNetDataEntity; any other entity type fails the
		// cast with a ClassCastException.
		return (ArrayList) ((BaseNetDataEntity) baseEntity).Data;
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rightButtom) {
			ArrayList<FirstIncomeEntity> list = (ArrayList<FirstIncomeEntity>) xListBiz
					.getList();
			// Marks every loaded row as selected and redraws the list. A null or empty list does
			// nothing.
			if (null != list && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).isSelected = true;
				}
				xListBiz.notifyDataSetChange();
			}
		}
		if (v.getId() == R.id.button) {
			Bundle bundle = new Bundle();

			ArrayList<FirstIncomeEntity> list = (ArrayList<FirstIncomeEntity>) xListBiz
					.getList();
			if (null != list && list.size() > 0) {
				// Joins the selected IDs with "|": IDs 5 and 9 give "5|9|", and trimming the last
				// character leaves "5|9". With nothing selected, the string stays empty and is
				// logged empty.
				String string = new String();
				for (int i = 0; i < list.size(); i++) {
					FirstIncomeEntity entity = list.get(i);
					if (entity.isSelected) {
						string = string + entity.ID + "|";

					}
				}
				if (string.length() > 0) {
					string = string.substring(0, string.length() - 1);
				}
				L.v(TAG, "onClick", string) ;
			}
		} else if (v.getId() == R.id.searchBut) {
			xListBiz.getList(23, getClass().hashCode());
		}
	}

	/**
	 * 线索类别
	 */
	private String getIncomeTitle() {
		int type = 0;
		Bundle incomeType = getArguments();
		if (null != incomeType) {
			// 获取当前列表的线索类别
			type = incomeType.getInt("incomeType");
		}

		return "";
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what 3 shows the waiting indicator. Values 1, 2 and 4 hide it, and other values
			// are ignored.
			switch (msg.what) {
				case 4:
					clearWaiting();
					break;
				case 2:
					clearWaiting();
					break;
				case 3:
					showWaiting();
					break;
				case 1:
					clearWaiting();
					break;
				default:
					break;
			}
		}

		;
	};


}
