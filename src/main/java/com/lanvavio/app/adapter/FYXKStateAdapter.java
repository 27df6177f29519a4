/*
 * Shows a list of StateItem rows, each with its state text and a selection icon that is visible
 * only while the item's isChecked flag is set. getView inflates a row once, keeps its two views in
 * a ViewHolderHuxing stored as the row's tag, and rebinds that holder each time the row is reused.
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
import com.lanvavio.app.mode.StateItem;

import java.util.List;

public class FYXKStateAdapter extends BaseAdapter {
	class ViewHolderHuxing{
		public TextView title;
		public ImageView imageview_select;
		
	}
	private Context mContext;
	private List<StateItem> list;
	
	public FYXKStateAdapter(Context mContext, List<StateItem> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}
	 
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the StateItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderHuxing holder;
		if (convertView == null) {
			holder = new ViewHolderHuxing();
			convertView= LayoutInflater.from(mContext).inflate(R.layout.fyxk_huxing_item, null);
			holder.title= (TextView) convertView.findViewById(R.id.huxing_textview);
			holder.imageview_select =(ImageView) convertView.findViewById(R.id.imageview_select);
			convertView.setTag(holder);
		}else {
			holder =(ViewHolderHuxing) convertView.getTag();
		}
		holder.title.setText(list.get(position).state);
		// Both branches are needed because a recycled row keeps the icon visibility of the item it
		// showed before.
		if(list.get(position).isChecked){
			holder.imageview_select.setVisibility(android.view.View.VISIBLE);
		}else{
			holder.imageview_select.setVisibility(android.view.View.GONE);
		}
		return convertView;
	}

}
