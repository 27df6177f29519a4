/*
 * Lets the user pick house types, areas or prices from a list, chosen by the "type" argument: 11,
 * 12 or 13. getData sets the title, reads the earlier picks as one string joined by "、", and sends
 * the matching API request tagged with the type in arg1. On a what 1 reply the handler stores the
 * fetched list on the host TransFragmentActivity. It marks entries whose name equals an earlier
 * pick as selected and shows the list through a new adapter. The confirm button pops the fragment,
 * and the flagged lists stay on the host activity.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.TransFragmentActivity;
import com.lanvavio.app.adapter.HouseModeListAdapter;
import com.lanvavio.app.adapter.PriceAndAreaAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class MuiltChoiceFragment extends BaseFragment {
	private ListView commmlist;
	private final static int GET_DATA = 0x02;
	private String housemodeStr = "";
	private String houseareaStr = "";
	private String housepriceStr = "";

	/**
	 * Codes: 1 is a reply with a payload, 2 toasts an error, 3 shows the waiting indicator, and 4
	 * only clears it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				// The indicator is cleared before the null check, so a null payload still
				// dismisses it.
				clearWaiting();
				if (null == msg.obj) {
					return;
				}
				if (msg.arg1 == 11) {
					HuxingListEntity huxinglistEntity = (HuxingListEntity) msg.obj;
					((TransFragmentActivity) context).huxingList = huxinglistEntity.HuXing;
					if (!TextUtils.isEmpty(housemodeStr)) {
						// For example, "A、B" splits into ["A","B"], and every HuXing entry named A
						// or B gets isSelected set. Names with no match are ignored, and duplicate
						// entries with the same name are all flagged.
						String array[] = housemodeStr.split("、");
						for (int i = 0; i < array.length; i++) {
							for (int j = 0; j < huxinglistEntity.HuXing.size(); j++) {
								if (array[i]
										.equals(huxinglistEntity.HuXing.get(j).HuXing)) {
									huxinglistEntity.HuXing.get(j).isSelected = true;
								}
							}
						}
					}
					commmlist.setAdapter(new HouseModeListAdapter(context,
							((TransFragmentActivity) context).huxingList));
				}
				if (msg.arg1 == 12) {
					// Both the area and price replies carry a BaseNetDataEntity2 whose data is
					// cast to a list of PriceAndAreaEntity, and each entry is matched on desc
					// rather than on a name field.
					BaseNetDataEntity2 basearea = (BaseNetDataEntity2) msg.obj;
					((TransFragmentActivity) context).areaList = (ArrayList<PriceAndAreaEntity>) basearea.data;
					if (!TextUtils.isEmpty(houseareaStr)) {
						String array[] = houseareaStr.split("、");
						for (int i = 0; i < array.length; i++) {
							for (int j = 0; j < ((ArrayList<PriceAndAreaEntity>) basearea.data).size(); j++) {
								if (array[i]
										.equals(((ArrayList<PriceAndAreaEntity>) basearea.data).get(j).desc)) {
									((ArrayList<PriceAndAreaEntity>) basearea.data).get(j).isSelected = true;
								}
							}
						}
					}
					commmlist.setAdapter(new PriceAndAreaAdapter(context,
							((TransFragmentActivity) context).areaList));
				} else if (msg.arg1 == 13) {
					BaseNetDataEntity2 baseprice = (BaseNetDataEntity2) msg.obj;
					((TransFragmentActivity) context).priceList = (ArrayList<PriceAndAreaEntity>) baseprice.data;
					if (!TextUtils.isEmpty(housepriceStr)) {
						String array[] = housepriceStr.split("、");
						for (int i = 0; i < array.length; i++) {
							for (int j = 0; j < ((ArrayList<PriceAndAreaEntity>) baseprice.data).size(); j++) {
								if (array[i]
										.equals(((ArrayList<PriceAndAreaEntity>) baseprice.data).get(j).desc)) {
									((ArrayList<PriceAndAreaEntity>) baseprice.data).get(j).isSelected = true;
								}
							}
						}
					}
					commmlist.setAdapter(new PriceAndAreaAdapter(context,
							((TransFragmentActivity) context).priceList));
				}
				break;
			case 4:
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				// The toast prefers the entity's error text and falls back to its msg. The fixed
				// retry text is used only when the payload is not a BaseEntity.
				String error = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (!TextUtils.isEmpty(baseEntity.error)) {
						error = baseEntity.error;
					} else {
						error = baseEntity.msg;
					}
				}
				CommonUtils.showToast(error);
				break;
			case 3:
				showWaiting();
				break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_muilchice;
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		commmlist = (ListView) viewGroup.findViewById(R.id.commmlist);
		((TextView) viewGroup.findViewById(R.id.rightButtom)).setText("确定");
		((TextView) viewGroup.findViewById(R.id.rightButtom))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The pop does not reset the selection flags, which stay on the host's
						// lists.
						FragmentManager.popFragment(context);

					}
				});
	}

	@Override
	public void setViews(ViewGroup viewGroup) {
		getData(getArguments().getInt("type"));
	}

	public void getData(int type) {
		Message msg = new Message();
		// arg1 carries the same argument type, and the handler uses it to tell the three reply
		// kinds apart.
		msg.arg1 = getArguments().getInt("type");
		msg.setTarget(mHandler);
		if (type == 11) {
			setTitle("户型");
			// The earlier picks are cast from the arguments. When the key is absent this gives
			// null, which TextUtils.isEmpty treats as empty, so nothing is pre-selected.
			housemodeStr =(String) getArguments().get("housemodeStr");
			API.getHxByProjcode(msg, getArguments().getString("projectCode"),
					"1");
		} else if (type == 12) {
			setTitle("面积");
			houseareaStr = (String)getArguments().get("housearea");
			// Area and price use the same endpoint and differ only by the flag, "1" here and "0"
			// for price.
			API.getPriceAreaSearch(msg, "1");
		} else if (type == 13) {
			setTitle("价格");
			housepriceStr = (String) getArguments().get("houseprice");
			API.getPriceAreaSearch(msg, "0");
		}
	}
}
