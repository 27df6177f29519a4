/*
 * Renders each ShowInfo as a left and right text pair in a dialog list, taking the constructor's
 * list as its data and applying no styling of its own.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.ShowInfo;

import java.util.List;

/** 可售-->房源图 Dialog房源展示 */
public class HouseInfoDialogAdapter extends HXBaseAdapter<ShowInfo> {

	public HouseInfoDialogAdapter(Context context, List<ShowInfo> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dialog_house_info, null);
		}
		TextView tv_left = ViewHolder.get(convertView, R.id.tv_left);
		TextView tv_right = ViewHolder.get(convertView, R.id.tv_right);
		// Both texts are set on every bind, so a recycled row never keeps part of a previous pair.
		ShowInfo bean = mList.get(position);
		tv_left.setText(bean.getLeftText());
		tv_right.setText(bean.getRightText());
		return convertView;
	}


}
