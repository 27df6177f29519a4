/*
 * Fills a grid of ChildBean entries, each cell showing a gender picture and the person's name.
 * getView inflates tuanduiperson_adapter only when the grid offers no view to reuse, and stores a
 * ViewHolder in that view's tag so a recycled cell skips the findViewById lookups. The adapter
 * keeps the list reference it was given, so the list's size at each getCount call sets the number
 * of cells.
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

public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChildBean> userList;

	public GridViewAdapter(Context mContext, ArrayList<ChildBean> userList2) {
		this.mContext = mContext;
		this.userList = userList2;
	}

	public int getCount() {
		return userList.size();
	}

	public Object getItem(int position) {
		// Hands back the position itself rather than the ChildBean, so a caller must index the
		// list to get the entry.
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
			// 布局填充器 将tuanduiperson_adapter.xml布局转换成View对象
			// R类，自动生成的资源索引
			view = LayoutInflater.from(mContext).inflate(
					R.layout.tuanduiperson_adapter, null);

			// 在View对象中 找到子View，TextView和ImageView
			holder.tv = (TextView) view.findViewById(R.id.textView1);
			holder.image = (ImageView) view.findViewById(R.id.imageViewTd);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// A gender exactly equal to "男" selects nanren; any other value, including an empty
		// string, falls through to nvren.
		if(userList.get(position).getGender().equals("男")){
			holder.image.setImageResource(R.drawable.nanren);
		}else{
			holder.image.setImageResource(R.drawable.nvren);
		}
		
		
		
		if(userList.get(position).getUName().length()>4){
			holder.tv.setText(userList.get(position).getUName());
		}else if(userList.get(position).getUName().length()==2){
			// Only names of exactly two characters reach this branch and get four trailing spaces,
			// so a two-character name becomes six characters; every other length, over four or
			// not, is shown unchanged.
			holder.tv.setText(userList.get(position).getUName() + "    ");
		}else{
			holder.tv.setText(userList.get(position).getUName());
		}
		
		
		
		return view;
	}

	// 内部类，用来装载tuanduiperson_adapter中的组件
	// 一个ViewHolder对应一个item的View
	class ViewHolder {
		TextView tv;
		ImageView image;
	}
}
