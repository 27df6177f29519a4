/*
 * Binds a Rengouweiqianclass record into a list row. The row shows the name, an optional step, an
 * overdue badge, a confirmation marker, several dates, room info and a gender avatar. The layout
 * id and the ten cached view ids go to BaseAdapter, and initViews reads all of them back through
 * holder.getView.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Rengouweiqianclass;

import java.util.List;

public class BuyNoWriteListAdapter extends BaseAdapter{

	public BuyNoWriteListAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		// All ten ids here are read in initViews. A new field must be added both here and there.
		return new int[]{ R.id.headimage, R.id.OrderName_data, R.id.step_data,R.id.state,
				R.id.lastFDt_data, R.id.FirstDt_data, R.id.rengou_data,R.id.goumaifanghao,
				R.id.yingqian_data,R.id.tv_confirm };
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		Rengouweiqianclass entity = (Rengouweiqianclass) entitys.get(position);
		((TextView) holder.getView(R.id.OrderName_data)).setText(entity.name);
		// A null or empty step hides the view. The other branch sets both the text and the
		// visibility, so a recycled row that hid the view shows it again.
		if(TextUtils.isEmpty(entity.step)){
			((TextView) holder.getView(R.id.step_data)).setVisibility(View.GONE);
		}else{
			((TextView) holder.getView(R.id.step_data)).setText(entity.step);
			((TextView) holder.getView(R.id.step_data)).setVisibility(View.VISIBLE);
		}
		((TextView) holder.getView(R.id.state)).setVisibility(View.GONE);
		// The badge is reset to GONE above and shows only when IsYQ is exactly "1". A null or any
		// other value keeps it hidden.
		if("1".equals(entity.IsYQ)){
			((TextView) holder.getView(R.id.state)).setVisibility(View.VISIBLE);
			((TextView) holder.getView(R.id.state)).setText("逾期");
		}
		// Visibility is set in both branches, so a reused row cannot keep a stale marker. Only "1"
		// shows it.
		if("1".equals(entity.isCstConfirm)){
			holder.getView(R.id.tv_confirm).setVisibility(View.VISIBLE);
		}else{
			holder.getView(R.id.tv_confirm).setVisibility(View.GONE);
		}
		((TextView) holder.getView(R.id.lastFDt_data)).setText(entity.lastFDt);
		((TextView) holder.getView(R.id.FirstDt_data)).setText(entity.FirstDt);
		((TextView) holder.getView(R.id.rengou_data)).setText(entity.OrderDate);
		((TextView) holder.getView(R.id.goumaifanghao)).setText(entity.Roominfo);
		((TextView) holder.getView(R.id.yingqian_data)).setText(entity.YQDate);
		// Only an exact "男" gives the male avatar. Every other value, null included, gives the
		// female one.
		if ("男".equals(entity.gender)) {
			((ImageView) holder.getView(R.id.headimage))
					.setImageResource(R.drawable.man_round);
		} else {
			((ImageView) holder.getView(R.id.headimage))
					.setImageResource(R.drawable.female_round);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_noweiqian;
	}

}
