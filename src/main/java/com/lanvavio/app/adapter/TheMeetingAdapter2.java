package com.lanvavio.app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.DataCstinfo;

import java.util.ArrayList;

public class TheMeetingAdapter2 extends BaseAdapter {
	private Context context;
	private ArrayList<Object> list;
	public TheMeetingAdapter2(Context context, ArrayList<Object> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_messmingxi, null);
			holder.textname = (TextView) convertView.findViewById(R.id.textname);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.defaultStateColors = holder.state.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every element is cast to DataCstinfo, so the list may hold only that type.
		DataCstinfo datacst = (DataCstinfo) list.get(position);
		holder.textname.setText(datacst.Name + "");

		// Only IsRead "0" shows unread in red, and null or any other value shows as read.
		if ("0".equals(datacst.IsRead)){
			holder.state.setText("未读");
			holder.state.setTextColor(Color.rgb(190,14,14));
		}else {
			holder.state.setText("已读");
			holder.state.setTextColor(holder.defaultStateColors);
		}
		return convertView;
	}
	class ViewHolder {
		TextView textname;
		TextView state;
		ColorStateList defaultStateColors;
	}
}
