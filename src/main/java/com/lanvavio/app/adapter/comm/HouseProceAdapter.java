/*
 * Lists DataProcesscst entries as name and CardID pairs in a two-column row, taking the
 * constructor's list as its data.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataProcesscst;

import java.util.List;

/** 可售-->房源图 经办人展示 */
public class HouseProceAdapter extends HXBaseAdapter<DataProcesscst> {

	public HouseProceAdapter(Context context, List<DataProcesscst> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_peoc, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		// Both columns are set on each bind, so a reused view shows only this entry's values.
		DataProcesscst bean = mList.get(position);
		tv_01.setText(bean.getName());
		tv_02.setText(bean.getCardID());
		return convertView;
	}

}
