/*
 * Shows the rooms of one building in a list, and lets the user switch building, narrow the list by
 * unit, or open the filter screen. initViews reads the building list, the selected position and
 * the building id from the arguments. setViews copies the house-type, area and price selections
 * held by TransFragmentActivity and then requests data. Each request goes through getData, which
 * sends a Message whose arg1 records the kind of request. mHandler gets the reply, replaces the
 * list adapter and, after a plain GET_DATA reply only, rebuilds the unit choices.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.TransFragmentActivity;
import com.lanvavio.app.adapter.BuildListViewAdapter;
import com.lanvavio.app.adapter.HousePopListAdapter;
import com.lanvavio.app.adapter.HouseUnitPopAdapter;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.HouseEntity;
import com.lanvavio.app.mode.HouseUnitEntity;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.HouseSourcePopWin;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailListFragment extends BaseFragment implements
		View.OnClickListener {
	private ListView mListViewListView;
	private TextView spinerhousenumTextView;
	private BuildListViewAdapter mAdapter;
	private boolean jinru = true;
	private String buildid;
	private ImageView filterimgImageView;
	private TextView unitTextTextView;
	/**
	 * Choices for the unit popup, indexed like its rows. After a GET_DATA reply, the first entry
	 * is the "单元" placeholder, followed by one entry per returned item.
	 */
	private ArrayList<NameValueItem> unitlist = new ArrayList<NameValueItem>();

	/**
	 * Request kinds travel in Message.arg1 and are read back in mHandler.
	 */
	private static final int GET_DATA = 19;
	private static final int GET_DATA_BY_UINIT = 20;
	private static final int GET_DATA_BY_FILTER = 21;

	/**
	 * Filter selections copied in setViews. ArrayList.clone is shallow, so the items are shared
	 * with the activity, but the lists themselves are separate. They are also passed to the filter
	 * screen as its starting state.
	 */
	ArrayList<HuxingListEntity.HuXing> arrayHuxing;
	ArrayList<PriceAndAreaEntity> arealist;
	ArrayList<PriceAndAreaEntity> pricelist;

	@Override
	public void initViews(ViewGroup convertView) {
		initView();
		setTitle(getArguments().getString("projectname"));
		spinerhousenumTextView = (TextView) convertView
				.findViewById(R.id.spinerhousenum);
		unitTextTextView = (TextView) convertView.findViewById(R.id.unitText);
		filterimgImageView = (ImageView) convertView
				.findViewById(R.id.filterimg);
		mListViewListView = (ListView) convertView.findViewById(R.id.mListView);
		spinerhousenumTextView.setOnClickListener(this);
		unitTextTextView.setOnClickListener(this);
		filterimgImageView.setOnClickListener(this);
		// The name shown comes from the list entry at currentPostion, while the id used for
		// requests comes separately from "buildid".
		ArrayList<HouseEntity> housese = (ArrayList<HouseEntity>) getArguments()
				.getSerializable("HouseList");
		spinerhousenumTextView.setText(housese.get(
				getArguments().getInt("currentPostion")).Bldname);
		buildid = (String) getArguments().get("buildid");
		convertView.findViewById(R.id.backlayout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HouseDetailListFragment.this.getActivity().finish();
					}
				});
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_building;
	}
	@Override
	public void setViews(ViewGroup convertView) {
		arrayHuxing = (ArrayList<HuxingListEntity.HuXing>) ((TransFragmentActivity)getActivity()).huxingList
				.clone();
		arealist = (ArrayList<PriceAndAreaEntity>) ((TransFragmentActivity)getActivity()).areaList.clone();
		pricelist = (ArrayList<PriceAndAreaEntity>) ((TransFragmentActivity)getActivity()).priceList.clone();
		// A non-empty unit list means a GET_DATA reply has already arrived, so GET_DATA_BY_FILTER
		// is used and the unit choices are kept.
		if (unitlist != null && unitlist.size() > 0) {
			getData(GET_DATA_BY_FILTER);
		} else {
			getData(GET_DATA);
		}
	}

	/**
	 * The Message is targeted at mHandler, so the reply arrives in handleMessage with the request
	 * kind still in arg1.
	 */
	private void getData(int type) {
		String unit = unitTextTextView.getText().toString();
		// An empty label or the "单元" placeholder is sent as "-1", meaning no unit filter.
		if (TextUtils.isEmpty(unit) || "单元".equals(unit)) {
			unit = "-1";
		}
		Message msg = new Message();
		msg.arg1 = type;
		msg.setTarget(mHandler);
		// With no house types selected this stays an empty string, unlike price and area, which
		// fall back to "-1".
		String huxing = "";
		if (arrayHuxing != null && arrayHuxing.size() > 0) {
			for (int i = 0; i < arrayHuxing.size(); i++) {
				huxing += arrayHuxing.get(i).HuXing + "|";
			}
			if (huxing.length() > 0) {
				huxing = huxing.substring(0, huxing.length() - 1);
			}
		}
		// Sends atpmID values joined with "|", dropping the trailing bar: ids 3 and 5 give "3|5".
		// Area below follows the same rule.
		String price = "-1";
		if (pricelist != null && pricelist.size() > 0) {
			price = "";
			for (int i = 0; i < pricelist.size(); i++) {
				price += pricelist.get(i).atpmID + "|";
			}
			if (price.length() > 0) {
				price = price.substring(0, price.length() - 1);
			}
		}
		String area = "-1";
		if (arealist != null && arealist.size() > 0) {
			area = "";
			for (int i = 0; i < arealist.size(); i++) {
				area += arealist.get(i).atpmID + "|";
			}
			if (area.length() > 0) {
				area = area.substring(0, area.length() - 1);
			}
		}
		Log.d("type", "================================" + selectType());
		API.getRoomByBuildingUnitPriceArea2(msg,
				buildid, unit, price, area, selectType() + "", huxing);
	}

	/**
	 * Maps the shared API.mTypeName label to a request code. "已售" gives 2, "待售" gives 1, and an
	 * empty label, "全部" or any other text gives 0.
	 */
	private int selectType() {
		int type = 0;// 全部为（全部=""，已售=2，待售=1）
		if ("".equals(API.mTypeName)) {
			type = 0;
		} else if ("全部".equals(API.mTypeName)) {
			type = 0;
		} else if ("已售".equals(API.mTypeName)) {
			type = 2;
		} else if ("待售".equals(API.mTypeName)) {
			type = 1;
		}
		return type;
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.what is the outcome: 1 is a data reply, 2 a failure, 3 the start of a request
			// and 4 its end.
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					BaseNetDataEntity2<ArrayList<HouseUnitEntity>> result = (BaseNetDataEntity2<ArrayList<HouseUnitEntity>>) msg.obj;
					mAdapter = new BuildListViewAdapter((List) result.data, context,
							getArguments().getString("projiectName"));
					mListViewListView.setAdapter(mAdapter);
					// Only a plain GET_DATA reply resets the unit label and rebuilds the choices
					// from the returned items.
					if (msg.arg1 == GET_DATA) {
						unitlist.clear();
						NameValueItem allunit = new NameValueItem();
						allunit.name = "单元";
						unitTextTextView.setText(allunit.name);
						unitlist.add(allunit);
						for (int i = 0; i < result.data.size(); i++) {
							NameValueItem item = new NameValueItem();
							item.name = result.data.get(i).unit;
							unitlist.add(item);
						}
					}
				}
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				String message = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					// The server's error text wins; otherwise its msg is shown, even if that is
					// empty.
					message = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
							: ((BaseEntity) msg.obj).msg;
				}
				CommonUtils.showToast(message);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		if (v == spinerhousenumTextView) {
			final HouseSourcePopWin pop = new HouseSourcePopWin(
					(BaseActivity) context);
			final ArrayList<HouseEntity> housese = (ArrayList<HouseEntity>) getArguments()
					.getSerializable("HouseList");
			HousePopListAdapter adapter = new HousePopListAdapter(context, housese);
			pop.setListAdapter(adapter);

			pop.show(spinerhousenumTextView);

			pop.getListView().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Switching building changes the id used by getData and refetches with
							// GET_DATA, so the unit choices are rebuilt for the new building.
							buildid = housese.get(position).Bldguid;
							spinerhousenumTextView.setText(housese
									.get(position).Bldname);
							pop.dismiss();
							getData(GET_DATA);
						}
					});
		} else if (v == unitTextTextView) {
			final HouseSourcePopWin pop = new HouseSourcePopWin(
					(BaseActivity) context);
			HouseUnitPopAdapter adapter = new HouseUnitPopAdapter(context, unitlist);
			pop.setListAdapter(adapter);

			pop.show(unitTextTextView);

			pop.getListView().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							unitTextTextView.setText(unitlist.get(position).name);
							pop.dismiss();
							// GET_DATA_BY_UINIT leaves unitlist untouched, so the popup keeps
							// offering every unit.
							getData(GET_DATA_BY_UINIT);
						}
					});
		} else if (v == filterimgImageView) {
			Bundle bundle = new Bundle();
			bundle.putString("projectCode",
					getArguments().getString("projectCode"));
			// from=2 makes HouseFilterFragment store its result into the activity's lists and pop
			// itself, instead of finishing the activity.
			bundle.putInt("from", 2);
			bundle.putSerializable("huxingstr", arrayHuxing);
			bundle.putSerializable("mianjistr", arealist);
			bundle.putSerializable("pricestr", pricelist);
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(
					context, HouseFilterFragment.class.getName(), bundle));
		}
	}

}
