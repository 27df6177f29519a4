/*
 * Shows the names of DataCst entries in grid cells built from grid_view_item_layoutss, reusing
 * cells through a ViewHolder kept in each view's tag.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.DataCst;

import java.util.ArrayList;

/**
 * @describe 通知通告新增用户列表
 */

public class TongzhiuserinfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Object> list;
	public TongzhiuserinfoAdapter(Context context, ArrayList<Object> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list is shown as empty instead of being read.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item_layoutss, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items arrive as plain Objects and are cast here, so every entry must be a DataCst.
		DataCst datacst = (DataCst) list.get(position);
		holder.textView1.setText(datacst.Name);
		// Logs the TextView object itself, under the tag textname, on every bind.
		Log.d("textname", "=====================" + holder.textView1);
		return convertView;
	}
	class ViewHolder {
		TextView textView1;
	}
}
