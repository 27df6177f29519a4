/*
 * Binds HaveWriteEntity records into rows built from item_havewrite through the hooks of the
 * project's own BaseAdapter. getLayoutId names the layout, getConvertItemIds lists every view id
 * that initViews later looks up through holder.getView, and initViews fills one row from the
 * base's entitys list. Each row shows a round gender picture, optional step and overdue badges, a
 * confirmation marker, and the order's text fields.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.HaveWriteEntity;

import java.util.List;

public class HaveWriteListAdapter extends BaseAdapter {

	public HaveWriteListAdapter(Context context, List<? extends Object> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_havewrite;
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		// The cast needs every element of entitys to be a HaveWriteEntity.
		HaveWriteEntity entity = (HaveWriteEntity) entitys.get(position);
		if(entity.gender.equals("男")){
			((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.man_round);
		}else{
			((ImageView)holder.getView(R.id.headimage)).setImageResource(R.drawable.female_round);
		}
		((TextView) holder.getView(R.id.step_data)).setVisibility(View.GONE);
		((TextView) holder.getView(R.id.state)).setVisibility(View.GONE);
		// Both badges were hidden just above and are shown again only when their data is present,
		// so a view that earlier showed a badge for another record loses it. When IsYQ equals "1",
		// state appears on red_bg with the text "逾期".
		if("1".equals(entity.IsYQ)){
			((TextView)holder.getView(R.id.state)).setVisibility(View.VISIBLE);
			((TextView)holder.getView(R.id.state)).setBackgroundResource(R.drawable.red_bg);
			((TextView)holder.getView(R.id.state)).setText("逾期");
		}
		if( !TextUtils.isEmpty(entity.step) ){
			((TextView) holder.getView(R.id.step_data)).setText(entity.step);
			((TextView) holder.getView(R.id.step_data)).setVisibility(View.VISIBLE);
		}

		if("1".equals(entity.isCstConfirm)){
			holder.getView(R.id.tv_confirm).setVisibility(View.VISIBLE);
		}else{
			holder.getView(R.id.tv_confirm).setVisibility(View.GONE);
		}

		((TextView) holder.getView(R.id.OrderName_data)).setText(entity.name);
		((TextView) holder.getView(R.id.lastFDt_data)).setText(entity.lastFDt);
		((TextView) holder.getView(R.id.ContractDate_data)).setText(entity.ContractDate);
		((TextView) holder.getView(R.id.NextPayDate_data)).setText(entity.NextPayDate);
		((TextView) holder.getView(R.id.Roominfo_data)).setText(entity.Roominfo);
		((TextView) holder.getView(R.id.RmbHtTotal_data)).setText(entity.RmbHtTotal);
		((TextView) holder.getView(R.id.havepay_data)).setText(entity.BaceAmount);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{
				R.id.headimage,
				R.id.OrderName_data,R.id.step_data, R.id.state,
				R.id.lastFDt_data, R.id.ContractDate_data,
				R.id.NextPayDate_data, R.id.Roominfo_data,
				R.id.RmbHtTotal_data, R.id.havepay_data,R.id.tv_confirm
		};
	}
}
