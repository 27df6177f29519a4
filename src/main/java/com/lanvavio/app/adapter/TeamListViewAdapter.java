/*
 * Shows team groups, one row per group, each with a group name and a nested grid of its users.
 * `getView` picks one of three row layouts from the entity's tag and fills the grid with a
 * `GridViewTeamAdapter` built from that group's `UserList`. `setNewData` swaps the whole list and
 * asks the list view to redraw.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.TeamKaifashangEntity;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;

public class TeamListViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TeamKaifashangEntity> list;

	public TeamListViewAdapter(Context mContext,ArrayList<TeamKaifashangEntity> list) {
		this.mContext = mContext;
		this.list = list;

		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// `list` must be non-null, since the size is read without a check.
		return list.size();
	}

	public void setNewData(ArrayList<TeamKaifashangEntity> list) {
		// The new list replaces the old one by reference, and `notifyDataSetChanged` makes the
		// list view call `getView` again for the new rows.
		this.list = list;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call rather than reusing `convertView`, so the holder is
		// only a local grouping of the two views.
		TeamViewHolder holder = new TeamViewHolder();
		
		String tag=list.get(position).tag;

		// Only the tags "1", "2" and "3" choose a layout; for any other tag the `convertView`
		// passed in is used as it stands.
		if(tag.equals("1")){
			convertView=mInflater.inflate(R.layout.item_team_one,null);
		}else if(tag.equals("2")){
			convertView=mInflater.inflate(R.layout.item_team_two,null);
		}else if(tag.equals("3")){
			convertView=mInflater.inflate(R.layout.item_team_three,null);
		}
		
		holder.textView =(TextView) convertView.findViewById(R.id.textview_name);
		holder.gridView=(MyProductGridView) convertView.findViewById(R.id.myGridView);
		
		holder.textView.setText(list.get(position).JobName);

		// Each call builds a fresh grid adapter from this row's `UserList`.
		holder.gridView.setAdapter(new GridViewTeamAdapter(mContext,list.get(position).UserList));
		
		holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置单击色为透明色 
		
		return convertView;
	}
	
	class TeamViewHolder {
		public TextView textView;
		public MyProductGridView gridView;
	}
}
