/*
 * Builds the same grid cell as GVAdapter but for TeamFire entries: the icon is hidden and only the
 * name is shown, shortened or padded. The views are cached in a ViewHolder stored on the cell's
 * tag.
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
import com.lanvavio.app.mode.TeamFire;

import java.util.ArrayList;

public class GVAdapter2 extends BaseAdapter {
	private Context mContext;
	private ArrayList<TeamFire> userList;

	public GVAdapter2(Context mContext, ArrayList<TeamFire> userList) {
		this.mContext = mContext;
		this.userList = userList;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells instead of an exception.
		if (userList == null) {
			return 0;
		} else {
			return userList.size();
		}

	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the TeamFire entry.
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
		// The icon is hidden on every bind, so it never shows for these entries, even in reused
		// cells.
		holder.imageView1.setVisibility(View.GONE);
		// Names over four characters keep the first four, names of exactly two get four trailing
		// spaces, and other lengths show as they are. A null name throws.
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
