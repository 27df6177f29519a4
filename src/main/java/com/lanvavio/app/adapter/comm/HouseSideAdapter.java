/*
 * Shows DataYs entries as three-column rows of YsDate, YsItemName and YsAmount, using the list
 * passed to the constructor. It inflates item_house_side, the same row layout that
 * HouseSideZKAdapter fills with discount fields.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataYs;

import java.util.List;

/** 可售-->价格 -->右侧  预算*/
public class HouseSideAdapter extends HXBaseAdapter<DataYs> {

	public HouseSideAdapter(Context context,List<DataYs> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_side, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		// Values are shown exactly as returned, with no blank-to-"0" substitution like the one in
		// EnableToSaleAdapter.
		DataYs bean = mList.get(position);
		tv_01.setText(bean.getYsDate());
		tv_02.setText(bean.getYsItemName());
		tv_03.setText(bean.getYsAmount());
		return convertView;
	}

}
