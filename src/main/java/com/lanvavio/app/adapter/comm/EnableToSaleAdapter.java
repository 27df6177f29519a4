/*
 * Builds rows of sale figures for each SaleableEntity. The type string fixed at construction
 * chooses between the money columns and the Ts columns. Data arrives later through the inherited
 * list methods, since the constructor sets none. Every bound row hides its two extra columns,
 * alternates white and bg_F1F1 backgrounds, and shows blank values as "0"; a row named 合计 gets the
 * darker text colour on its value columns.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.SaleableEntity;

/**
 * 可售-->ED列表展示
 * 
 */
public class EnableToSaleAdapter extends HXBaseAdapter<SaleableEntity> {
	private String type;// "cash" 显示金额，否则显示套数

	public EnableToSaleAdapter(Context context, String type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_dls, null);
		}
		TextView tv_01 = ViewHolder.get(convertView, R.id.tv_01);
		TextView tv_02 = ViewHolder.get(convertView, R.id.tv_02);
		TextView tv_03 = ViewHolder.get(convertView, R.id.tv_03);
		TextView tv_04 = ViewHolder.get(convertView, R.id.tv_04);
		TextView tv_05 = ViewHolder.get(convertView, R.id.tv_05);
		TextView tv_06 = ViewHolder.get(convertView, R.id.tv_06);
		TextView tv_07 = ViewHolder.get(convertView, R.id.tv_07);
		tv_06.setVisibility(View.GONE);
		tv_07.setVisibility(View.GONE);
		LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);

		SaleableEntity entity = mList.get(position);
		tv_01.setText(entity.getName());
		// type must not be null here; any value other than exactly "cash" selects the Ts getters.
		if (type.equals("cash")) {
			setText(tv_02, entity.getMoneyTotal());
			setText(tv_03, entity.getOpenSaleMoney());
			setText(tv_04, entity.getTacticControlMoney());
			setText(tv_05, entity.getQuitAndPriceOverdueMoney());
		} else {
			setText(tv_02, entity.getTsTotal());
			setText(tv_03, entity.getOpenSaleTs());
			setText(tv_04, entity.getTacticControlTs());
			setText(tv_05, entity.getQuitAndPriceOverdueTs());
		}
		if (position % 2 != 0) {
			ll_main.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		} else {
			ll_main.setBackgroundColor(context.getResources().getColor(
					R.color.bg_F1F1));
		}
		// Text colour is set in both branches so that a recycled view which last showed the 合计 row
		// loses its darker colour.
		setColor(tv_01, R.color.bg_6666);
		if("合计".equals(entity.getName())){
			setColor(tv_02, R.color.bg_3333);
			setColor(tv_03, R.color.bg_3333);
			setColor(tv_04, R.color.bg_3333);
			setColor(tv_05, R.color.bg_3333);
		}else{
			setColor(tv_02, R.color.bg_6666);
			setColor(tv_03, R.color.bg_6666);
			setColor(tv_04, R.color.bg_6666);
			setColor(tv_05, R.color.bg_6666);
		}
		return convertView;
	}

	private void setColor(TextView view, int color) {
		view.setTextColor(context.getResources().getColor(color));
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so either case shows "0".
	 */
	private void setText(TextView view, String name) {
		if (!TextUtils.isEmpty(name)) {
			view.setText(name);
		} else {
			view.setText("0");
		}
	}

}
