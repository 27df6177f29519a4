/*
 * Fills a grid of TeamFire entries with one text cell each, showing the entry's getUName value.
 * getView inflates grid_view_item_layout only when no view is offered for reuse, keeps its
 * TextView in a ViewHolder stored as the view's tag, and sets the text again on every call.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.TeamFire;

import java.util.ArrayList;

public class GridViewAdapter2 extends BaseAdapter {

	private Context mContext;
	private ArrayList<TeamFire> userList;

	public GridViewAdapter2(Context context, ArrayList<TeamFire> aplist) {
		this.mContext = context;
		this.userList = aplist;
	}

	public int getCount() {
		return userList.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the TeamFire, so lookups must go through the list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// converView为空 说明该View未被创建
		ViewHolder holder;
		View view;
		if (convertView == null) {
			// 建立viewholder
			holder = new ViewHolder();
			// 布局填充器 将grid_view_item_layout.xml布局转换成View对象
			// R类，自动生成的资源索引
			view = LayoutInflater.from(mContext).inflate(
					R.layout.grid_view_item_layout, null);
			// 在View对象中 找到子View，TextView
			holder.tv = (TextView) view.findViewById(R.id.textView1);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// 修改文字
		if(userList.get(position).getUName().length()>4){
			holder.tv.setText(userList.get(position).getUName());
		}else if(userList.get(position).getUName().length()==2){
			// Only names of exactly two characters land here and gain four trailing spaces; names
			// of one, three, four or more characters are shown as they are.
			holder.tv.setText(userList.get(position).getUName() + "    ");
		}else{
			holder.tv.setText(userList.get(position).getUName());
		}
		
		return view;
	}

	/**
	 * 内部类，用来装载grid_view_item_layout中的组件 一个ViewHolder对应一个item的View
	 */
	class ViewHolder {
		TextView tv;
	}
}
