/*
 * Lists HouseHistoryData records as three-column rows of customer name, trade type and QsDate. The
 * list given to the constructor is used as the backing list, and rows alternate between two
 * background colours.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.HouseHistoryData;

import java.util.List;

/** 这个adapter是将历史 财务以及交易列表逻辑封装 */
public class HouseHistorySideAdapter extends HXBaseAdapter<HouseHistoryData> {
	public HouseHistorySideAdapter(Context context,List<HouseHistoryData> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_side_simple, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		LinearLayout ll_mian = ViewHolder.get(convertView, R.id.ll_mian);
		// Unlike the other shaded adapters here, even positions take bg_CEE9 and odd ones bg_e7f4,
		// so position 0 is bg_CEE9 and position 1 is bg_e7f4.
		if(position %2 == 0){
			ll_mian.setBackgroundColor(context.getResources().getColor(R.color.bg_CEE9));
		}else{
			ll_mian.setBackgroundColor(context.getResources().getColor(R.color.bg_e7f4));
		}
		HouseHistoryData bean = mList.get(position);
		tv_01.setText(bean.getCstName());
		tv_02.setText(bean.getTradeType());
		tv_03.setText(bean.getQsDate());
		return convertView;
	}
}
