/*
 * Filter screen for house type, area, price and sales status. initViews shows the selections
 * passed in the arguments. setViews then replaces each summary with the items marked isSelected in
 * TransFragmentActivity's lists. The confirm button collects the selected items. It either returns
 * them in an Intent result or, when opened with from=2, stores them in the activity and pops
 * itself. The reset button clears both the local lists and the activity's state, and onResume
 * shows the shared API.mTypeName label.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.TransFragmentActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class HouseFilterFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout aRelativeLayout;
	private TextView qianyueTextView;
	private TextView qianyue1TextView;
	private TextView qianyue2TextView;
	private TextView qianyue3;
	private RelativeLayout bRelativeLayout;
	private RelativeLayout cRelativeLayout;
	private RelativeLayout mSalesStatus;
	private Button saveStep3Btn2Button;
	private boolean jinru = false;
	private TextView rightButtom;
	public static String mTypeName = "";
	/**
	 * Result lists. They start as the lists passed in the arguments, and on confirm they are
	 * refilled from the activity only for kinds whose activity list is non-empty.
	 */
	private ArrayList<HuxingListEntity.HuXing> transArrayHuxing = new ArrayList<HuxingListEntity.HuXing>();
	private ArrayList<PriceAndAreaEntity> transarealist = new ArrayList<PriceAndAreaEntity>();
	private ArrayList<PriceAndAreaEntity> transpricelist = new ArrayList<PriceAndAreaEntity>();
	private ArrayList<HuxingListEntity.HuXing> xiaoshou=new ArrayList<HuxingListEntity.HuXing>();
	@Override
	public void initViews(ViewGroup convertView) {
		initView();
		setTitle("选项");
		aRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.a);
		qianyueTextView = (TextView) convertView.findViewById(R.id.qianyue);
		bRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.b);
		qianyue1TextView = (TextView) convertView.findViewById(R.id.qianyue1);
		cRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.c);
		mSalesStatus = (RelativeLayout) convertView
				.findViewById(R.id.mSalesStatus);
		qianyue2TextView = (TextView) convertView.findViewById(R.id.qianyue2);
		saveStep3Btn2Button = (Button) convertView
				.findViewById(R.id.saveStep3Btn2);
		rightButtom = (TextView) convertView.findViewById(R.id.rightButtom);
		qianyue3 = (TextView) convertView.findViewById(R.id.qianyue3);
		rightButtom.setText("确定");
		aRelativeLayout.setOnClickListener(this);
		bRelativeLayout.setOnClickListener(this);
		cRelativeLayout.setOnClickListener(this);
		mSalesStatus.setOnClickListener(this);
		saveStep3Btn2Button.setOnClickListener(this);
		rightButtom.setOnClickListener(this);
		// The back button finishes the activity only when "from" is the string "houselist".
		if (getArguments()!=null && "houselist".equals(getArguments().getString("from"))) {
			convertView.findViewById(R.id.backlayout).setOnClickListener(
					new View.OnClickListener() {
	
						@Override
						public void onClick(View v) {
							HouseFilterFragment.this.getActivity().finish();
						}
					});
		}
		// Each incoming list is shown as its entries joined with "、", with the trailing one
		// dropped: entries A and B give "A、B".
		transArrayHuxing = (ArrayList<HuxingListEntity.HuXing>) getArguments()
				.getSerializable("huxingstr");
		String huxing = "";
		if (transArrayHuxing != null && transArrayHuxing.size() > 0) {
			for (int i = 0; i < transArrayHuxing.size(); i++) {
				huxing += transArrayHuxing.get(i).HuXing + "、";
			}
			if (!TextUtils.isEmpty(huxing)) {
				huxing = huxing.substring(0, huxing.length() - 1);
			}
		}
		transarealist = (ArrayList<PriceAndAreaEntity>) getArguments()
				.getSerializable("mianjistr");
		String area = "";
		if (transarealist != null && transarealist.size() > 0) {
			for (int i = 0; i < transarealist.size(); i++) {
				area += transarealist.get(i).desc + "、";
			}
			if (!TextUtils.isEmpty(area)) {
				area = area.substring(0, area.length() - 1);
			}
		}
		transpricelist = (ArrayList<PriceAndAreaEntity>) getArguments()
				.getSerializable("pricestr");
		String price = "";
		if (transpricelist != null && transpricelist.size() > 0) {
			for (int i = 0; i < transpricelist.size(); i++) {
				price += transpricelist.get(i).desc + "、";
			}
			if (!TextUtils.isEmpty(price)) {
				price = price.substring(0, price.length() - 1);
			}
		}
		// A summary is set only when it has text, so empty incoming lists leave the layout's own
		// text.
		if (!TextUtils.isEmpty(huxing)) {
			qianyueTextView.setText(huxing);
		}
		if (!TextUtils.isEmpty(area)) {
			qianyue1TextView.setText(area);
		}
		if (!TextUtils.isEmpty(price)) {
			qianyue2TextView.setText(price);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_house_filter_list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, so a status chosen in SalesStatusFragment shows on return. An
		// empty label leaves the text unchanged.
		if (!"".equals(API.mTypeName)) {
			qianyue3.setText(API.mTypeName);
		}
	}

	@Override
	public void setViews(ViewGroup convertView) {
		// A kind whose activity list is empty keeps its text from initViews. A non-empty list with
		// nothing selected blanks that kind's text.
		if (((TransFragmentActivity) context).huxingList.size() > 0) {
			String huxing = "";
			for (int i = 0; i < ((TransFragmentActivity) context).huxingList
					.size(); i++) {
				HuxingListEntity.HuXing huxingItem = ((TransFragmentActivity) context).huxingList
						.get(i);
				if (huxingItem.isSelected) {
					huxing += huxingItem.HuXing + "、";
				}
			}
			if (!TextUtils.isEmpty(huxing))
				huxing = huxing.substring(0, huxing.length() - 1);
			qianyueTextView.setText(huxing);
		}
		if (((TransFragmentActivity) context).areaList.size() > 0) {
			String area = "";
			for (int i = 0; i < ((TransFragmentActivity) context).areaList
					.size(); i++) {
				PriceAndAreaEntity areaItem = ((TransFragmentActivity) context).areaList
						.get(i);
				if (areaItem.isSelected) {
					area += areaItem.desc + "、";
				}
			}
			if (!TextUtils.isEmpty(area))
				area = area.substring(0, area.length() - 1);
			qianyue1TextView.setText(area);
		}
		if (((TransFragmentActivity) context).priceList.size() > 0) {
			String price = "";
			for (int i = 0; i < ((TransFragmentActivity) context).priceList
					.size(); i++) {
				PriceAndAreaEntity priceItem = ((TransFragmentActivity) context).priceList
						.get(i);
				if (priceItem.isSelected) {
					price += priceItem.desc + "、";
				}
			}
			if (!TextUtils.isEmpty(price))
				price = price.substring(0, price.length() - 1);
			qianyue2TextView.setText(price);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == aRelativeLayout) {
			// The fragment's own argument bundle is reused, so "type" and the summary keys added
			// here stay in it for later clicks.
			Bundle bundle = getArguments();
			
			// Codes 11, 12 and 13 mark the house-type, area and price rows, and each row also
			// passes its current summary text.
			bundle.putInt("type", 11);
			bundle.putString("housemodeStr", qianyueTextView
					.getText().toString());
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							MuiltChoiceFragment.class.getName(), bundle));
		} else if (v == bRelativeLayout) {
			Bundle bundle = getArguments();
			bundle.putInt("type", 12);
			bundle.putString("housearea", qianyue1TextView.getText()
					.toString());
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							MuiltChoiceFragment.class.getName(), bundle));
		} else if (v == cRelativeLayout) {
			Bundle bundle = getArguments();
			bundle.putInt("type", 13);
			bundle.putString("houseprice", qianyue2TextView.getText()
					.toString());
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							MuiltChoiceFragment.class.getName(), bundle));
		} else if (v == mSalesStatus) {
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							SalesStatusFragment.class.getName()));
		} else if (v == rightButtom) {
			// A null list from the arguments is replaced first, so clear() and add() cannot fail
			// on it.
			if (((TransFragmentActivity) context).huxingList.size() > 0) {
				if (transArrayHuxing == null) {
					transArrayHuxing = new ArrayList<HuxingListEntity.HuXing>();
				}
				transArrayHuxing.clear();
				for (int i = 0; i < ((TransFragmentActivity) context).huxingList
						.size(); i++) {
					HuxingListEntity.HuXing huxingItem = ((TransFragmentActivity) context).huxingList
							.get(i);
					if (huxingItem.isSelected) {
						transArrayHuxing.add(huxingItem);
					}
				}
			}
			if (((TransFragmentActivity) context).areaList.size() > 0) {
				if (transarealist == null) {
					transarealist = new ArrayList<PriceAndAreaEntity>();
				}
				transarealist.clear();

				for (int i = 0; i < ((TransFragmentActivity) context).areaList
						.size(); i++) {
					PriceAndAreaEntity areaItem = ((TransFragmentActivity) context).areaList
							.get(i);
					if (areaItem.isSelected) {
						transarealist.add(areaItem);
					}
				}
			}
			if (((TransFragmentActivity) context).priceList.size() > 0) {
				if (transpricelist == null) {
					transpricelist = new ArrayList<PriceAndAreaEntity>();
				}
				transpricelist.clear();
				for (int i = 0; i < ((TransFragmentActivity) context).priceList
						.size(); i++) {
					PriceAndAreaEntity priceItem = ((TransFragmentActivity) context).priceList
							.get(i);
					if (priceItem.isSelected) {
						transpricelist.add(priceItem);
					}
				}
			}
			// Without from=2, the result goes back through setResult. It uses 55 when all three
			// summaries are empty, for example after reset, and 1 otherwise. The sales-status
			// label is not part of this check.
			if (getArguments().getInt("from", 0) != 2) {
				Intent intent = new Intent();
				intent.putExtra("prjmode", transArrayHuxing);
				intent.putExtra("housearea", transarealist);
				intent.putExtra("houseprice", transpricelist);
				if (TextUtils.isEmpty(qianyue2TextView.getText().toString())
						&& TextUtils.isEmpty(qianyueTextView.getText()
								.toString())
						&& TextUtils.isEmpty(qianyue1TextView.getText()
								.toString())) {
					getActivity().setResult(55, intent);
				} else {
					getActivity().setResult(1, intent);
				}
				getActivity().finish();
			} else {
				((TransFragmentActivity) getActivity()).huxingList = transArrayHuxing;
				((TransFragmentActivity) getActivity()).priceList = transpricelist;
				((TransFragmentActivity) getActivity()).areaList = transarealist;
				// The activity's lists now hold the result lists, which the detail list copies in
				// its setViews.
				FragmentManager.popFragment(context);
			}
		} else if (v == saveStep3Btn2Button) {
			// Reset clears the local lists and the activity's lists, sets its red field to 0,
			// empties the shared API.mTypeName and blanks all four summaries.
			if (transarealist != null) {
				transarealist.clear();
			}
			if (transArrayHuxing != null) {
				transArrayHuxing.clear();
			}
			if (transpricelist != null) {
				transpricelist.clear();
			}
			((TransFragmentActivity) context).huxingList.clear();
			((TransFragmentActivity) context).areaList.clear();
			((TransFragmentActivity) context).priceList.clear();
			((TransFragmentActivity) context).red=0;
			API.mTypeName = "";
			qianyueTextView.setText("");
			qianyue1TextView.setText("");
			qianyue2TextView.setText("");
			qianyue3.setText("");
		}
	}

	/**
	 * On failure, the toast prefers the server's error, then its msg, then the default text; 3 and
	 * 4 show and hide the waiting indicator.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					CommonUtils.showToast("确认成功");
				}
				break;
			case 2:
				clearWaiting();
				String message = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					message = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
							: !TextUtils.isEmpty(((BaseEntity) msg.obj).msg) ? ((BaseEntity) msg.obj).msg : message;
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

}
