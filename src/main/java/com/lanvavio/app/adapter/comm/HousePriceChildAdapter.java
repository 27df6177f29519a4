/*
 * Renders DataXYsBean price rows of product type, TS, area, amount and price, styling each row by
 * its ListIndex and SubListIndex strings to set off three levels. Data is supplied through the
 * inherited list methods. Every branch sets the background and all five text colours, which keeps
 * a recycled view from carrying a previous row's style.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.DataXYsBean;
import com.lanvavio.app.util.StringUtils;

/** 可售-->价格 子集 */
public class HousePriceChildAdapter extends HXBaseAdapter<DataXYsBean> {

	public HousePriceChildAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_house_child_price, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		TextView tv_05 = ViewHolder.get(convertView, R.id.tv_05);
		LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
		DataXYsBean bean = mList.get(position);
		tv_01.setText(bean.getBProductTypeName());
		tv_02.setText(bean.getTS());
		tv_03.setText(bean.getArea());
		tv_04.setText(bean.getAmount());
		tv_05.setText(bean.getPrice());
		// ListIndex "0" together with SubListIndex "0" gets bg_c3c2, with the first column in
		// bg_6666 and the figures in bg_3333.
		if ("0".equals(bean.getListIndex()) && "0".equals(bean.getSubListIndex())) {
			ll_main.setBackgroundColor(context.getResources().getColor(
					R.color.bg_c3c2));
			tv_01.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
			tv_02.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_03.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_04.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_05.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
		} else if(StringUtils.getValue(bean.getListIndex()) > 0 && "0".equals(bean.getSubListIndex())){
			ll_main.setBackgroundColor(context.getResources().getColor(
					R.color.bg_e3e3));
			tv_01.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_02.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_03.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_04.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
			tv_05.setTextColor(context.getResources().getColor(
					R.color.bg_3333));
		}else {
			ll_main.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			tv_01.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
			tv_02.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
			tv_03.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
			tv_04.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
			tv_05.setTextColor(context.getResources().getColor(
					R.color.bg_6666));
		}
		
		return convertView;
	}

}
