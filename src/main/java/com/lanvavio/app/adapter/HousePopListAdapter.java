/*
 * Binds HouseEntity items to the spinner row layout, showing each one's Bldname in the selectItem
 * view. Each list element must be a HouseEntity, or initViews throws ClassCastException.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.HouseEntity;

import java.util.List;

public class HousePopListAdapter extends  BaseAdapter{

	public HousePopListAdapter(Context context, List<? extends Object> entitys) {
		super(context, entitys);
	}

	@Override
	public void initViews(com.zenrarex.frame.base.BaseAdapter.ViewHolder vh, int position) {
		HouseEntity	entity = (HouseEntity) entitys.get(position);
		((TextView)vh.getView(R.id.selectItem)).setText(entity.Bldname);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[]{R.id.selectItem};
	}

	@Override
	public int getLayoutId() {
		return R.layout.spinner;
	}

}
