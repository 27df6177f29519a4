/*
 * Binds a FollowListEntity into a row of name, step, follow-up and visit dates, source, referrer
 * and creation time, plus a gender avatar. The layout id and the cached view ids go to
 * BaseAdapter, and initViews reads each listed id back through holder.getView.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FollowListEntity;

import java.util.List;

public class ChengjiaoUserAdapter extends BaseAdapter {

	public ChengjiaoUserAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		// R.id.state is cached so initViews can hide it. No other field is bound to it.
		return new int[] { R.id.headimage, R.id.OrderName_data, R.id.step_data,
				R.id.state, R.id.genjin_data, R.id.SFdate_data, R.id.Ly_qd,
				R.id.Tj_name, R.id.TjDate_data };
	}

	/**
	 * No branch here makes R.id.state visible, so it stays GONE for every row whatever the entity
	 * holds.
	 */
	@Override
	public void initViews(ViewHolder holder, int position) {
		FollowListEntity entity = (FollowListEntity) entitys.get(position);
		((TextView) holder.getView(R.id.OrderName_data)).setText(entity.name);
		((TextView) holder.getView(R.id.step_data)).setText(entity.step);
		((TextView) holder.getView(R.id.genjin_data)).setText(entity.cdt);
		((TextView) holder.getView(R.id.SFdate_data)).setText(entity.sfdate);
		((TextView) holder.getView(R.id.Ly_qd)).setText(entity.AccessType);
		((TextView) holder.getView(R.id.Tj_name)).setText(entity.tjName);
		((TextView) holder.getView(R.id.TjDate_data)).setText(entity.CreateTime);
		((TextView) holder.getView(R.id.state)).setVisibility(View.GONE);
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
		return R.layout.item_chengjioa_userdata;
	}

}
