/*
 * Grid adapter that shows the Bldname of each HouseEntity in its own list. Rows are recycled
 * through an ItemViewCache kept in each view's tag. cleanData empties the list and refreshes the
 * grid. Because the list field is public, code that edits it directly must call
 * notifyDataSetChanged afterwards.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.HouseEntity;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchGridViewAdapter extends BaseAdapter {
	private Context mContext = null;
    public List<HouseEntity> array = new ArrayList<HouseEntity>();

	public HouseSearchGridViewAdapter(Context context, List<HouseEntity> toArray) {

		// A null list leaves the grid empty. Otherwise the element references are copied into this
		// adapter's own list, so later changes to the caller's list are not seen.
		if (toArray != null) {
			this.array.clear();
			this.array.addAll(toArray);
		}
		mContext = context;
	}

	@Override
	public int getCount() {

		return array.size();
	}

	@Override
	public Object getItem(int position) {

		return array.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cache is created and stored in the tag only when a view is freshly inflated.
		// Recycled views reuse it and skip findViewById.
		ItemViewCache viewCache = null;
		// 无法获取缓存对象时，构造新的缓存对象
		if (convertView == null) {

	            convertView = LayoutInflater.from(mContext).inflate(
		                    R.layout.hs_grid_item, null);
		            viewCache = new ItemViewCache();
		            viewCache.mtextV = (TextView) convertView.findViewById(R.id.hsgriditemtxt);
		            convertView.setTag(viewCache);
		        } else {

			viewCache = (ItemViewCache) convertView.getTag();
		}
		HouseEntity bean = array.get(position);
		if (array.size()!=0){
			viewCache.mtextV.setText(bean.Bldname);
		}
		return convertView;
	}
	// 清空数据并刷新界面
	 public void cleanData() {
		if(array!=null){
		 array.clear();
		}
	        notifyDataSetChanged();
	}
	private static class ItemViewCache {

		public TextView mtextV;
	}
}
