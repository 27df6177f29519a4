/*
 * Fills a customer row from a CustomerAsklistItem. Name, step, follow-up and visit dates, source,
 * referrer and creation time are shown as text, with an overdue badge and a gender-based avatar.
 * The layout id and the list of cached view ids are given to BaseAdapter, and initViews reads each
 * of those ids back through holder.getView.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.CustomerAsklistItem;

import java.util.List;

public class AsklistAdapter extends BaseAdapter{

	public AsklistAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		// initViews looks up each of these nine ids, so any id it reads must also appear here.
		return new int[] { R.id.headimage, R.id.OrderName_data, R.id.step_data, R.id.sfyq,
				R.id.genjin_data, R.id.SFdate_data, R.id.Ly_qd, R.id.Tj_name,
				R.id.TjDate_data };
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		CustomerAsklistItem entity = (CustomerAsklistItem) entitys.get(position);
		((TextView) holder.getView(R.id.OrderName_data)).setText(entity.name);
		((TextView) holder.getView(R.id.step_data)).setText(entity.step);
		((TextView) holder.getView(R.id.genjin_data)).setText(entity.cdt);
		((TextView) holder.getView(R.id.SFdate_data)).setText(entity.sfdate);
		((TextView) holder.getView(R.id.Ly_qd)).setText(entity.AccessType);
		((TextView) holder.getView(R.id.Tj_name)).setText(entity.tjName);
		((TextView) holder.getView(R.id.TjDate_data)).setText(entity.CreateTime);
		((TextView) holder.getView(R.id.sfyq)).setVisibility(View.GONE);
		// The badge is hidden first because row views are reused. It then shows for an sfyq of
		// "1", the empty string or the literal text "null". Any other value, including a Java
		// null, leaves it hidden.
		if("1".equals(entity.sfyq)||"".equals(entity.sfyq)||"null".equals(entity.sfyq)){
			((TextView) holder.getView(R.id.sfyq)).setVisibility(View.VISIBLE);
			((TextView) holder.getView(R.id.sfyq)).setText("逾期");
		}
		// Only the exact string "男" picks the male avatar. Any other value, including null, gets
		// the female one.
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
		return R.layout.item_customer_asklist;
	}

}
