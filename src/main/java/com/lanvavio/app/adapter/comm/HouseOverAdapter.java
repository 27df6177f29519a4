/*
 * Lists DataOverBean warnings in rows that show Overtype as the name, Dqdate as the date and
 * Overinfo as the detail, using the list passed to the constructor.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataOverBean;

import java.util.List;

/** 可售-->房源图 警告 */
public class HouseOverAdapter extends HXBaseAdapter<DataOverBean> {

	public HouseOverAdapter(Context context, List<DataOverBean> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_warn, null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_info = ViewHolder.get(convertView, R.id.tv_info);
		// position must be below getCount, since mList.get is called with no bounds check.
		DataOverBean bean = mList.get(position);
		tv_date.setText(bean.getDqdate());
		tv_name.setText(bean.getOvertype());
		tv_info.setText(bean.getOverinfo());
		return convertView;
	}

}
