/*
 * Fills a team grid of ChildBean entries, each cell with a gender picture and a name. getView
 * reuses a passed-in view through the ViewHolder in its tag, or inflates gridview_team_adapter and
 * creates one. It then sets picture, text and padding on every call, so a recycled cell shows
 * nothing from its earlier entry. A null entry skips binding and leaves the reused cell as it was.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.ChildBean;

import java.util.ArrayList;

public class GridViewTeamAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChildBean> userList;

	public GridViewTeamAdapter(Context mContext, ArrayList<ChildBean> userList2) {
		this.mContext = mContext;
		this.userList = userList2;
	}

	public int getCount() {
		return userList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
public View getView(int position, View convertView, ViewGroup parent) {
		// converView为空 说明该View未被创建
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			// 建立viewholder
			holder = new ViewHolder();
			// 布局填充器 将gridview_team_adapter.xml布局转换成View对象
			// R类，自动生成的资源索引
			view = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_team_adapter, null);

			// 在View对象中 找到子View，TextView和ImageView
			holder.tv = (TextView) view.findViewById(R.id.textView1);
			holder.image = (ImageView) view.findViewById(R.id.imageViewTd);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		ChildBean userBean=userList.get(position);
		if(userBean!=null){
			// An empty or null gender clears the picture instead of falling back to nvren;
			// otherwise "男" picks nanren and any other value picks nvren.
			if(!TextUtils.isEmpty(userBean.getGender())){
				if(userBean.getGender().equals("男")){
					holder.image.setImageResource(R.drawable.nanren);
				}else{
					holder.image.setImageResource(R.drawable.nvren);
				}
			}else{
				holder.image.setImageDrawable(null);
			}
			if(!TextUtils.isEmpty(userBean.getUName())){
				holder.tv.setText(userList.get(position).getUName());
			}else{
				holder.tv.setText("");
			}
			// Positions 0, 3, 6 and so on get a 10-pixel left padding on the picture. Every other
			// position is set back to zero, which a reused view needs because padding stays on the
			// view.
			if(position%3==0){
				holder.image.setPadding(10, 0, 0, 0);
			}else{
				holder.image.setPadding(0, 0, 0, 0);
			}
		}
		
		
		return view;
	}


	// 内部类，用来装载gridview_team_adapter中的组件
	// 一个ViewHolder对应一个item的View
	class ViewHolder {
		TextView tv;
		ImageView image;
	}
}
