/*
 * Shows deal details for a property: order and contract dates plus a payment list. The house id
 * and tradeguid come from the parent fragment's arguments. The first load and the alltext button
 * request type 0, and nofu requests type 1. Each request first clears the current rows. Replies
 * come back to mHandler, which fills the dates and replaces the list adapter, or toasts an error.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.PayListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.PayInfos;
import com.lanvavio.app.util.CommonUtils;

public class XiaoshoujcFragment extends BaseFragment implements View.OnClickListener {

	private Button alltext;
	private Button nofu;
	private ListView showlist;
	private TextView orderData;
	private TextView contractData;

	private PayListAdapter payListAdapter;

	/**
	 * Only the error branch checks this; it picks "获取数据失败" over the generic failure text, and the
	 * requests here send GETALLTEXT.
	 */
	protected static final int GETCOUNT = 0;
	private static final int GETALLTEXT = 291;

	private static final int GETNOFU = 292;

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					// Only GETALLTEXT replies are applied; a success with any other arg1 is
					// dropped.
					if (msg.arg1 == GETALLTEXT) {
						PayInfos obj = (PayInfos) msg.obj;

						if (obj.Data != null && obj.Data.size() > 0) {
							// Only the first TimeData entry is shown.
							setDayInfo(obj.Data.get(0));
						}
						// An empty PayList leaves the list as getHouseDealInfo cleared it.
						if (obj.PayList != null && obj.PayList.size() > 0) {
							payListAdapter = new PayListAdapter(context,obj.PayList);
							showlist.setAdapter(payListAdapter);
						}

					}
					
				}

				break;

			case 2:
				clearWaiting();
				BaseEntity entity = msg.obj instanceof BaseEntity ? (BaseEntity) msg.obj : null;
				String warning = null;
				if (entity != null) {
					if (!TextUtils.isEmpty(entity.error)) {
						warning = entity.error;
					} else {
						warning = entity.msg;
					}
				} else {
					// With no entity, the fallback text depends on which request failed.
					if (msg.arg1 == GETCOUNT) {
						warning = "获取数据失败";
					} else {
						warning = "网络请求失败，请重试";
					}
				}

				CommonUtils.showToast(warning);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}

		}

	};

	@Override
	public int getLayoutId() {
		return R.layout.xiaoshoujc_fragment;
	}

	@Override
	public void initViews(ViewGroup mainView) {

		alltext = (Button) mainView.findViewById(R.id.alltext);
		nofu = (Button) mainView.findViewById(R.id.nofu);
		showlist = (ListView) mainView.findViewById(R.id.showlist);
		orderData = (TextView) mainView.findViewById(R.id.rengou_data_tv);
		contractData = (TextView) mainView.findViewById(R.id.qianyue_data_tv);

		alltext.setOnClickListener(this);
		nofu.setOnClickListener(this);

	}

	@Override
	public void setViews(ViewGroup mainView) {
		// The first load uses type 0, the same as the alltext button.
		getHouseDealInfo(0);
	}

	private void setDayInfo(PayInfos.TimeData info) {
		
		// Blank dates leave the previous text in place.
		if (!TextUtils.isEmpty(info.OrderDt)) {
			orderData.setText(info.OrderDt);
		}
		if (!TextUtils.isEmpty(info.ContractDt)) {
			
			contractData.setText(info.ContractDt);
		}
		
		
	}

	private void getHouseDealInfo(int typeId) {
		// Clear the old rows at once, so the list is empty while the new request runs.
		if (payListAdapter != null && payListAdapter.getList() != null) {
			this.payListAdapter.getList().clear();
			payListAdapter.notifyDataSetChanged();
		}

		Message msg = new Message();
		msg.arg1 = GETALLTEXT;
		msg.setTarget(mHandler);

		// Needs a parent fragment with arguments, or this line throws.
		String houseId = getParentFragment().getArguments()
				.getString("PICOID");
		String tradeguid = "";
		String Tempof = getParentFragment().getArguments()
				.getString("tradeguid");
		// A missing or empty tradeguid is sent as "".
		if (!TextUtils.isEmpty(Tempof)) {
			tradeguid = Tempof;
		}
		API.getHouseDealInfo(msg, houseId, typeId + "", tradeguid);
	}

	@Override
	public void onClick(View v) {

		if (v == alltext) {
			getHouseDealInfo(0);
		} else if (v == nofu) {
			getHouseDealInfo(1);
		}
	}

}
