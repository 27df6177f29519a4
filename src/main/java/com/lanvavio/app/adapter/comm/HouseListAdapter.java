/*
 * Shows SaleData rows of name, NUM, area and total, with data supplied later through the inherited
 * list methods. Tapping a row sends that row's ID to the OnLeftTextClickListener given at
 * construction, which receives it as a building id.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.SaleData;

/**找房-->房源展示*/
public class HouseListAdapter extends HXBaseAdapter<SaleData> {
	/**
	 * May be null; row taps are then ignored.
	 */
	private OnLeftTextClickListener listener ;
	public HouseListAdapter(Context context,OnLeftTextClickListener listener) {
		super(context);
		this.listener = listener ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house_list, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
		final SaleData data = mList.get(position);
		tv_01.setText(data.getName());
		tv_02.setText(data.getNUM());
		tv_03.setText(data.getArea());//建筑面积
		tv_04.setText(data.getTotal());
		// Set again on each bind, so a recycled view reports the ID of the row it now shows; data
		// is final so the anonymous listener can capture it.
		ll_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener !=null){
					listener.OnLeftClick(data.getID());
				}
			}
		});
		return convertView;
	}
	public interface OnLeftTextClickListener{
		void OnLeftClick(String buildingId);
	}

}
