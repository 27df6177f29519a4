/*
 * Shows a flat list of TeamThree rows in two forms. A row with a null or empty CName is a child
 * row holding a grid of UserList members, bound through GridViewAdapter2 with no click handling.
 * Any other row is a header showing the name with its count, plus an expand icon indented by tag
 * level. setNewData replaces the list reference and refreshes, and getItem returns the position
 * rather than the bean.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.TeamThree;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;

public class ListViewAdapter2 extends BaseAdapter {

	private ArrayList<TeamThree> mTlistBeanList = new 
			ArrayList<TeamThree>();
	private Context mContext;

	public ListViewAdapter2(Context context, ArrayList<TeamThree> TlistBeanList) {
		this.mContext = context;
		this.mTlistBeanList = TlistBeanList;
	}

	@Override
	public int getCount() {
		return mTlistBeanList.size();
	}

	public void setNewData(ArrayList<TeamThree> newGlistBeanList) {
		this.mTlistBeanList = newGlistBeanList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new view for the row type and ignores convertView, so the holder
		// only lives for this call.
		ViewHolder holder = new ViewHolder();
		final TeamThree bean = mTlistBeanList.get(position);
		if (bean.getCName() == null || "".equals(bean.getCName())) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_recycler_child, null);
			holder.gridView = (MyProductGridView) convertView
					.findViewById(R.id.myProductGridView1);
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_recycler_parent, null);
			holder.name = (TextView) convertView.findViewById(qiu.niorgai.R.id.text);
			holder.img = (ImageView) convertView.findViewById(R.id.expand);
		}
		if (bean.getCName() == null || "".equals(bean.getCName())) {
			holder.gridView.setAdapter(new GridViewAdapter2(mContext, bean.UserList));
			holder.gridView.setSelector(new ColorDrawable(0));
		}
		if (bean.getCName() != null && !"".equals(bean.getCName())) {
			if (!"1".equals(bean.getTag())) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img
						.getLayoutParams();
				// Tag "1" keeps the layout margin. Other tags must be integers and shift the icon
				// 40 px per level, e.g. tag "2" gives 80 px.
				params.leftMargin = Integer.parseInt(bean.getTag()) * 40;
				holder.img.setLayoutParams(params);
			}
			// The header reads as name followed by count in parentheses, e.g. CName "A" with Num 5
			// shows "A(5)".
			holder.name.setText(mTlistBeanList.get(position).CName+"("+mTlistBeanList.get(position).Num+")");
			if (bean.isExpand()) {
				holder.img
						.setBackgroundResource(R.drawable.channel_expandablelistview_bottom_icon);
			} else {
				holder.img
						.setBackgroundResource(R.drawable.channel_expandablelistview_top_icon);
			}
		}
		return convertView;
	}

	class ViewHolder {
		MyProductGridView gridView;
		TextView name;
		ImageView img;
	}
}
