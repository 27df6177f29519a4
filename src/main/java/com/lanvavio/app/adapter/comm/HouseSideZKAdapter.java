/*
 * Shows DataZk discount entries as three-column rows of DiscntDate, DiscntName and
 * PreferentialPrice, taking the constructor's list as its data. It shares item_house_side with
 * HouseSideAdapter, so both fill the same tv_01 to tv_03 in date, name and amount order.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.DataZk;

import java.util.List;

/** 可售-->价格 -->右侧  折扣*/
public class HouseSideZKAdapter extends HXBaseAdapter<DataZk> {

	public HouseSideZKAdapter(Context context,List<DataZk> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_side, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		// A null getter result leaves its column empty, since TextView.setText treats null as
		// empty text.
		DataZk bean = mList.get(position);
		tv_01.setText(bean.getDiscntDate());
		tv_02.setText(bean.getDiscntName());
		tv_03.setText(bean.getPreferentialPrice());
		return convertView;
	}

}
