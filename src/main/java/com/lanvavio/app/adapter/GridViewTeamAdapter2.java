/*
 * Same team grid as GridViewTeamAdapter, showing a gender picture and a name for each ChildBean.
 * setUserList can swap in a new list after construction, and getCount and getView read whichever
 * list was set last. All binding runs inside a try block whose catch ignores every exception, so
 * getView still returns its view if binding stops part way.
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

public class GridViewTeamAdapter2 extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChildBean> userList;

	public GridViewTeamAdapter2(Context mContext, ArrayList<ChildBean> userList2) {
		this.mContext = mContext;
		this.userList = userList2;
	}
	/**
	 * Replaces the list reference; the list held before is no longer read by this adapter.
	 */
	public void setUserList(ArrayList<ChildBean> userList) {
		this.userList = userList;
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
		// If binding throws, for example an IndexOutOfBoundsException for a position past the
		// list's end, the exception is dropped. The view then comes back with whatever the earlier
		// steps, or its previous entry, left in it.
		try{
		ChildBean userBean=userList.get(position);
		if(userBean!=null){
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
		if(position%3==0){
			holder.image.setPadding(10, 0, 0, 0);
		}else{
			holder.image.setPadding(0, 0, 0, 0);
		}
		}
		}catch(Exception e){
			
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
