/*
 * Shows ChildBean users as grid cells with a gender icon and a name that is cut or padded to fit.
 * A ViewHolder keeps the icon and text views in the cell's tag, so recycled cells skip
 * findViewById.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.ChildBean;

import java.util.ArrayList;

public class GVAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChildBean> userList;

	public GVAdapter(Context mContext, ArrayList<ChildBean> userList) {
		this.mContext = mContext;
		this.userList = userList;
	}

	@Override
	public int getCount() {
		if (userList == null) {
			return 0;
		} else {
			return userList.size();
		}

	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ChildBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item_layout, null);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any gender other than the one fixed value, including an empty one, gets the second icon;
		// a null gender throws.
		if (userList.get(position).getGender().equals("男")) {
			holder.imageView1.setImageResource(R.drawable.nanren);
		} else {
			holder.imageView1.setImageResource(R.drawable.nvren);
		}

		// A name over four characters keeps its first four, so a six-character name shows four. A
		// two-character name gets four trailing spaces. Lengths 0, 1, 3 and 4 show unchanged.
		if (userList.get(position).getUName().length() > 4) {
			holder.tv.setText(userList.get(position).getUName().substring(0, 4));
		} else if (userList.get(position).getUName().length() == 2) {
			holder.tv.setText(userList.get(position).getUName() + "    ");
		} else {

			holder.tv.setText(userList.get(position).getUName());
		}

		return convertView;
	}

	class ViewHolder {

		ImageView imageView1;
		TextView tv;
	}
}
